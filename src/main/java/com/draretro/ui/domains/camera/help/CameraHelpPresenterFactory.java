/*
 * Adapts CameraHelpModule to Dagger's Factory interface; each get asks the module for a new
 * presenter, and caching is left to the DoubleCheck wrapper in the component.
 */
package com.draretro.ui.domains.camera.help;

import camerahelp.CameraHelpPresenterInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CameraHelpPresenterFactory implements Factory<CameraHelpPresenterInterface> {
  private final CameraHelpModule module;

  public CameraHelpPresenterFactory(CameraHelpModule module) {
    this.module = module;
  }

  @Override
  public CameraHelpPresenterInterface get() {
    return providePresenter(module);
  }

  public static CameraHelpPresenterFactory create(CameraHelpModule module) {
    return new CameraHelpPresenterFactory(module);
  }

  public static CameraHelpPresenterInterface providePresenter(CameraHelpModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter());
  }
}
