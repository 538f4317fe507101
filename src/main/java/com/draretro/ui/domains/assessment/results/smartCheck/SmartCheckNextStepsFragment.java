package com.draretro.ui.domains.assessment.results.smartCheck;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorretec.draretro.ac.R;
import com.draretro.data.model.Analysis;
import com.draretro.infrastructure.DrareTroApp;

import app.appconfig.RiskResources;

/**
 * The next steps for one analysis, opened from its result's "What should I do?": the risk icon of
 * the severity shown there ("EXTRA_SEVERITY") and the next steps the analysis ("AnalysisId") carries.
 */
public class SmartCheckNextStepsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smart_check_next_steps, container, false);
        Bundle arguments = requireArguments();
        ((ImageView) view.findViewById(R.id.next_steps_risk_icon))
                .setImageResource(RiskResources.getRiskIcon(arguments.getInt("EXTRA_SEVERITY", -1)));
        Analysis analysis = DrareTroApp.getInstance().getAppComponent().getPersistenceProvider()
                .getAnalysis(arguments.getInt("AnalysisId", -1));
        if (analysis != null) {
            ((TextView) view.findViewById(R.id.next_steps_text)).setText(analysis.getNextSteps());
        }
        return view;
    }
}
