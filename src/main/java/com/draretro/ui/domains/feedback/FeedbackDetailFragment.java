/*
 * Shows one feedback case: a thumbnail, folder name, ID, creation date, a greeting with a name,
 * and a rich recommendation text chosen by a result code. onCreateView binds the views, builds and
 * injects the component, and passes the case ID from the arguments to the presenter. onResume
 * registers the fragment as listener and starts the presenter, and onPause stops it. The
 * FeedbackScreen overrides update the views. showResult turns a code into styled paragraphs whose
 * links run Callable actions for navigation and analytics, and TrackEventRepository sends those
 * events.
 */
package com.draretro.ui.domains.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.draretro.R;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.domains.generic.splash.SplashActivity;
import com.draretro.ui.domains.home.bodymap.BodyMapActivity;
import com.draretro.ui.domains.settings.reminderView.ReminderViewActivity;

import advice.AdviceItem;
import app.appconfig.AppConfigAccessor;
import app.appconfig.ZendeskHelper;
import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;
import app.base.BaseFragment;
import app.events2.UiExtensionsKt;
import image.ImageLoader2;
import app.presenter.AdviceTitleResolver;
import app.presenter.FeedbackScreen;
import app.presenter.FeedbackView;
import analytics.AnalyticsElement;
import analytics.AnalyticsEventType;
import analytics.AnalyticsTracker;
import analytics.ButtonId;
import analytics.ButtonMetaData;
import analytics.ScreenCode;
import data.tracking.TrackEventRepository;
import data.tracking.TrackEventRequestModel;
import richtext.SpanStyle;
import richtext.StyledText;
import richtext.TypefaceProvider;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDetailFragment extends BaseFragment implements FeedbackScreen {
    /**
     * Set by FeedbackDetailInjector during onCreateView; onResume, onPause and the click handlers
     * all read it, so they depend on that injection having run.
     */
    FeedbackView presenter;

    @BindView(R.id.user_thumbnail)
    ImageView userThumbnail;

    @BindView(R.id.assessment_id_textview)
    OpenSansTextView assessmentIdTextview;

    @BindView(R.id.user_recommendation_folder_name_tv)
    OpenSansTextView userRecommendationFolderNameTv;

    @BindView(R.id.user_recommendation_create_date_tv)
    OpenSansTextView userRecommendationCreateDateTv;

    @BindView(R.id.shimmer_image_layout)
    ShimmerFrameLayout shimmerImageLayout;

    @BindView(R.id.person_name_tv)
    OpenSansTextView personNameTv;

    @BindView(R.id.recommendation_tv)
    OpenSansTextView recommendationTv;

    @BindView(R.id.action_button)
    OpenSansBoldButton actionButton;

    @BindView(R.id.find_doctors_button)
    OpenSansBoldButton findDoctorsButton;

    @BindView(R.id.contact_us_tv)
    OpenSansTextView contactUsTv;

    AdviceTitleResolver detailPresenter;
    /**
     * Supplies the bold and regular typefaces for every span built in buildStyledText.
     */
    TypefaceProvider dataProvider;
    /**
     * Used only by openFindDoctorsLink to show a help article.
     */
    ZendeskHelper linkOpener;

    /**
     * onPermissionRequested is called on it once per onCreateView, after injection.
     */
    AnalyticsTracker eventTracker;

    /**
     * Public and assigned by FeedbackDetailInjector.setFeedbackRepository; trackEvent sends every
     * analytics event through it.
     */
    public TrackEventRepository feedbackRepository;

    /**
     * The link actions are held as Callables so buildStyledText can attach them to ClickableSpans;
     * each returns null, and anything it throws is logged by the span.
     */
    private final java.util.concurrent.Callable findDoctorsAction = () -> openFindDoctorsLink();
    private final java.util.concurrent.Callable reminderAction = () -> openReminderSettings();
    private final java.util.concurrent.Callable bodyMapAction = () -> openBodyMap();

    /**
     * Joins the parts with a blank line between neighbours and none after the last, keeping each
     * part's spans: parts A, B and C give A, two newlines, B, two newlines, C. Zero parts give an
     * empty builder.
     */
    private CharSequence concatSpans(CharSequence... parts) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < parts.length; i++) {
            builder.append(parts[i]);
            if (i < parts.length - 1) {
                builder.append("\n\n");
            }
        }
        return builder;
    }

    /**
     * Maps a result code to recommendation text by choosing string resources and joining them with
     * concatSpans. isApplePayApp selects between the _apple and _google variants of some
     * paragraphs; useGooglePayCopy matters only for ER0024 and ER0009. An unknown code returns
     * null, and a null code makes the String switch throw NullPointerException.
     */
    private CharSequence buildErrorText(String code, boolean isApplePayApp, boolean useGooglePayCopy) {
        switch (code) {
            case "ER0017":
                return concatSpans(
                    plainText(R.string.er0017_paragraph_1),
                    titleText(R.string.er0017_choice_1_title),
                    linkText(R.string.er0017_choice_1_des, reminderAction),
                    titleText(R.string.er0017_choice_2_title),
                    plainText(R.string.er0017_choice_2_des)
                );
            case "ER0022":
                return concatSpans(
                    plainText(R.string.common_p1),
                    plainText(isApplePayApp ? R.string.er0022_p2_apple : R.string.er0022_p2_google),
                    linkText(R.string.er0002_p3_linkA, findDoctorsAction),
                    titleText(R.string.er0002_p4_title),
                    plainText(R.string.er0002_p4)
                );
            case "ER0016":
                return linkText(R.string.er0016_paragraph_1, bodyMapAction);
            case "ER0013":
                return concatSpans(
                    plainText(isApplePayApp ? R.string.er0011_p1_apple : R.string.er0011_p1_google),
                    linkText(R.string.er0011_p1_linkA, findDoctorsAction),
                    titleText(R.string.er0011_choice_1_title),
                    plainText(R.string.er0011_choice_1_des),
                    titleText(R.string.er0011_choice_2_title),
                    plainText(R.string.er0011_choice_2_des)
                );
            case "ER0021":
                CharSequence er0021_common = concatSpans(plainText(R.string.er0018_p1), titleText(R.string.er0018_choice_1_title), plainText(R.string.er0018_choice_1_des));
                return concatSpans(
                    plainText(R.string.common_p1),
                    isApplePayApp ? er0021_common : plainText(R.string.er0018_p2_apple),
                    linkText(R.string.er0005_paragraph_1_linkA, reminderAction)
                );
            // Lists let the isApplePayApp branch contribute three parts and the other branch one,
            // giving seven parts in total for true and five for false.
            case "ER0015": {
                List<CharSequence> applePayParts = new ArrayList<>();
                applePayParts.add(plainText(R.string.er0015_p2_apple));
                applePayParts.add(titleText(R.string.er0015_choice_1_title));
                applePayParts.add(plainText(R.string.er0015_choice_1_des));
                List<CharSequence> googlePayParts = new ArrayList<>();
                googlePayParts.add(plainText(R.string.er0015_p2_google));
                List<CharSequence> parts = new ArrayList<>();
                parts.add(plainText(R.string.er0015_p1));
                parts.addAll(isApplePayApp ? applePayParts : googlePayParts);
                parts.add(linkText(R.string.er0015_p3_linkA, reminderAction));
                parts.add(titleText(R.string.er0015_choice_2_title));
                parts.add(plainText(R.string.er0015_choice_2_des));
                return concatSpans(parts.toArray(new CharSequence[0]));
            }
            case "ER0001":
                return concatSpans(
                    plainText(isApplePayApp ? R.string.fd0006_paragraph_1_apple : R.string.fd0006_paragraph_1_google),
                    linkText(R.string.fd0006_paragraph_1_1_linkA, findDoctorsAction),
                    titleText(R.string.fd0006_paragraph_2),
                    plainText(R.string.fd0006_paragraph_2_des)
                );
            case "ER0018":
                return concatSpans(plainText(R.string.er0009_p1), titleText(R.string.er0009_choice_1_title), plainText(R.string.er0009_choice_1_des),
                    titleText(R.string.er0009_choice_2_title), plainText(R.string.er0009_choice_2_des));
            // The tail reuses the er0017 choice 2 title and description strings.
            case "ER0020": {
                CharSequence er0020_common = concatSpans(plainText(R.string.er0020_p2), titleText(R.string.er0020_choice_1_title), plainText(R.string.er0020_choice_1_des));
                return concatSpans(
                    plainText(R.string.common_p1),
                    isApplePayApp ? er0020_common : plainText(R.string.er0020_p2_google),
                    linkText(R.string.er0020_p3_linkA, reminderAction),
                    titleText(R.string.er0017_choice_2_title),
                    plainText(R.string.er0017_choice_2_des)
                );
            }
            case "ER0006":
                return plainText(R.string.er0006_paragraph_1);
            case "ER0008":
                return plainText(R.string.fd0012_paragraph_1);
            case "ER0011":
                return concatSpans(
                    plainText(isApplePayApp ? R.string.fd0008_paragraph_1_apple : R.string.fd0008_paragraph_1_google),
                    linkText(R.string.fd0008_paragraph_1_1_linkA, findDoctorsAction),
                    titleText(R.string.fd0008_choice_1_title),
                    plainText(R.string.fd0008_choice_1_des)
                );
            case "ER0012":
                return concatSpans(
                    plainText(isApplePayApp ? R.string.fd0007_paragraph_1_apple : R.string.fd0007_paragraph_1_google),
                    linkText(R.string.fd0007_paragraph_1_1_linkA, findDoctorsAction),
                    titleText(R.string.fd0007_choice_1_title),
                    plainText(R.string.fd0007_choice_1_des)
                );
            case "ER0014":
                return concatSpans(
                    plainText(isApplePayApp ? R.string.fd0006_paragraph_1_1_apple : R.string.fd0006_paragraph_1_1_google),
                    linkText(R.string.fd0006_paragraph_1_2_linkA, findDoctorsAction),
                    titleText(R.string.fd0011_choice_1_title),
                    plainText(R.string.fd0011_choice_1_des)
                );
            case "ER0023":
                return concatSpans(
                    plainText(R.string.common_p1),
                    plainText(isApplePayApp ? R.string.er0023_p2_apple : R.string.er0023_p2_google),
                    linkText(R.string.fd0006_paragraph_1_1_linkA, findDoctorsAction),
                    titleText(R.string.fd0006_paragraph_2),
                    plainText(R.string.fd0006_paragraph_2_des)
                );
            case "ER0024":
                return concatSpans(
                    plainText(R.string.common_p1),
                    plainText(isApplePayApp ? R.string.er0024_p2_apple : R.string.er0024_p2_google),
                    linkText(R.string.er0024_p2_linkA, bodyMapAction),
                    plainText(useGooglePayCopy ? R.string.er0024_p3_google : R.string.er0024_p3_apple),
                    plainText(R.string.er0024_p3_1)
                );
            case "ER0003":
                return concatSpans(
                    linkText(R.string.fd0002_paragraph_1_linkA, reminderAction),
                    titleText(R.string.fd0002_choice_1_title),
                    plainText(R.string.fd0002_choice_1_des)
                );
            case "ER0002":
                return concatSpans(
                    plainText(R.string.er0002_p1),
                    plainText(isApplePayApp ? R.string.er0002_p2_apple : R.string.er0002_p2_google),
                    linkText(R.string.er0002_p3_linkA, findDoctorsAction),
                    titleText(R.string.er0002_p4_title),
                    plainText(R.string.er0002_p4)
                );
            // The nested concatSpans adds the same blank-line separators inside its three parts,
            // so the spacing matches a flat list.
            case "ER0005":
                return concatSpans(
                    isApplePayApp
                        ? concatSpans(plainText(R.string.er0005_p1), titleText(R.string.er0005_choice_1_title), plainText(R.string.er0005_choice_1_des))
                        : plainText(R.string.er0005_p1_google),
                    linkText(R.string.er0005_p2_linkA, reminderAction),
                    titleText(R.string.er0005_choice_2_title),
                    plainText(R.string.er0005_choice_2_des)
                );
            case "ER0009":
                return concatSpans(
                    linkText(R.string.er0009_paragraph_1_linkA, bodyMapAction),
                    plainText(useGooglePayCopy ? R.string.er0009_paragraph_2_google : R.string.er0009_paragraph_2_apple),
                    plainText(R.string.er0009_paragraph_3)
                );
            case "ER0007":
                return plainText(R.string.er0007_paragraph_1);
            case "ER0004":
                return plainText(R.string.common_p4);
            // showResult passes this null to setText, which leaves recommendationTv showing no
            // text.
            default:
                return null;
        }
    }

     /**
      * plainText and linkText both style against recommendationTv, so the views must be bound and
      * the fragment attached for getString to work.
      */
     private CharSequence plainText(int id) {
         return styledText(recommendationTv, getString(id));
     }

     private CharSequence linkText(int id, java.util.concurrent.Callable action) {
         return buildStyledText(recommendationTv, getString(id), action);
     }

    /**
     * Same as buildStyledText with a null action, so the url style's click handler does nothing.
     */
    private CharSequence styledText(TextView target, String str)
    {
        return buildStyledText(target, str, null);
    }

    private CharSequence buildStyledText(TextView target, String str, java.util.concurrent.Callable action)
    {
        // Converts the view's pixel text size to scaled pixels, truncating to int: 42 px at a
        // scaledDensity of 3.0 gives 14.
        int size = (int) ((int) target.getTextSize() / getResources().getDisplayMetrics().scaledDensity);
        int color = target.getCurrentTextColor();
        // All three styles share the size; title and url use brandPinkKitkat, and only url carries
        // a ClickableSpan that runs the action.
        java.util.HashMap<String, SpanStyle> styles = new java.util.HashMap<>();
        styles.put("bold", new SpanStyle(dataProvider.getBold(), size, color, 0, false));
        styles.put("title", new SpanStyle(dataProvider.getBold(), size,
                ContextCompat.getColor(requireContext(), R.color.brandPinkKitkat), 0, false));
        styles.put("url", new SpanStyle(dataProvider.getRegular(), size,
                ContextCompat.getColor(requireContext(), R.color.brandPinkKitkat), 0, false,
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Clicks do nothing when action is null. Exceptions from the action are
                        // logged rather than rethrown, so a failed navigation does not propagate
                        // out of the click.
                        if (action != null) {
                            try {
                                action.call();
                            } catch (Exception e) {
                                Log.e(getClass().getSimpleName(), "Url click error: " + e.getMessage(), e);
                            }
                        }
                    }
                }));
        // The regular typeface at the view's own size and color is passed to buildSpannable as the
        // default style.
        SpanStyle defaultStyle = new SpanStyle(dataProvider.getRegular(), size, color, 0, false);
        return new StyledText(str).buildSpannable(styles, defaultStyle);
    }

    /**
     * Wraps the resource text in title tags, matching the title key of the style map built in
     * buildStyledText.
     */
    private CharSequence titleText(int id)
    {
        return styledText(recommendationTv, "<title>" + getString(id) + "</title>");
     }


    /**
     * Opens the article whose ID linkOpener.getSecondArticleId returns; the Void return type fits
     * the Callable in findDoctorsAction.
     */
    private Void openFindDoctorsLink() {
        linkOpener.showArticle(requireContext(), linkOpener.getSecondArticleId());
        return null;
    }

    /**
     * Records the first set-reminder button click for screen MES02 with substate -1 before
     * starting ReminderViewActivity.
     */
    private Void openReminderSettings() {
        String str = ButtonId.ER_MONITOR_SETREMINDER1.getValue();
        String analytics = AnalyticsElement.ER_MONITOR_SETREMINDER1.getValue();
        ButtonMetaData metaData = new ButtonMetaData(str, analytics, null, null);
        trackEvent(ScreenCode.MES02.getScreenIdentifier(), AnalyticsEventType.BUTTON_CLICKED.getEventName(), -1, metaData);
        startActivity(new Intent(requireContext(), ReminderViewActivity.class));
        return null;
    }

    private Void openBodyMap() {
        startActivity(new Intent(requireContext(), BodyMapActivity.class));
        return null;
    }

    /**
     * Packs the four values into a TrackEventRequestModel and sends it; neither callback changes
     * anything on screen.
     */
    private void trackEvent(String screenId, String eventName, int screenSubstate, ButtonMetaData buttonMetaData) {

        TrackEventRequestModel requestModel = new TrackEventRequestModel(screenId, eventName, screenSubstate, buttonMetaData);
        feedbackRepository.sendEvent(requestModel, new UseCaseCallback() {
            @Override
            public void onError(ApiError error) {

            }

            @Override
            public void onSuccess(UseCase.ApiSuccess apiSuccess) {
                // The cast throws ClassCastException if the repository reports a success of any
                // other type.
                handleSuccess((TrackEventRepository.Success) apiSuccess);

            }

            public void handleSuccess(TrackEventRepository.Success response) {

            }
        });
    }

    /**
     * Shows the find-doctors button only when both the configured text and URL are non-empty;
     * otherwise the button is GONE, so clickFindDoctorsButton is reachable only while a URL was
     * found.
     */
    @Override
    public void showLoading() {
        String buttonText = AppConfigAccessor.getAssessmentDetailFindDoctorActionText();
        String actionUrl = AppConfigAccessor.getAssessmentDetailFindDoctorUrl();
        if (buttonText != null && !buttonText.isEmpty() && actionUrl != null && !actionUrl.isEmpty()) {
            findDoctorsButton.setVisibility(View.VISIBLE);
            findDoctorsButton.setText(buttonText);
        } else {
            findDoctorsButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRetry() {
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(R.string.assessment_screen_change_picture);
    }

    @Override
    public void showMessage(String caseImageId) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        Intent zoomedInPictureActivity = new Intent(activity, ZoomedInPictureActivity.class);
        zoomedInPictureActivity.putExtra("caseImageIdKey", caseImageId);
        startActivity(zoomedInPictureActivity);

        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stays_in_place);
    }

    /**
     * Finishes the host activity if there is one; otherwise does nothing.
     */
    protected void closeScreen()
    {
        if (getActivity() == null)
        {
            return;
        }
        getActivity().finish();
    }

    @Override
    public void hideLoading() {
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(R.string.assessment_screen_finish);
    }

    @Override
    public void navigateBack() {
        actionButton.setVisibility(View.GONE);
    }

    @Override
    public void restartFromSplash() {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        Toast.makeText(context, R.string.advice_callback_not_found, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(getActivity(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        closeScreen();
    }

    @OnClick
    void clickActionButton() {
        String link = presenter.getTitle();
        if (!TextUtils.isEmpty(link)) {
            String str = ButtonId.ER_MONITOR_SETREMINDER2.getValue();
            String analytics = AnalyticsElement.ER_MONITOR_SETREMINDER2.getValue();
            ButtonMetaData metaData = new ButtonMetaData(str, analytics, null, null);
            trackEvent(ScreenCode.MES02.getScreenIdentifier(), AnalyticsEventType.BUTTON_CLICKED.getEventName(), -1, metaData);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }

    @OnClick
    void clickFindDoctorsButton() {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(AppConfigAccessor.getAssessmentDetailFindDoctorUrl())));
    }

    @OnClick
    void clickPicture() {
        presenter.reload();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_case_detail, container, false);
        // Binding comes first because contactUsTv is written below; the component is rebuilt and
        // injected each time the view is created.
        ButterKnife.bind(this, view);

        FeedbackDetailInjector2 component = FeedbackDetailComponent
                .builder()
                .appComponent(DrareTroApp.getInstance().getAppComponent()).build();

        component.inject(this);

        Bundle extras = getArguments();

        if (extras != null) {
            // kCaseCardID defaults to -1, so a missing key, or an ID of -1, skips both the contact
            // text and presenter.setRiskLevel.
            int kCaseCardIDName = extras.getInt("kCaseCardID", -1);

            if (kCaseCardIDName != -1) {
                // Replaces the [EMAIL] placeholder with the support address and renders the result
                // as HTML.
                String content = getResources().getString(R.string.feedback_detail_contact_us)
                    .replace("[EMAIL]", getString(R.string.feedback_detail_email_support));
                contactUsTv.setText(Html.fromHtml(content));
                presenter.setRiskLevel(kCaseCardIDName);
            }
        }

        eventTracker.onPermissionRequested();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.setListener(this);
        presenter.start();
        trackEvent(ScreenCode.MES02.getScreenIdentifier(),
                AnalyticsEventType.SCREEN_OPENED.getEventName(),
                -1, null);
    }

    @Override
    public void showErrorAndClose() {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        Toast.makeText(context, R.string.caseimage_shortly_internal_error, Toast.LENGTH_LONG).show();
        closeScreen();
    }

    @Override
    public void showAdvice(AdviceItem adviceViewModel, String firstPersonName) {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        ImageLoader2.loadImage(context, userThumbnail, false, adviceViewModel.getImageUrl(), shimmerImageLayout,
            ContextCompat.getDrawable(context, R.drawable.ic_placeholder), null, null);

        userRecommendationFolderNameTv.setText(adviceViewModel.getFolderName());

        // presenter.getRiskLevel() supplies the ID shown here; sendContactEmail uses the same
        // value.
        String valueAssessmentId = getString(R.string.my_folder_assessment_id).replace("[ID]", String.valueOf(presenter.getRiskLevel()));
        Spannable assessmentId =  UiExtensionsKt.boldSubstring(valueAssessmentId,
            getString(R.string.my_folder_assessment_id).replace("[ID]", ""));
        assessmentIdTextview.setText(assessmentId);

        String valueDate = getString(R.string.case_detail_screen_create_date).replace("[DATE]", adviceViewModel.getDate());
        Spannable createDateText =  UiExtensionsKt.boldSubstring(valueDate,
            getString(R.string.case_detail_screen_create_date).replace("[DATE]", ""));
        userRecommendationCreateDateTv.setText(createDateText);

        // String.replace throws NullPointerException if firstPersonName is null; the same applies
        // to the date returned by adviceViewModel.getDate() above.
        String personName = getString(R.string.onboarding_survey_assessment_ready_subtitle).replace("[NAME]", firstPersonName);
        personNameTv.setText(personName);
    }

    @OnClick
    void sendContactEmail() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        String assessmentId = String.valueOf(presenter.getRiskLevel());
        String subject = getString(R.string.feedback_detail_email_subject) + " - ID: " + assessmentId;

        intent.putExtra(
            Intent.EXTRA_EMAIL,
            new String[]{getString(R.string.feedback_detail_email_support)}
        );
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);

        String emailBody = getString(R.string.feedback_detail_email_body);
        intent.putExtra(Intent.EXTRA_TEXT, emailBody);

        startActivity(intent);
    }

    @Override
    public void showResult(String code, boolean isApplePayApp, boolean useGooglePayCopy) {
        recommendationTv.setText(buildErrorText(code, isApplePayApp, useGooglePayCopy));
        recommendationTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void clearInput() {
        recommendationTv.setText(plainText(R.string.common_p4));
    }
}
