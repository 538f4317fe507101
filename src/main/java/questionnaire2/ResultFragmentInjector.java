/*
 * Dagger members-injection helper that assigns a TypefaceProvider directly to a
 * QuestionnaireFragment's fontService field.
 */
package questionnaire2;

import dagger.MembersInjector;

import richtext.TypefaceProvider;

public abstract class ResultFragmentInjector implements MembersInjector<QuestionnaireFragment> {
    public static void injectFontService(QuestionnaireFragment questionnaireFragment, TypefaceProvider typefaceProvider) {
        questionnaireFragment.fontService = typefaceProvider;
    }
}
