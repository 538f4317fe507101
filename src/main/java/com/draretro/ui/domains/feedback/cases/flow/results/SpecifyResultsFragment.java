/*
 * Last screen of the results path. It reads the type value, title resource and analysis id from
 * its arguments and shows the harmful or not harmful choice only for OTHER. On confirm it hands
 * the refined type and an optional note to SpecifyResultsViewModel. Arguments are checked in
 * onCreateView, and the model is created in onActivityCreated with that analysis id and this
 * fragment as listener. confirm() therefore relies on both having run. A menu action empties the
 * note and then confirms.
 */
package com.draretro.ui.domains.feedback.cases.flow.results;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.draretro.R;
import com.draretro.ui.domains.feedback.cases.flow.FollowupFragment;

import analysis.AnalysisResultType;

/**
 * Last step: refines the result type, takes an optional note and submits both as a RESULT
 * followup. The submission's outcome and the popup's close event reach FollowupFragment.
 */
public class SpecifyResultsFragment extends FollowupFragment {
    public static final String TAG = SpecifyResultsFragment.class.getSimpleName();

    @BindView(R.id.update_status_radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.specify_result_input)
    TextInputEditText mInput;

    /**
     * Parsed from the arguments and never changed. It stays the category chosen on the previous
     * screen, never a refined OTHER_* value.
     */
    private AnalysisResultType resultType;
    /**
     * String resource for the screen title; -1 means none.
     */
    private int titleRes;
    private int analysisId;

    private SpecifyResultsViewModel viewModel;

    /**
     * Uses the same keys that ReceivedResultsFragment.next() puts into its intent extras.
     */
    public static SpecifyResultsFragment newInstance(int analysisId, String type, int titleRes) {
        Bundle args = new Bundle();
        args.putString("update_status_type", type);
        args.putInt("update_status_title", titleRes);
        args.putInt("update_status_analysis", analysisId);

        SpecifyResultsFragment fragment = new SpecifyResultsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Throws when the bundle is missing, when the type is missing or null, or when the title is
     * missing or -1. The analysis id is read without a check, and Bundle.getInt gives 0 when it is
     * absent.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            throw new IllegalArgumentException("Bundle data expected!");
        }

        if (!arguments.containsKey("update_status_type") ||
                arguments.getString("update_status_type") == null) {
            throw new IllegalArgumentException("Status type ID required!");
        }
        if (!arguments.containsKey("update_status_title") ||
                arguments.getInt("update_status_title") == -1) {
            throw new IllegalArgumentException("Status title ID required!");
        }

        resultType = AnalysisResultType.fromValue(arguments.getString("update_status_type"));
        titleRes = arguments.getInt("update_status_title");
        analysisId = arguments.getInt("update_status_analysis");
    }

    /**
     * Only ever shows the group; for every other type it keeps the visibility set by the layout.
     */
    private void updateRadioGroupVisibility() {
        if (resultType == AnalysisResultType.OTHER) {
            mRadioGroup.setVisibility(View.VISIBLE);
        }
    }

    private void setScreenTitle() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (titleRes != -1) {
            activity.setTitle(titleRes);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_specify_results, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_specify_results, container, false);
        ButterKnife.bind(this, view);

        // Runs after binding and before onActivityCreated, so analysisId is set before the model
        // factory receives it.
        readArguments();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The factory is used only when no model exists yet for this fragment. A re-created
        // fragment gets the existing model, with the analysisId passed the first time, and
        // becomes its listener.
        viewModel = ViewModelProviders.of(this,
                new SpecifyResultsViewModel.SpecifyResultsViewModelFactory(analysisId, this))
                .get(SpecifyResultsViewModel.class);
        viewModel.setListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setScreenTitle();
        // Depends on resultType, which readArguments set in onCreateView.
        updateRadioGroupVisibility();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                    return true;
                }
                break;
            // Clear-and-send submits the chosen type with no note.
            case R.id.menu_clear_and_send:
                clearAndConfirm();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void clearAndConfirm() {
        // Emptying the field makes confirm() pass a null note, because confirm() treats empty text
        // as no note.
        mInput.setText("");
        confirm();
    }

    @OnClick(R.id.specify_result_confirm_button)
    public void confirm() {
        showProgress();

        // OTHER is sent as OTHER_HARMFUL or OTHER_NOT_HARMFUL, and stays OTHER when neither
        // option is checked. The field keeps OTHER, so each confirm reads the radio group anew.
        AnalysisResultType type = resultType;
        if (resultType == AnalysisResultType.OTHER) {
            switch (mRadioGroup.getCheckedRadioButtonId()) {
                case R.id.specify_result_harmful: {
                    type = AnalysisResultType.OTHER_HARMFUL;
                    break;
                }
                case R.id.specify_result_not_harmful: {
                    type = AnalysisResultType.OTHER_NOT_HARMFUL;
                    break;
                }
                default:
                    // Ignore
            }
        }

        // Null rather than an empty string. Example: an empty field with type BCC submits (BCC,
        // null).
        String input = null;
        Editable specify = mInput.getText();
        if (!TextUtils.isEmpty(specify)) {
            input = specify.toString();
        }
        // The outcome comes back through the listener that was set in onActivityCreated.
        viewModel.submitFollowup(type, input);
    }
}
