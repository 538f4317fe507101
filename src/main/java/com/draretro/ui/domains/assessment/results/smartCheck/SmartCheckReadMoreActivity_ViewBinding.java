/*
 * Looks up SmartCheckReadMoreActivity's toolbar, title, scroll container, video WebView and four
 * description views in the inflated layout, and assigns them to the activity's fields. The base
 * binding runs first through super.
 */
package com.draretro.ui.domains.assessment.results.smartCheck;

import butterknife.internal.Utils;

import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import com.draretro.R;
import com.draretro.ui.base.BaseActivity_ViewBinding;
import com.draretro.ui.components.OpenSansTextView;

public class SmartCheckReadMoreActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SmartCheckReadMoreActivity target;

    public SmartCheckReadMoreActivity_ViewBinding(SmartCheckReadMoreActivity smartCheckReadMoreActivity, View view) {
        super(smartCheckReadMoreActivity, view);
        this.target = smartCheckReadMoreActivity;
        // Each lookup throws if its id is absent or has a different view type, so the layout must
        // provide all eight views with matching types. Assignment order does not matter because no
        // lookup depends on another.
        smartCheckReadMoreActivity.toolbar = (Toolbar) Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        smartCheckReadMoreActivity.scrollContainer = (ScrollView) Utils.findRequiredViewAsType(view, R.id.scroll_container, "field 'scrollContainer'", ScrollView.class);
        smartCheckReadMoreActivity.firstVideoContainer = (WebView) Utils.findRequiredViewAsType(view, R.id.first_video_container, "field 'firstVideoContainer'", WebView.class);
        smartCheckReadMoreActivity.toolbarTv = (OpenSansTextView) Utils.findRequiredViewAsType(view, R.id.tv_toolbar_title, "field 'toolbarTv'", OpenSansTextView.class);
        smartCheckReadMoreActivity.description1 = (OpenSansTextView) Utils.findRequiredViewAsType(view, R.id.description1, "field 'description1'", OpenSansTextView.class);
        smartCheckReadMoreActivity.description2 = (OpenSansTextView) Utils.findRequiredViewAsType(view, R.id.description2, "field 'description2'", OpenSansTextView.class);
        smartCheckReadMoreActivity.description3 = (OpenSansTextView) Utils.findRequiredViewAsType(view, R.id.description3, "field 'description3'", OpenSansTextView.class);
        smartCheckReadMoreActivity.description4 = (OpenSansTextView) Utils.findRequiredViewAsType(view, R.id.description4, "field 'description4'", OpenSansTextView.class);
    }
}
