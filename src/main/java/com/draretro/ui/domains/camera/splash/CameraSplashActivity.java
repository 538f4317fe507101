/*
 * Shows the camera tutorial splash as either fixed instructions or a price offer. onCreate binds
 * the views, injects the presenter, tracker and font provider, hands the intent's tutorial mode to
 * the presenter, then attaches itself as the view and starts it. The presenter answers through
 * showInitialState, showPrice or close, and the splash button only forwards to it.
 */
package com.draretro.ui.domains.camera.splash;

import camera.CameraTutorialMode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.imagestore.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import camerasplash.CameraSplashPresenterContract;
import camerasplash.CameraSplashView;

import com.draretro.R;
import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.components.OpenSansButton;
import com.draretro.ui.components.OpenSansTextView;

import java.util.HashMap;
import java.util.Map;

import richtext.SpanStyle;
import richtext.StyledText;
import richtext.TypefaceProvider;

public class CameraSplashActivity extends BaseActivity implements CameraSplashView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_text)
    OpenSansTextView toolbarTv;
    @BindView(R.id.first_text)
    OpenSansTextView firstText;
    @BindView(R.id.second_text)
    OpenSansTextView secondText;
    @BindView(R.id.splash_button)
    OpenSansButton splashButton;
    @BindView(R.id.splashImage)
    ImageView splashImage;

    /**
     * Set by CameraSplashActivityInjector during the Dagger inject call in onCreate;
     * package-private so that injector can write them.
     */
    CameraSplashPresenterContract presenter;
    UserPropertiesTracker tracker;
    TypefaceProvider fontProvider;

    /**
     * Always marks the launch as MANUAL, so the presenter takes its price-fetching path rather
     * than showInitialState.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, CameraSplashActivity.class);
        intent.putExtra("mode", CameraTutorialMode.MANUAL);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up each bound view by id.
        setContentView(R.layout.activity_camera_splash);
        ButterKnife.bind(this);

        // Injection has to precede every presenter call below, since presenter, tracker and
        // fontProvider are null until then.
        DaggerCameraSplashComponent.builder()
            .appComponent(DrareTroApp.getInstance()
                                  .getAppComponent())
            .build()
            .inject(this);

        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        // With no action bar, or below with no extras, onCreate returns before attachView and
        // start, so the presenter never runs and the layout stays as inflated.
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(true);

        final Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }

        if (bundle.containsKey("mode")) {
            // Without a mode key the presenter keeps a null mode, which start treats like any
            // non-AUTOMATIC mode.
            final CameraTutorialMode mode = (CameraTutorialMode) bundle.get("mode");
            presenter.setMode(mode);
        }

        // setMode and attachView must both come before start, because start reads the mode to pick
        // its branch and then calls back into the view.
        presenter.attachView(this);
        presenter.start();
    }

    /**
     * buildSpannable gets a bold style with the bold typeface and a default style with the regular
     * one, both size 16 in secondText's current color. Its result goes to
     * AppUtils.createBulletText with the gray_comment color.
     */
    private void setStyledText(final String text, final OpenSansTextView textView) {
        final StyledText styledText = new StyledText(text);
        final HashMap<String, SpanStyle> styleMap = new HashMap<>();
        styleMap.put("bold", new SpanStyle(fontProvider.getBold(), 16, secondText.getCurrentTextColor(), 0, false));
        final SpanStyle defaultStyle = new SpanStyle(fontProvider.getRegular(), 16, secondText.getCurrentTextColor(), 0, false);
        final CharSequence formattedCS = styledText.buildSpannable(styleMap, defaultStyle);
        final Spanned span = AppUtils.createBulletText(this, R.color.gray_comment, formattedCS);
        textView.setText(span);
    }

    @OnClick(R.id.splash_button)
    void buttonClicked() {
        presenter.onButtonClicked();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showInitialState() {
        splashImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.splash_hand));

        toolbarTv.setText(R.string.camera_splash_title);

        // When the user's features hide the algorithm result, both body texts keep whatever the
        // layout sets.
        if (!presenter.isAlgoResultHidden()) {
            firstText.setText(R.string.camera_splash_first_text);
            secondText.setText(R.string.camera_splash_second_text);
        }
        splashButton.setText(R.string.camera_splash_button);
    }

    @Override
    public void showPrice(final String price) {
        // hasStandardCheck picks the title, the instructions and the second-text template
        // together, so all three belong to one variant.
        final boolean currentVersionStandardCheck = tracker.hasStandardCheck();

        final int titleResource = currentVersionStandardCheck ? R.string.camera_splash_title_standard_check : R.string.camera_splash_title_free_check;

        toolbarTv.setText(titleResource);
        splashButton.setText(R.string.camera_splash_button_new_device);
        splashImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.stechai));

        final int firstTextResource = currentVersionStandardCheck ? R.string.camera_splash_instructions_standard_check : R.string.camera_splash_instructions_old;

        setStyledText(getString(firstTextResource), firstText);

        if (!presenter.isAlgoResultHidden()) {

            // The texts carry a price placeholder that is filled in here
            if (currentVersionStandardCheck) {
                // Example: with price "4,99", a template containing [PRICE_SINGLE_CHECK] gets
                // "4,99" in its place; String.replace swaps every occurrence.
                final String formatPrice = getString(R.string.camera_splash_second_text_single_check)
                        .replace("[PRICE_SINGLE_CHECK]", price);

                setStyledText(formatPrice, secondText);
            } else {
                final String formatPrice = getString(R.string.camera_splash_second_text_upgrade)
                        .replace("[PRICE_SINGLE_CHECK]", price);
                // The upgrade text skips setStyledText, so it gets the bullet formatting but no
                // bold or typeface spans.
                final Spanned span = AppUtils.createBulletText(this, R.color.gray_comment, formatPrice);
                secondText.setText(span);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Only the toolbar's up arrow is handled, acting like the back button; other items return
        // false without reaching the superclass.
        switch (item.getItemId()) {
        case android.R.id.home:
            onBackPressed();
            return true;

        default:
            break;
        }
        return false;
    }
}
