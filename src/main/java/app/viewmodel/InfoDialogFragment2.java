/*
 * Shows a title-less dialog whose texts are styled spans built from string resources, with one
 * span that opens the privacy policy in a web view. onCreate asks the app component to inject the
 * fragment, and the typeface provider it needs is assigned through InfoDialogFragmentInjector.
 * onCreateView then inflates the data-bound layout, wires the close button to dismiss, and builds
 * the body and link texts, both of which read that provider. onResume widens the dialog window to
 * full width once it is showing.
 */
package app.viewmodel;

import com.draretro.R;
import richtext.SpanStyle;
import richtext.StyledText;
import richtext.TypefaceProvider;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.components.webView.WebViewActivity;

import java.util.HashMap;

import app.binding2.BodyMapInfoBaseBinding;

public class InfoDialogFragment2 extends DialogFragment {
    /**
     * Assigned in onCreateView before either text builder runs, and both builders write into its
     * views, so they must only be called after inflation.
     */
    private BodyMapInfoBaseBinding binding;

    /**
     * Package-private so InfoDialogFragmentInjector.injectStyles, in the same package, can assign
     * it; it stays null until then, and both text builders dereference it.
     */
    TypefaceProvider styles;

    /**
     * Builds the subtitle with a bold style keyed "bold" and the info text with a clickable style
     * keyed "url"; both builds pass the regular 17-size style as their default.
     */
    private void bindLinkText() {
        final Context ctx = getContext();
        //noinspection ConstantConditions
        SpanStyle regularSpanStyle = new SpanStyle(styles.getRegular(), 17, ContextCompat.getColor(ctx, R.color.dashboard_text_dark), 0, false);
        HashMap<String, SpanStyle> spanStyleMap = new HashMap<>();
        spanStyleMap.put("bold", new SpanStyle(styles.getBold(), 17, ContextCompat.getColor(ctx, R.color.dashboard_text_dark), 0, false));

        StyledText subTitle = new StyledText(getString(R.string.health_journey_info_subtitle));
        binding.subtitleText.setText(subTitle.buildSpannable(spanStyleMap, regularSpanStyle));

        HashMap<String, SpanStyle> tastSpanStyleMap = new HashMap<>();
        // The click starts the privacy policy web view from the host activity; getActivity is read
        // when the span is tapped, not when it is built.
        tastSpanStyleMap.put("url", new SpanStyle(styles.getRegular(), 17, ContextCompat.getColor(ctx, R.color.dashboard_text_dark), 0, false, new ClickableSpan() {
            @Override public void onClick(View view) {
                Intent intent = WebViewActivity.createPrivacyPolicyIntent(getActivity());
                startActivity(intent);
            }
        }));

        StyledText textWithSpan = new StyledText(getString(R.string.health_journey_info_text));
        binding.locationText.setText(textWithSpan.buildSpannable(tastSpanStyleMap, regularSpanStyle));
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan, so
        // the "url" text would open nothing.
        binding.locationText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Both spot texts share one default style and an empty key map, so no keyed style applies to
     * either of them.
     */
    private void bindBodyText() {
        final Context ctx = getContext();
        //noinspection ConstantConditions
        HashMap<String, SpanStyle> spanStyleMap = new HashMap<>();
        SpanStyle style = new SpanStyle(styles.getRegular(), 17, ContextCompat.getColor(ctx, R.color.dashboard_text_dark), 0, false, ContextCompat.getColor(ctx, R.color.camera_consent_link_text));

        StyledText subTitle = new StyledText(getString(R.string.health_journey_info_subtitle_2));
        binding.firstSpotText.setText(subTitle.buildSpannable(spanStyleMap, style));

        StyledText subTitle2 = new StyledText(getString(R.string.health_journey_info_text_2));
        binding.secondSpotText.setText(subTitle2.buildSpannable(spanStyleMap, style));
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    public static InfoDialogFragment2 newInstance() {
        return new InfoDialogFragment2();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here because the fragment lifecycle runs onCreate before onCreateView,
        // where the typeface provider is first read.
        DrareTroApp.getInstance().getAppComponent().injectRiskModule(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Android requires window features to be requested before content is added, so the title
        // bar is dropped before the dialog's view is attached.
        dialog.getWindow()
                .requestFeature(android.view.Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding =
                DataBindingUtil.inflate(inflater,
                        R.layout.dialog_health_journey_why_ask, container, false);
        // The layout's primary button routes to onCloseClicked, which only dismisses the dialog.
        binding.setPrimaryClickListener(this::onCloseClicked);
        bindBodyText();
        bindLinkText();
        return binding.getRoot();
    }

    @Override public void onResume() {
        super.onResume();
        // getDialog is non-null here because onCreateDialog has already run; the window is
        // stretched to full width while its height still follows the content.
        getDialog().getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
