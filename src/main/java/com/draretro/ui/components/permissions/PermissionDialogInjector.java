/*
 * Assigns the analytics tracker to a PermissionDialogFragment's presenter field through a static
 * helper, as a Dagger members injector.
 */
package com.draretro.ui.components.permissions;

import analytics.AnalyticsTracker;

public abstract class PermissionDialogInjector implements dagger.MembersInjector {

  public static void injectPresenter(
      PermissionDialogFragment instance, AnalyticsTracker presenter) {
    instance.presenter = presenter;
  }
}
