/*
 * Shows the result of a standard check: an image loaded from a URL the presenter supplies and,
 * when the presenter says the algorithm result is hidden, a text taken from a Leanplum variable or
 * a fallback string. onCreate binds views, injects dependencies, hands the presenter the
 * "kSelectedItemId" extra before attaching and starting it, and sets the text. onResume records
 * the screen opening, onStop stops the presenter, and the OK button clears the task and opens
 * HomeActivity.
 */
package com.draretro.ui.domains.assessment.results.standardCheck;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorretec.draretro.ac.R;
import com.draretro.data.leanplum.LeanplumVars;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.domains.home.HomeActivity;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import app.imagestore.AppUtils;

import standardcheck.StandardCheckResultPresenter;
import standardcheck.StandardCheckResultView;

import analytics.AnalyticsEventType;
import analytics.ScreenCode;
import analytics.AnalyticsTracker;

import app.image.ImageBorderTransform;

import app.appconfig.StringUtils;

public class StandardCheckResultActivity extends BaseActivity implements StandardCheckResultView {

    @Inject
    StandardCheckResultPresenter presenter;

    @Inject
    AnalyticsTracker analytics;

    @BindView(R.id.std_check_small_iv)
    ImageView resultImage;
    @BindView(R.id.standard_check_result_text)
    TextView resultText;

    private void showResultText() {
        // When this is false the text view keeps the text from the layout.
        if (presenter.shouldHideAlgoResult()) {
            String paidPhotoDescription = LeanplumVars.STANDARD_CHECK_PAID_PHOTO_DESCRIPTION
                    .value();
            // A blank remote value falls back to the bundled string so the hidden-result text is
            // not left empty.
            if (StringUtils.isBlank(paidPhotoDescription)) {
                resultText.setText(R.string.standardCheckPhotoSubmittedDescriptionForHideAlgoResult);
            } else {
                resultText.setText(paidPhotoDescription);
            }
        }
    }

    @OnClick(R.id.ok_button)
    void clickOk() {
        finish();
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task and makes
        // HomeActivity its new root, so back from home does not return to the check screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_standard_check_result);

        ButterKnife.bind(this);

        StandardCheckResultComponent.builder()
                .appComponent(DrareTroApp.getInstance().getAppComponent())
                .build()
                .inject(this);
        // Set before attachView and start so the presenter knows the item when it starts; -1 is
        // passed when the extra is missing.
        presenter.setSelectedItemId(getIntent().getIntExtra("kSelectedItemId", -1));
        presenter.attachView(this);
        // Runs before presenter.start(), relying only on shouldHideAlgoResult.
        showResultText();
        presenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen tracks another SCREEN_OPENED event for
        // SKC09 with value -1.
        analytics.setScreen(ScreenCode.SKC09);
        presenter.trackEvent(ScreenCode.SKC09.getScreenIdentifier(),
                AnalyticsEventType.SCREEN_OPENED.getEventName(),
                -1);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    public void showResultImage(String imageURL) {
        // fit() scales the image to the view's measured size; the border transform gets 8 dp
        // converted to pixels and 0, and a failed load shows the grey rectangle drawable instead.
        Picasso.get().load(imageURL).fit().transform(new ImageBorderTransform(AppUtils.dpToPxFromResources(getResources(),
                8f), 0)).error(R.drawable.rect_background_grey_shape).into(resultImage);
    }
}
