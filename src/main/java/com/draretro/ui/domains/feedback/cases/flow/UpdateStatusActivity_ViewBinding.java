/*
 * Binds the activity's toolbar after the base binding has bound the inherited views; a missing or
 * mistyped R.id.toolbar view makes findRequiredViewAsType throw.
 */
package com.draretro.ui.domains.feedback.cases.flow;

import butterknife.internal.Utils;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.draretro.R;
import com.draretro.ui.base.BaseActivity_ViewBinding;

public class UpdateStatusActivity_ViewBinding extends BaseActivity_ViewBinding {
	private UpdateStatusActivity target;

	public UpdateStatusActivity_ViewBinding(UpdateStatusActivity target, View source) {
		super(target, source);

		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
	}
}
