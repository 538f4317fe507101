/*
 * Shows one journey question and its answer buttons, and forwards the chosen answer to the
 * ZendeDexViewModel that it shares with the hosting activity. newInstance stores the question type
 * in the arguments. onCreate injects dependencies, obtains the activity-scoped view model and
 * looks up the question by that type. onCreateView then renders the styled question text and adds
 * one button per answer, and each click calls selectAnswer. onResume reports the screen visit each
 * time the page resumes.
 */
package com.draretro.ui.domains.health.question;

import com.draretro.R;
import richtext.SpanStyle;
import richtext.StyledText;
import richtext.TypefaceProvider;

import analytics.AnalyticsEventType;
import analytics.AnalyticsTracker;
import analytics.ScreenCode;

import app.base.BaseFragment;
import app.binding2.ScrollContentBinding;
import app.viewmodel.InfoDialogFragment2;
import zendedex.ZendeDexViewModel;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.draretro.data.model.ZendeDexAnswer;
import com.draretro.data.model.ZendeDexQuestion;
import com.draretro.infrastructure.DrareTroApp;

import java.util.HashMap;
import java.util.Objects;

public class ZendeDexQuestionFragment extends BaseFragment {

    /**
     * Package-private so ZendeDexQuestionFragmentInjector can assign them; they are expected to be
     * filled by the injection call in onCreate, before onCreateView and onResume use them.
     */
    TypefaceProvider textStyles;
    AnalyticsTracker analyticsTracker;

    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance the questions
     * activity observes; answers selected here drive that activity's page changes.
     */
    private ZendeDexViewModel viewModel;
    private ZendeDexQuestion question;
    private ScrollContentBinding binding;

    /**
     * One listener is shared by every answer button; the button's tag alone tells which answer was
     * chosen.
     */
    private final View.OnClickListener onAnswerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ZendeDexAnswer.Type answerType = (ZendeDexAnswer.Type) view.getTag();
            viewModel.selectAnswer(question, answerType);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the pager attaches the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_health_journey_question, container, false);
        // Needs question and textStyles, which onCreate has already set.
        populateQuestion();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this page reports the UHJ02 screen again.
        analyticsTracker.setScreen(ScreenCode.UHJ02);
        viewModel.submitVisitRequest(ScreenCode.UHJ02.getScreenIdentifier(), AnalyticsEventType.SCREEN_OPENED.getEventName(), -1);
    }

    private void populateQuestion() {
        // Throws if the fragment is not attached; here it is only called from onCreateView, while
        // a context exists.
        Context context = Objects.requireNonNull(getContext());
        // Untagged text uses the regular typeface at size 17 in the dark dashboard colour.
        SpanStyle defaultStyle = new SpanStyle(textStyles.getRegular(), 17, ContextCompat.getColor(context, R.color.dashboard_text_dark), 0, false);

        HashMap<String, SpanStyle> tags = new HashMap<>();
        // Text wrapped in a "url" tag looks like the default text but is clickable, and opens
        // InfoDialogFragment2 as a child fragment of this page.
        tags.put("url", new SpanStyle(textStyles.getRegular(), 17, ContextCompat.getColor(context, R.color.dashboard_text_dark), 0, false, new ClickableSpan() {
            @Override
            public void onClick(View view) {
                InfoDialogFragment2.newInstance().show(getChildFragmentManager(), InfoDialogFragment2.class.getSimpleName());
            }
        }));

        binding.content.setText(new StyledText(getString(question.getText())).buildSpannable(tags, defaultStyle));
        // Without LinkMovementMethod the ClickableSpan in the text would not receive taps.
        binding.content.setMovementMethod(LinkMovementMethod.getInstance());

        // Buttons appear in the order getAnswers returns them.
        for (ZendeDexAnswer answer : question.getAnswers()) {
            addAnswerButton(answer);
        }
    }

    private void addAnswerButton(ZendeDexAnswer answer) {
        // The button is inflated with binding.headerText as parent for layout params but not
        // attached; addView below attaches it.
        Button answerButton = (Button) getLayoutInflater().inflate(R.layout.item_health_journey_answer, binding.headerText, false);
        answerButton.setText(answer.getText());
        // The click listener casts this tag to ZendeDexAnswer.Type, so the id must be of that
        // type.
        answerButton.setTag(answer.getId());
        answerButton.setOnClickListener(onAnswerClickListener);
        binding.headerText.addView(answerButton);
    }

    /**
     * Needs viewModel, so onCreate calls it only after the view model is obtained. If the
     * arguments lack the type key, question is left unassigned.
     */
    private void loadQuestionFromArguments() {
        if (getArguments() != null && getArguments().containsKey(ZendeDexQuestionsActivity.EXTRA_QUESTION_TYPE)) {
            question = viewModel.findQuestion((ZendeDexQuestion.Type) getArguments().getSerializable(ZendeDexQuestionsActivity.EXTRA_QUESTION_TYPE));
        }
    }

    /**
     * The type goes into the arguments as a Serializable, so a fragment re-created from its
     * arguments looks up the same question.
     */
    public static ZendeDexQuestionFragment newInstance(ZendeDexQuestion.Type type) {
        Bundle args = new Bundle();
        args.putSerializable(ZendeDexQuestionsActivity.EXTRA_QUESTION_TYPE, type);

        ZendeDexQuestionFragment fragment = new ZendeDexQuestionFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before onCreateView and onResume, which use textStyles and analyticsTracker.
        DrareTroApp.getInstance().getAppComponent().injectZendeDexQuestion(this);

        // Throws if the fragment has no activity; scoping to the activity gives all question pages
        // one view model.
        viewModel = new ViewModelProvider(Objects.requireNonNull(getActivity())).get(ZendeDexViewModel.class);
        loadQuestionFromArguments();
    }
}
