package app.viewmodel;

import richtext.TypefaceProvider;

import qa.a_2;

public abstract class InfoDialogFragmentInjector implements a_2 {
    /**
     * Static setter that assigns styles on an existing fragment instance.
     */
    public static void injectStyles(InfoDialogFragment2 instance, TypefaceProvider styles){
        instance.styles = styles;
    }
}
