/*
 * Shows one profile question as a radio group built at runtime, with one button per option sorted
 * by OptionComparator. Each tap posts an AnswerSelectedEvent on the app event bus, and the host
 * then asks hasSelection and getSelectedOption to read the answer, or markDescriptionError to flag
 * it. The fragment registers with the bus in onCreate and unregisters in onDestroy. The question
 * is set only through newInstance.
 */
package com.draretro.ui.domains.awareness.questionnaire;

import app.base.BaseFragment;

import app.eventbus.AppEventBus;

import events.AnswerSelectedEvent;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draretro.R;
import com.draretro.data.model.Option;
import com.draretro.data.model.OptionQuestion;
import com.draretro.ui.components.OpenSansRadioButton;

import java.util.Collections;
import java.util.List;

import questionnaire.OptionComparator;

public class ProfileQuestionnaireFragment extends BaseFragment {

    @BindView(R.id.radio_group_answers)
    RadioGroup radioGroup;

    @BindView(R.id.question_title)
    TextView title;

    @BindView(R.id.tv_description)
    TextView description;

    /**
     * A null question leaves the title empty and the group without buttons.
     */
    private OptionQuestion question;

    public static ProfileQuestionnaireFragment newInstance(OptionQuestion question, Pair previousSelection) {
        ProfileQuestionnaireFragment fragment = new ProfileQuestionnaireFragment();
        fragment.question = question;
        return fragment;
    }

    /**
     * Finds the option whose optionId equals the checked radio button's id. This works because
     * onCreateView gives each button its option's optionId. It returns null when nothing is
     * checked, the question or its options are missing, or no option matches.
     */
    public Option getSelectedOption() {

        if (hasSelection() && question != null && question.options != null) {
            List<Option> questionOptions = question.options;
            for (Option option : questionOptions) {
                int optionId = option.optionId;
                int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();

                String type = question.type;
                if (optionId == checkedRadioButtonId) {
                    // The question's type is written onto the returned Option object itself, so
                    // later readers of that option see it too.
                    option.type = type;
                    return option;
                }
            }
        }

        return null;
    }

    public boolean hasSelection() {
        // RadioGroup reports -1 when no button is checked. A null group, before the view is bound,
        // also counts as no selection.
        return radioGroup != null && radioGroup.getCheckedRadioButtonId() != -1;
    }

    public void markDescriptionError() {
        description.setTextColor(Color.RED);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This pairs with the unregister in onDestroy; both use onCreate and onDestroy rather than
        // the view lifecycle.
        AppEventBus.INSTANCE.getBus().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_question, container, false);
        ButterKnife.bind(this, view);

        if (question != null) {
            title.setText(question.question_text);
            List<Option> options = question.options;

            // This sorts the question's own list in place, so the order also changes for anyone
            // else holding question.options.
            Collections.sort(options, new OptionComparator());

            // These colors line up by index with the states below. ColorStateList uses the first
            // matching state: a disabled button is black, an enabled checked button gets the
            // checked color, and an enabled unchecked button gets the third color.
            final int colors[] = new int[]{
                    Color.BLACK, ContextCompat.getColor(getActivity(), R.color.questionnaire_option_checked), ContextCompat.getColor(getActivity(), R.color.read_more_bold_text)};

            // Disabled, checked and enabled states, matching the colors above
            final int[][] states = new int[][]{
                    new int[]{-android.R.attr.state_enabled},
                    new int[]{android.R.attr.state_checked},
                    new int[]{android.R.attr.state_enabled}
            };

            final ColorStateList myList = new ColorStateList(states, colors);

            for (Option option : options) {
                // Null entries are skipped, so the number of buttons can be smaller than the list
                // size.
                if (option != null) {
                    OpenSansRadioButton radioButton = new OpenSansRadioButton(getActivity());
                    RadioGroup.LayoutParams setMargins = new RadioGroup.LayoutParams(getActivity(), null);
                    // These margins and the padding below are raw pixels, while setTextSize(14) is
                    // in sp.
                    setMargins.setMargins(0, 20, 0, 20);
                    radioButton.setId(option.optionId);
                    radioButton.setText(option.text);

                    radioButton.setPadding(20, 20, 20, 20);
                    radioButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.read_more_bold_text));
                    radioButton.setTextSize(14);

                    CompoundButtonCompat.setButtonTintList(radioButton, myList);

                    radioButton.setLayoutParams(setMargins);
                    // The event is posted on every tap, including a tap on an already-checked
                    // button.
                    radioButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppEventBus.INSTANCE.getBus().post(new AnswerSelectedEvent());
                        }
                    });

                    radioGroup.addView(radioButton);
                }
            }
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppEventBus.INSTANCE.getBus().unregister(this);
    }
}
