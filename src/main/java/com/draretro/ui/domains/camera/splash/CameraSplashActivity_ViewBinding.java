/*
 * Fills CameraSplashActivity's bound view fields from the inflated view tree and wires the splash
 * button to buttonClicked. Every lookup uses the required variant, so a missing id or wrong view
 * type throws while binding instead of leaving a field null.
 */
package com.draretro.ui.domains.camera.splash;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.draretro.R;
import com.draretro.ui.base.BaseActivity_ViewBinding;
import com.draretro.ui.components.OpenSansButton;
import com.draretro.ui.components.OpenSansTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CameraSplashActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CameraSplashActivity target;

    private View splashButtonView;

    public CameraSplashActivity_ViewBinding(final CameraSplashActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The quoted string names the field in the exception message when the lookup fails.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTv = Utils.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbarTv'", OpenSansTextView.class);
        target.firstText = Utils.findRequiredViewAsType(source, R.id.first_text, "field 'firstText'", OpenSansTextView.class);
        target.secondText = Utils.findRequiredViewAsType(source, R.id.second_text, "field 'secondText'", OpenSansTextView.class);
        // The button is looked up as a plain View first because it serves both the field and the
        // click listener; castView then checks its type.
        view = Utils.findRequiredView(source, R.id.splash_button, "field 'splashButton' and method 'buttonClicked'");
        target.splashButton = Utils.castView(view, R.id.splash_button, "field 'splashButton'", OpenSansButton.class);
        splashButtonView = view;
        // DebouncingOnClickListener ignores clicks that follow the first one too quickly, so a
        // fast double tap reaches buttonClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.buttonClicked();
            }
        });
        target.splashImage = Utils.findRequiredViewAsType(source, R.id.splashImage, "field 'splashImage'", ImageView.class);
    }
}
