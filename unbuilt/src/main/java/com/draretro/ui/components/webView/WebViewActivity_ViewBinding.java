package com.draretro.ui.components.webView;

import M0.d_2;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.draretro.R;
import com.draretro.ui.base.BaseActivity_ViewBinding;

/**
 * Fills the activity's toolbar, WebView and title fields from source by view id, after the base
 * binding has run.
 */
public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WebViewActivity target2;

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        super(target, source);
        this.target2 = target;

        target.mToolbar = d_2.e(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mWebView = d_2.e(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.toolbarTitle = d_2.e(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    }
}
