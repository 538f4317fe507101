/*
 * Second step of the status update flow, for a case whose results have come back. The user picks
 * one of eight result categories in a radio group. The button, wired to next() by
 * ReceivedResultsFragment_ViewBinding, then starts a new UpdateStatusActivity. Its extras name
 * SpecifyResultsFragment.TAG as the next screen and carry the category's value string, its title
 * string resource and the analysis id. newInstance stores the analysis id under the key the other
 * steps share, and next() reads it back through the inherited getAnalysisId().
 */
package com.draretro.ui.domains.feedback.cases.flow.results;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draretro.R;
import com.draretro.ui.components.OpenSansButton;
import com.draretro.ui.domains.feedback.cases.flow.FollowupFragment;
import com.draretro.ui.domains.feedback.cases.flow.UpdateStatusActivity;

import analysis.AnalysisResultType;

public class ReceivedResultsFragment extends FollowupFragment {
    /**
     * Simple class name; UpdateStatusFragment puts it under "update_status_next" to request this
     * screen.
     */
    public static final String TAG = ReceivedResultsFragment.class.getSimpleName();

    /**
     * Its checked id alone decides the type and the title that next() sends on.
     */
    @BindView(R.id.update_status_radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.update_status_button)
    OpenSansButton mButton;

    /**
     * Stores only the analysis id; the type and the title are not chosen until the button is
     * pressed.
     */
    public static ReceivedResultsFragment newInstance(int id){
        Bundle args = new Bundle();
        args.putInt("update_status_analysis", id);

        ReceivedResultsFragment fragment = new ReceivedResultsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns silently while the fragment is detached, because getActivity() is then null.
     */
    private void setActivityTitle() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        activity.setTitle(R.string.status_received_results);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onOptionsItemSelected receives the toolbar's home item.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_received_results, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setActivityTitle();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Activity activity = getActivity();
        if (activity == null) {
            return super.onOptionsItemSelected(item);
        }

        switch (item.getItemId()) {
            // Home finishes the whole hosting activity. Each step is started as its own activity,
            // so this goes back to the activity that started this step.
            case android.R.id.home:
                activity.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.update_status_button)
    public void next() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // type and title keep null and -1 only until the switch. Every listed option sets both,
        // and the default case returns. So nothing is sent when no option is checked, because
        // getCheckedRadioButtonId() returns -1 then.
        String type = null;
        int title = -1;
        switch (mRadioGroup.getCheckedRadioButtonId()){
            case R.id.update_status_ak:{
                type = AnalysisResultType.AK.getValue();
                title = R.string.status_ak;
                break;
            }
            case R.id.update_status_bcc:{
                type = AnalysisResultType.BCC.getValue();
                title = R.string.status_bcc;
                break;
            }
            case R.id.update_status_scc:{
                type = AnalysisResultType.SCC.getValue();
                title = R.string.status_scc;
                break;
            }
            case R.id.update_status_melanoma:{
                type = AnalysisResultType.MELANOMA.getValue();
                title = R.string.status_melanoma;
                break;
            }
            case R.id.update_status_atypical:{
                type = AnalysisResultType.ATYPICAL.getValue();
                title = R.string.status_atypical;
                break;
            }
            case R.id.update_status_not_harmful:{
                type = AnalysisResultType.NOT_HARMFUL.getValue();
                title = R.string.status_nothing_harmful;
                break;
            }
            case R.id.update_status_velvazo:{
                type = AnalysisResultType.VELVAZO.getValue();
                title = R.string.status_velvazo;
                break;
            }
            case R.id.update_status_other:{
                type = AnalysisResultType.OTHER.getValue();
                title = R.string.status_other;
                break;
            }
            default:{
                return;
            }
        }


        // -1 is treated as having no analysis, and the tap then does nothing.
        int analysisId = getAnalysisId();
        if (analysisId == -1){
            return;
        }

        // Example: with the BCC option checked, the new activity gets SpecifyResultsFragment.TAG
        // as next, AnalysisResultType.BCC.getValue() as type, R.string.status_bcc as title and the
        // analysis id. These are the same keys that SpecifyResultsFragment.newInstance and
        // readArguments use.
        Bundle arguments = new Bundle();

        // Request next destination, i.e. result type specification
        arguments.putString("update_status_next", SpecifyResultsFragment.TAG);
        arguments.putString("update_status_type", type);
        arguments.putInt("update_status_title", title);
        arguments.putInt("update_status_analysis", analysisId);
        // A new activity rather than a fragment transaction, so home on the next screen finishes
        // only that step.
        Intent intent = new Intent(activity, UpdateStatusActivity.class);
        intent.putExtras(arguments);
        startActivity(intent);
    }
}
