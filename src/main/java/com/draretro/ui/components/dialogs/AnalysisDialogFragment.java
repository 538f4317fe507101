/*
 * Shows a spinner that the user cannot dismiss while a photo is analysed.
 */
package com.draretro.ui.components.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draretro.R;

/**
 * Non-cancelable dialog with a spinner, shown while a photo is being analysed.
 */
public class AnalysisDialogFragment extends DialogFragment {

  public static final String TAG = "AnalysisDialogFragment";

  @BindView(R.id.analysis_progress) ProgressBar progress;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Back presses and outside taps no longer close it, so only a dismiss from code ends it.
    setCancelable(false);
    View view = inflater.inflate(R.layout.dialog_analysis, container, false);
    // Binding must follow the inflate, since it looks up progress in that view.
    ButterKnife.bind(this, view);
    return view;
  }
}
