/*
 * Shows a policy or information page in an embedded WebView under a toolbar with a title. The
 * static intent builders take the URL from app config, fall back to a string resource, and either
 * hand a PDF link to an outside viewer or start this activity with the page type and URL in
 * extras. onCreate reads those extras, lets configurePage set a default URL and title for the
 * type, then replaces the URL with the extra when it is not blank and loads it while the window
 * shows progress. Back steps through the page history before closing.
 */
package com.draretro.ui.components.webView;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draretro.R;
import com.draretro.ui.base.BaseActivity;

import app.appconfig.AppConfigAccessor;
import app.appconfig.StringUtils;

public class WebViewActivity extends BaseActivity {

    /**
     * Chooses the default URL and title in configurePage; it travels between activities as a
     * Serializable extra under "mode".
     */
    enum PageType {TERMS_CONDITIONS, PRIVACY_POLICY, HEALTH_AND_RESEARCH_INFORMATION}

    /**
     * Kept when the intent carries no usable "mode" extra.
     */
    private PageType pageType = PageType.PRIVACY_POLICY;
    private String url;
    private String title;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.webView)
    WebView mWebView;

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;

    public static Intent createPrivacyPolicyIntent(Context context) {
        String str = AppConfigAccessor.getPrivacyPolicyUrl();

        if (StringUtils.isBlank(str)) {
            str = context.getString(R.string.privacy_policy_url);
        }

        // A PDF link goes to whichever app handles ACTION_VIEW instead of this activity. Otherwise
        // the page type and the URL travel in the extras.
        if (str.endsWith(".pdf")) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(str));
        }

        Intent intentM = new Intent(context, WebViewActivity.class);
        intentM.putExtra("mode", PageType.PRIVACY_POLICY);
        intentM.putExtra("url", str);
        return intentM;
    }

    /**
     * Follows the same steps as createPrivacyPolicyIntent, using the terms URL from config and the
     * terms resource as fallback.
     */
    public static Intent createTermsIntent(Context context) {
        String str = AppConfigAccessor.getTermsAndConditionUrl();

        if (StringUtils.isBlank(str)) {
            str = context.getString(R.string.terms_and_conditions_url);
        }

        if (str.endsWith(".pdf")) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(str));
        }

        Intent intentM = new Intent(context, WebViewActivity.class);
        intentM.putExtra("mode", PageType.TERMS_CONDITIONS);
        intentM.putExtra("url", str);
        return intentM;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so both requests come ahead of
        // it.
        this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        this.requestWindowFeature(Window.FEATURE_PROGRESS);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        setProgressBarIndeterminateVisibility(true);
        setProgressBarVisibility(true);

        // A missing bundle or a null "mode" leaves pageType at PRIVACY_POLICY.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            PageType mode = (PageType) b.get("mode");
            if (mode != null) {
                pageType = mode;
            }
        }

        // configurePage must run before the extra is read: it writes url, and a non-blank extra
        // then replaces it, while a blank or absent extra leaves the resource URL for the page
        // type.
        configurePage();
        String configuredUrl = getIntent().getStringExtra("url");
        if (!StringUtils.isBlank(configuredUrl)) {
            url = configuredUrl;
        }
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        // The title goes into the custom toolbarTitle view, so the action bar's own title is
        // hidden; with no action bar the title view is left unset.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            toolbarTitle.setText(title);
        }

        // Any exception during WebView setup or loading is logged and shown as a long toast, and
        // the activity stays open.
        try {
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setSupportZoom(true);

            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // A failed load is reported with its description in a short toast; nothing is
                    // retried.
                    Toast.makeText(WebViewActivity.this, "Oh no! " + description, Toast.LENGTH_SHORT).show();
                }
            });
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // The WebView reports 0 to 100 while the window progress scale runs to 10000,
                    // so 45 becomes 4500.
                    setProgress(progress * 100);

                    // At 100 both the indeterminate spinner and the progress bar are hidden.
                    if (progress == 100) {
                        setProgressBarIndeterminateVisibility(false);
                        setProgressBarVisibility(false);
                    }
                }
            });
            mWebView.loadUrl(url);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "Browser: " + e.getMessage());
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: it moves back in the page history while there is any, and closes
        // the activity from the first page.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
                && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the activity at once instead of moving back in the page
        // history.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets url and title from string resources by pageType; HEALTH_AND_RESEARCH_INFORMATION has
     * its own branch though neither static builder here sets it, and any other value falls to the
     * privacy policy.
     */
    public void configurePage() {
        switch (pageType) {
            case TERMS_CONDITIONS:
                url = getString(R.string.terms_and_conditions_url);
                title = getString(R.string.title_terms_and_conditions);
                break;
            case HEALTH_AND_RESEARCH_INFORMATION:
                url = getString(R.string.health_research_information_url);
                title = getString(R.string.data_health_research_information);
                break;
            default:
                url = getString(R.string.privacy_policy_url);
                title = getString(R.string.title_privacy_policy);
                break;
        }
    }
}
