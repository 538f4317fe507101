/*
 * Static setter for injection that writes the given ImageStorage into a FolderContentActivity's
 * package-visible pictureSaver field.
 */
package com.draretro.ui.domains.folders;

import app.imagestore.ImageStorage;

import dagger.MembersInjector;

public abstract class FolderActivityInjector implements MembersInjector {

    public static void setPictureSaver(FolderContentActivity instance, ImageStorage pictureSaver) {
        instance.pictureSaver = pictureSaver;
    }
}
