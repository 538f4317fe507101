/*
 * Generated ButterKnife binding for the link activity: once the base class has bound its own
 * views, it finds the WebView by id and stores it in the webView field, and it throws if the
 * layout lacks that view.
 */
package com.draretro.ui.domains.insurance;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.lorretec.draretro.ac.R;
import com.draretro.ui.base.BaseActivity_ViewBinding;

public class InsurancePartnersLinkActivity_ViewBinding extends BaseActivity_ViewBinding {
    private InsurancePartnersLinkActivity target;

    public InsurancePartnersLinkActivity_ViewBinding(InsurancePartnersLinkActivity target, View source) {
        super(target, source);

        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.insurance_webview, "field 'webView'", WebView.class);
    }
}
