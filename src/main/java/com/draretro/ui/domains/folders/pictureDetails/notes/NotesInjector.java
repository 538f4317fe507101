/*
 * Contract for filling a NotesActivity's injected fields.
 */
package com.draretro.ui.domains.folders.pictureDetails.notes;

interface NotesInjector {
    void inject(NotesActivity notesActivity);
}
