/*
 * Static helper that writes a presenter straight into NotesActivity's package-visible presenter
 * field during injection.
 */
package com.draretro.ui.domains.folders.pictureDetails.notes;

import app.analysis3.AnalysisPresenter;

public abstract class NotesMembersInjector implements dagger.MembersInjector {

    public static void injectPresenter(NotesActivity instance, AnalysisPresenter presenter) {
        instance.presenter = presenter;
    }
}
