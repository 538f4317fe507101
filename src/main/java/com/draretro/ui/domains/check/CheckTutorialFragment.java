/*
 * Plays a tutorial video inside a fragment and finishes the hosting activity once the user moves
 * past it. onCreateView injects the trackers, reads whether the automatic camera tutorial was
 * already viewed and defers video setup until layout, when the root width is known. The action
 * button first reveals an explanation panel for first-time viewers who have not finished the
 * video; otherwise it logs the exit, stores the access time, marks the tutorial viewed and
 * finishes with RESULT_OK. videoCompleted is written by the completion listener and read by the
 * click and logging code.
 */
package com.draretro.ui.domains.check;

import com.draretro.R;
import camera.CameraTutorialMode;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.base.BaseFragment;
import app.binding2.VideoScreenBinding;

import com.draretro.data.local.prefs.UserPropertiesTracker;
import com.draretro.infrastructure.DrareTroApp;

import org.joda.time.DateTime;

import analytics.AnalyticsTracker;

/**
 * Camera tutorial screen that plays an introduction video and explains how to take a check.
 */

public class CheckTutorialFragment extends BaseFragment {
    /**
     * Guards setupVideo, because the layout listener is never removed and calls it on every layout
     * pass.
     */
    private boolean videoSetUp = false;
    private boolean videoCompleted = false;
    /**
     * Read once per view creation, so marking the tutorial viewed on exit does not change it here.
     */
    private boolean cameraTutorialViewed;

    AnalyticsTracker tutorialTracker;

    UserPropertiesTracker userPropertiesTracker;

    private VideoScreenBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_check_tutorial, container, false);

        // Must run before the next line, which reads the injected userPropertiesTracker.
        DrareTroApp.getInstance().getAppComponent().injectCheckTutorial(this);

        cameraTutorialViewed = userPropertiesTracker.getCameraTutorialViewed(CameraTutorialMode.AUTOMATIC);

        // The root width is zero until layout, so setup waits for the first global layout.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(this::setupVideo);

        binding.actionButton.setOnClickListener(clickListener);

        return binding.getRoot();
    }

    private void setupVideo() {
        if (!videoSetUp) {
            // Play the video without requesting audio focus
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                binding.videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
            }
            int height;
            int width = binding.getRoot().getWidth();
            // For example, a width of 1080 gives 607.5, truncated to 607.
            height =  (int) (width * 0.5625);
            binding.videoView.setVideoSize(width, height);

            binding.videoView.setVideoURI(Uri.parse("android.resource://com.lorretec.draretro.ac/2131820544"));
            binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            binding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Stays true through later replays, since the restart below loops the video.
                    CheckTutorialFragment.this.videoCompleted = true;
                    mp.start();
                }
            });
            videoSetUp = true;
        }
    }

    private final View.OnClickListener clickListener = this::onNextClicked;

    private void onNextClicked(View v) {
        // With the panel hidden, the first press only shows it; the next press takes the exit
        // path.
        if (binding.panelLayout.getVisibility() != View.VISIBLE && !videoCompleted && !cameraTutorialViewed) {
            binding.panelLayout.setVisibility(View.VISIBLE);
            binding.scrollView.smoothScrollTo(0, 0);
        } else {
            Activity activity = getActivity();
            // A detached fragment has no activity, and the press then does nothing.
            if (activity != null) {
                logTutorialExit();

                DrareTroApp.getInstance().getPreferences().edit().putLong(
                        "lastApplicationAccess",
                        new DateTime().getMillis()
                ).apply();
                userPropertiesTracker.setCameraTutorialViewed(CameraTutorialMode.AUTOMATIC, true);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }

    private void logTutorialExit() {
        // Logs only first-time viewers, picking the call by whether the video finished.
        if (!cameraTutorialViewed) {
            if (videoCompleted) {
                tutorialTracker.onProfileSaved();
            } else {
                tutorialTracker.onTermsAccepted();
            }
        }
    }
}
