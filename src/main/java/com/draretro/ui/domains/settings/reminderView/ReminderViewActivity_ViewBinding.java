/*
 * Finds the toolbar and its title view in the inflated layout and stores them in the reminder
 * activity's fields.
 */
package com.draretro.ui.domains.settings.reminderView;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.draretro.R;
import com.draretro.ui.base.BaseActivity_ViewBinding;
import com.draretro.ui.components.OpenSansTextView;

public class ReminderViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReminderViewActivity target;

  public ReminderViewActivity_ViewBinding(ReminderViewActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type, so the layout must
    // contain both ids.
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTv'", OpenSansTextView.class);
  }
}
