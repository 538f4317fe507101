/*
 * Static setter that puts a typeface provider into the dialog fragment's package-private styles
 * field.
 */
package app.viewmodel;

import richtext.TypefaceProvider;

import dagger.MembersInjector;

public abstract class InfoDialogFragmentInjector implements MembersInjector {
    public static void injectStyles(InfoDialogFragment2 instance, TypefaceProvider styles){
        instance.styles = styles;
    }
}
