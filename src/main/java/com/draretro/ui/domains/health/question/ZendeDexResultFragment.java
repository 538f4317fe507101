/*
 * Shows the final page of the journey: text chosen from the end type in its arguments, styled with
 * bold and link tags, and a close button that finishes the activity with RESULT_OK. newInstance
 * writes the arguments, and onCreate injects dependencies before onCreateView uses them. When the
 * track-events flag is set, opening the page marks the UHJ03 screen and sends a screen-opened
 * event, and closing it calls analyticsTracker.onStartup.
 */
package com.draretro.ui.domains.health.question;

import com.draretro.R;
import richtext.SpanStyle;
import richtext.StyledText;
import richtext.TypefaceProvider;

import analytics.AnalyticsEventType;
import analytics.AnalyticsTracker;
import analytics.ScreenCode;

import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;
import app.base.BaseFragment;
import app.binding2.ActionButtonBinding;

import data.tracking.TrackEventRepository;
import data.tracking.TrackEventRequestModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.draretro.data.model.ZendeDexEndType;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.domains.settings.reminderView.ReminderViewActivity;

import java.util.HashMap;
import java.util.Objects;

public class ZendeDexResultFragment extends BaseFragment {

    /**
     * Package-private so ZendeDexResultFragmentInjector can assign them; they are expected to be
     * filled by the injection call in onCreate.
     */
    TypefaceProvider textStyles;
    AnalyticsTracker analyticsTracker;
    TrackEventRepository requestManager;

    /**
     * Read in onCreateView and then used again by the close handler.
     */
    private boolean trackEvents;

    private ActionButtonBinding binding;
    private final View.OnClickListener onCloseClickListener = this::onCloseButtonClicked;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_health_journey_result, container, false);
        binding.setClickListener(onCloseClickListener);

        // A missing argument bundle or key leaves tracking off.
        trackEvents = getArguments() != null && getArguments().getBoolean("extra_track_events", false);
        if (trackEvents) {
            analyticsTracker.setScreen(ScreenCode.UHJ03);
            sendTrackingEvent(ScreenCode.UHJ03.getScreenIdentifier(), AnalyticsEventType.SCREEN_OPENED.getEventName(), -1);
        }

        showResultText();

        return binding.getRoot();
    }

    /**
     * The event carries screen, event name, question id and null as its last field. The success
     * handler is empty and onError does nothing, so the outcome of the send never changes the
     * page.
     */
    private void sendTrackingEvent(String screenCode, String screenEvent, int questionId) {
        requestManager.sendEvent(new TrackEventRequestModel(screenCode, screenEvent, questionId, null), new UseCaseCallback() {
            @Override
            public void onSuccess(UseCase.ApiSuccess result) {
                // The cast expects the callback to report a TrackEventRepository.Success.
                TrackEventRepository.Success trackingResponse = (TrackEventRepository.Success) result;
                handleSuccess(trackingResponse);
            }

            public void handleSuccess(TrackEventRepository.Success trackingResponse) {
            }

            @Override
            public void onError(ApiError reason) {
            }
        });
    }

    private void showResultText() {

        // Without an end type argument the title text is left as the layout sets it.
        if (getArguments() != null && getArguments().containsKey("extra_end_type")) {
            int resultTextResource = getEndTypeMessageId((ZendeDexEndType) getArguments().getSerializable("extra_end_type"));

            Context context = Objects.requireNonNull(getContext());
            SpanStyle defaultStyle = new SpanStyle(textStyles.getRegular(), 17, ContextCompat.getColor(context, R.color.dashboard_text_dark), 0, false);

            HashMap<String, SpanStyle> tags = new HashMap<>();
            // Tags available in the result strings are bold, url (find a doctor), url2 (learn
            // more) and, for the monitoring message only, url3.
            tags.put("bold", new SpanStyle(textStyles.getBold(), 17, ContextCompat.getColor(context, R.color.dashboard_text_dark), 0, false));
            tags.put("url", new SpanStyle(textStyles.getRegular(), 17, ContextCompat.getColor(context, R.color.dashboard_text_dark), 0, false, new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    String url = getString(R.string.health_journey_find_doctor_url);
                    // An empty configured URL makes the link do nothing instead of starting a view
                    // intent.
                    if (!TextUtils.isEmpty(url)) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                }
            }));

            tags.put("url2", new SpanStyle(textStyles.getRegular(), 17, ContextCompat.getColor(context, R.color.dashboard_text_dark), 0, false, new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    String url = getString(R.string.health_journey_learn_more_url);
                    if (!TextUtils.isEmpty(url)) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                }
            }));

            // url3 is registered only for the monitoring message and opens ReminderViewActivity
            // using the context captured above.
            if (resultTextResource == R.string.health_journey_end_monitoring) {
                tags.put("url3", new SpanStyle(textStyles.getRegular(), 17, ContextCompat.getColor(context, R.color.dashboard_text_dark), 0, false, new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(context, ReminderViewActivity.class));
                    }
                }));
            }

            // Needed so the ClickableSpans in the text receive taps.
            binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
            binding.titleText.setText(new StyledText(getString(resultTextResource)).buildSpannable(tags, defaultStyle));
        }
    }

    private int getEndTypeMessageId(ZendeDexEndType endType) {
        // Types not listed here, such as any end type added later, fall to the default message.
        switch (endType) {
            case END_NO_VISIT:
                return R.string.health_journey_end_no_visit;
            case END_NO_FEEDBACK:
                return R.string.health_journey_end_no_feedback;
            case END_REMIND_LATER:
                return R.string.health_journey_end_remind_later;
            case END_BENIGN:
                return R.string.health_journey_end_benign;
            case END_REMINDER_RESULTS:
                return R.string.health_journey_end_reminder_results;
            case END_NO_REMINDER_RESULTS:
                return R.string.health_journey_end_no_reminder_results;
            case END_MORE_TREATMENT:
                return R.string.health_journey_end_more_treatment;
            case END_MONITORING:
                return R.string.health_journey_end_monitoring;
            case END_NO_TREATMENT:
                return R.string.health_journey_end_no_treatment;
            case END_HEALTH_JOURNEY_NOT_EXIST:
                return R.string.health_journey_end_not_exist;
            case END_WOULD_VISIT:
                return R.string.health_journey_end_would_visit;
            default:
                return R.string.health_journey_end_default;
        }
    }

    /**
     * Uses the same "extra_end_type" and "extra_track_events" keys that onCreateView and
     * showResultText read back.
     */
    public static ZendeDexResultFragment newInstance(ZendeDexEndType endType, boolean trackEvents) {
        ZendeDexResultFragment fragment = new ZendeDexResultFragment();

        Bundle args = new Bundle();
        args.putSerializable("extra_end_type", endType);
        args.putBoolean("extra_track_events", trackEvents);
        fragment.setArguments(args);

        return fragment;
    }

    private void onCloseButtonClicked(View view) {
        // A fragment detached from its activity gets null here, and then nothing is finished.
        Activity activity = getActivity();

        if (trackEvents) {
            // onStartup is called only for pages opened with tracking on.
            analyticsTracker.onStartup();
        }

        if (activity != null) {
            // RESULT_OK is set here as well as by the activity's finish override, because that
            // override sets it only when the caller asked for results.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before onCreateView, which uses textStyles, analyticsTracker and
        // requestManager.
        DrareTroApp.getInstance().getAppComponent().injectZendeDexResult(this);
    }
}
