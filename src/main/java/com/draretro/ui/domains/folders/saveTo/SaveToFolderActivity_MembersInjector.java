package com.draretro.ui.domains.folders.saveTo;

/**
 * Sets the save-to-folder screen's package-private presenter for the application component.
 */
public final class SaveToFolderActivity_MembersInjector {

    private SaveToFolderActivity_MembersInjector() {
    }

    public static void injectPresenter(SaveToFolderActivity instance, SaveToFolderPresenter presenter) {
        instance.presenter = presenter;
    }
}
