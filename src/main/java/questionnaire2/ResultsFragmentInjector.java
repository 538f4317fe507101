/*
 * Dagger members-injection helper that sets a FileCache's fontService field to the given
 * TypefaceProvider.
 */
package questionnaire2;

import dagger.MembersInjector;

import richtext.TypefaceProvider;

public abstract class ResultsFragmentInjector implements MembersInjector<FileCache> {
    public static void injectFontService(FileCache fileCache, TypefaceProvider typefaceProvider) {
        fileCache.fontService = typefaceProvider;
    }
}
