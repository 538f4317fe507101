/*
 * Fills SettingsActivity's toolbar field after the base class does its own binding.
 * findRequiredViewAsType throws if the source has no view with that id or the view is not a
 * Toolbar.
 */
package com.draretro.ui.domains.settings;

import com.draretro.R;
import butterknife.internal.Utils;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.draretro.ui.base.BaseActivity_ViewBinding;

public class SettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingsActivity target12;

  public SettingsActivity_ViewBinding(SettingsActivity target12, View source) {
    super(target12, source);
    this.target12 = target12;

    target12.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }
}
