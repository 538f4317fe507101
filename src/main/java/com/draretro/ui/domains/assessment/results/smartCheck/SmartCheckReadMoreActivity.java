/*
 * Shows an explanatory screen with four styled text blocks and an embedded video. It relies on
 * three injected collaborators: a TypefaceProvider for text styles, an AnalyticsTracker for the
 * current screen code, and a TrackEventRepository for sending a screen-opened event. onCreate
 * injects, inflates and binds, then builds the descriptions and loads the video HTML into a
 * WebView. Each onResume records the screen and sends a tracking event whose result is ignored.
 */
package com.draretro.ui.domains.assessment.results.smartCheck;

import com.draretro.R;
import richtext.SpanStyle;
import richtext.StyledText;
import richtext.TypefaceProvider;

import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;

import analytics.AnalyticsEventType;
import analytics.AnalyticsTracker;
import analytics.ScreenCode;

import data.tracking.TrackEventRepository;
import data.tracking.TrackEventRequestModel;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.components.OpenSansTextView;

import java.util.HashMap;
import java.util.Locale;

public class SmartCheckReadMoreActivity extends BaseActivity {

    /**
     * The analytics tracker, injected under the name presenter; onResume sets its current screen.
     */
    AnalyticsTracker presenter;

    TypefaceProvider textStyles;

    /**
     * Sends tracking events; used only by trackEvent.
     */
    TrackEventRepository useCase;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_toolbar_title)
    OpenSansTextView toolbarTv;

    @BindView(R.id.scroll_container)
    ScrollView scrollContainer;

    @BindView(R.id.first_video_container)
    WebView firstVideoContainer;

    @BindView(R.id.description1)
    OpenSansTextView description1;

    @BindView(R.id.description2)
    OpenSansTextView description2;

    @BindView(R.id.description3)
    OpenSansTextView description3;

    @BindView(R.id.description4)
    OpenSansTextView description4;

    /**
     * Read once when the class loads, so a locale change later in the process is not reflected in
     * the video URL.
     */
    private static final String language = Locale.getDefault().getLanguage();

    private String videoHtmlTemplate = "<html><body style='margin:0;padding:0;'><iframe width=\"100%\" height=\"100%\" src=\"https://www.youtube.com/embed/DqrGkJj1eEE?rel=0&amp;controls=0&amp;showinfo=0&amp;hl=[LANGUAGE]\" frameborder=\"0\"allowfullscreen></iframe></body></html>";
    /**
     * Instance fields initialise in declaration order, so the template above is already set here.
     * For example, with language "de" the URL ends in hl=de.
     */
    private final String videoHtml = videoHtmlTemplate.replace("[LANGUAGE]", language);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((DrareTroApp) getApplicationContext()).getAppComponent().injectSmartCheckReadMore(this);
        // Injection happens first because setupDescriptions reads textStyles, and onResume uses
        // presenter and useCase.
        setContentView(R.layout.activity_smart_check_read_more);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The title text is set only when an action bar exists after setSupportActionBar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbarTv.setText(getResources().getString(R.string.smart_check_read_more_title));
        }
        setupDescriptions();
        loadFirstVideo();
    }

    private void setupDescriptions() {
        HashMap<String, SpanStyle> styles = new HashMap<>();
        // Only the "bold" style is registered. The same map and link style are reused for all four
        // descriptions.
        styles.put("bold", new SpanStyle(textStyles.getBold(), 14, ContextCompat.getColor(this, R.color.read_more_bold_text), 0, false));

        SpanStyle linkStyle = new SpanStyle(textStyles.getRegular(), 14, ContextCompat.getColor(this, R.color.read_more_bold_text), 0, false, true);

        description1.setText(new StyledText(getString(R.string.smart_check_read_more_1)).buildSpannable(styles, linkStyle));
        description2.setText(new StyledText(getString(R.string.smart_check_read_more_2)).buildSpannable(styles, linkStyle));
        description3.setText(new StyledText(getString(R.string.smart_check_read_more_3)).buildSpannable(styles, linkStyle));
        description4.setText(new StyledText(getString(R.string.smart_check_read_more_4)).buildSpannable(styles, linkStyle));

    }

    private void loadHtml(String html, WebView webView) {
        // The video markup is passed as inline data with no base URL, and the iframe fetches the
        // video itself.
        webView.loadData(html, "text/html", "UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
    }

    private void loadFirstVideo() {
        loadHtml(videoHtml, firstVideoContainer);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The Up button closes the screen. The call still falls through to super, so the base
        // class also sees the item.
        if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not just the first, so returning to the screen sends another
        // SCREEN_OPENED event; -1 is passed as the substate.
        presenter.setScreen(ScreenCode.RES02);
        trackEvent(ScreenCode.RES02.getScreenIdentifier(), AnalyticsEventType.SCREEN_OPENED.getEventName(), -1);
    }

    private void trackEvent(String screenId, String eventName, int screenSubstate) {
        // No extra payload is attached; the fourth argument is null.
        TrackEventRequestModel parameters = new TrackEventRequestModel(screenId, eventName, screenSubstate, null);

        useCase.sendEvent(parameters, new UseCaseCallback() {
            @Override
            public void onSuccess(UseCase.ApiSuccess response) {
                // The response is cast to the repository's Success type, so any other ApiSuccess
                // subtype would throw ClassCastException here.
                handleSuccess((TrackEventRepository.Success) response);
            }

            public void handleSuccess(TrackEventRepository.Success response) {
            }

            // Tracking errors are swallowed, so a failed event never affects the screen.
            @Override
            public void onError(ApiError error) {
            }
        });
    }
}
