/*
 * Binds the share screen's two progress bars, title, body, error label and two buttons into
 * ShareAssessmentInterstitialActivity. It wires the action button to onActionButtonClicked and the
 * cancel button to onCancelButtonClicked. Every view is required, so a layout lacking one of these
 * ids fails during binding with a message naming the field.
 */
package com.draretro.ui.domains.folders.shareAssessment;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draretro.R;
import com.draretro.ui.base.BaseActivity_ViewBinding;
import com.draretro.ui.components.OpenSansButton;

public class ShareAssessmentInterstitialActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShareAssessmentInterstitialActivity target;

  private View actionButtonView;

  private View cancelButtonView;

  public ShareAssessmentInterstitialActivity_ViewBinding(final ShareAssessmentInterstitialActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The loading bar id feeds progressBar, which shows the download percentage, while the
    // progress bar id feeds activityIndicator; the names are crossed relative to the ids.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.share_interstitial_activity_loading_bar, "field 'progressBar'", ProgressBar.class);
    target.activityIndicator = Utils.findRequiredViewAsType(source, R.id.share_interstitial_activity_progress_bar, "field 'activityIndicator'", ProgressBar.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.share_interstitial_activity_title, "field 'titleView'", TextView.class);
    target.bodyView = Utils.findRequiredViewAsType(source, R.id.share_interstitial_activity_body, "field 'bodyView'", TextView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.share_interstitial_activity_error, "field 'errorView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_interstitial_activity_action, "field 'buttonAction' and method 'onActionButtonClicked'");
    target.buttonAction = Utils.castView(view, R.id.share_interstitial_activity_action, "field 'buttonAction'", OpenSansButton.class);
    actionButtonView = view;
    // Debouncing drops a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_interstitial_activity_cancel, "field 'buttonCancel' and method 'onCancelButtonClicked'");
    target.buttonCancel = Utils.castView(view, R.id.share_interstitial_activity_cancel, "field 'buttonCancel'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelButtonClicked();
      }
    });
  }
}
