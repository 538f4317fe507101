/*
 * Binds FeedbackDetailActivity's toolbar and its title text to views in the layout, after the base
 * activity binding runs with the same source.
 */
package com.draretro.ui.domains.feedback;

import com.draretro.R;
import butterknife.internal.Utils;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.draretro.ui.base.BaseActivity_ViewBinding;
import com.draretro.ui.components.OpenSansTextView;

public class FeedbackDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FeedbackDetailActivity target;

    public FeedbackDetailActivity_ViewBinding(FeedbackDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws at bind time if the toolbar id is missing or its view is not a Toolbar.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTv = Utils.findRequiredViewAsType(source, R.id.text_view_title_appbar, "field 'toolbarTv'", OpenSansTextView.class);
    }
}
