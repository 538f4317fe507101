/*
 * Binds WebViewActivity's toolbar, WebView and title text fields to views found by id in the given
 * root, after the base binding does its part. Each lookup is required, so a layout lacking one of
 * the ids fails at bind time instead of leaving a null field.
 */
package com.draretro.ui.components.webView;

import butterknife.internal.Utils;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.draretro.R;
import com.draretro.ui.base.BaseActivity_ViewBinding;

public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WebViewActivity target2;

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        super(target, source);
        this.target2 = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    }
}
