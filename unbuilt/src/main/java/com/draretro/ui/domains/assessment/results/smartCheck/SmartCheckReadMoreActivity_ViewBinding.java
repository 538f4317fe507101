package com.draretro.ui.domains.assessment.results.smartCheck;

import binding.ViewBindings;

import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import com.draretro.R;
import com.draretro.ui.base.BaseActivity_ViewBinding;
import com.draretro.ui.components.OpenSansTextView;

public class SmartCheckReadMoreActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SmartCheckReadMoreActivity target;

    /**
     * Assigns the toolbar, scroll container, video WebView, title text and four description views
     * from the layout root. The super constructor runs first. No click listeners are set here, so
     * back navigation depends on onOptionsItemSelected.
     */
    public SmartCheckReadMoreActivity_ViewBinding(SmartCheckReadMoreActivity smartCheckReadMoreActivity, View view) {
        super(smartCheckReadMoreActivity, view);
        this.target = smartCheckReadMoreActivity;
        smartCheckReadMoreActivity.toolbar = (Toolbar) ViewBindings.e(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        smartCheckReadMoreActivity.scrollContainer = (ScrollView) ViewBindings.e(view, R.id.scroll_container, "field 'scrollContainer'", ScrollView.class);
        smartCheckReadMoreActivity.firstVideoContainer = (WebView) ViewBindings.e(view, R.id.first_video_container, "field 'firstVideoContainer'", WebView.class);
        smartCheckReadMoreActivity.toolbarTv = (OpenSansTextView) ViewBindings.e(view, R.id.tv_toolbar_title, "field 'toolbarTv'", OpenSansTextView.class);
        smartCheckReadMoreActivity.description1 = (OpenSansTextView) ViewBindings.e(view, R.id.description1, "field 'description1'", OpenSansTextView.class);
        smartCheckReadMoreActivity.description2 = (OpenSansTextView) ViewBindings.e(view, R.id.description2, "field 'description2'", OpenSansTextView.class);
        smartCheckReadMoreActivity.description3 = (OpenSansTextView) ViewBindings.e(view, R.id.description3, "field 'description3'", OpenSansTextView.class);
        smartCheckReadMoreActivity.description4 = (OpenSansTextView) ViewBindings.e(view, R.id.description4, "field 'description4'", OpenSansTextView.class);
    }
}
