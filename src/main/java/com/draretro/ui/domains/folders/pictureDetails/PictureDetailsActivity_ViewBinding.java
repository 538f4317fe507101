package com.draretro.ui.domains.folders.pictureDetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draretro.ui.base.BaseActivity_ViewBinding;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

/**
 * Binds the views of PictureDetailsActivity into the activity's fields and routes five clicks to
 * its handlers.
 */
public class PictureDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PictureDetailsActivity target9;

  private View infoView;

  private View nextView;

  private View prevView;

  private View notesView;

  private View riskDetailsView;

  /**
   * The base binding runs first, so the inherited fields are bound before the ones below.
   */
  public PictureDetailsActivity_ViewBinding(PictureDetailsActivity target, View source) {
    super(target, source);
    this.target9 = target;
    View view;
    // Throws if the id is absent from the layout or the view has another type. The quoted text
    // names the field in that error.
    target.analysisPhotoIv = Utils.findRequiredViewAsType(source, 2131363090, "field 'analysisPhotoIv'", ImageView.class);
    target.mSeverityTv = Utils.findRequiredViewAsType(source, 2131363092, "field 'mSeverityTv'", TextView.class);
    target.mRiskTitleTv = Utils.findRequiredViewAsType(source, 2131363358, "field 'mRiskTitleTv'", TextView.class);
    target.riskIndicatorCircle = Utils.findRequiredViewAsType(source, 2131363354, "field 'riskIndicatorCircle'", ImageView.class);
    target.unreadIcon = Utils.findRequiredViewAsType(source, 2131363795, "field 'unreadIcon'", ImageView.class);
    // The same view is both a field and a click source, so it is looked up once and then cast. The
    // local `view` is reused for each such pair.
    view = Utils.findRequiredView(source, 2131363089, "field 'mInfoTv' and method 'onSeverityClicked'");
    target.mInfoTv = Utils.castView(view, 2131363089, "field 'mInfoTv'", TextView.class);
    infoView = view;
    // The debouncing listener drops rapid repeat taps, so onSeverityClicked does not run twice for
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSeverityClicked();
      }
    });
    target.notesTv = Utils.findRequiredViewAsType(source, 2131363091, "field 'notesTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, 2131363750, "field 'toolbar'", Toolbar.class);
    target.toolbarTv = Utils.findRequiredViewAsType(source, 2131363755, "field 'toolbarTv'", OpenSansTextView.class);
    target.container = Utils.findRequiredViewAsType(source, 2131363088, "field 'container'", NestedScrollView.class);
    target.listPositionInfoTv = Utils.findRequiredViewAsType(source, 2131362840, "field 'listPositionInfoTv'", OpenSansBoldTextView.class);
    target.analysisTitleTv = Utils.findRequiredViewAsType(source, 2131361916, "field 'analysisTitleTv'", OpenSansBoldTextView.class);
    // The next and previous buttons drive clickNext and clickPrevious, which step through the
    // folder's analyses.
    view = Utils.findRequiredView(source, 2131362964, "field 'nextButton' and method 'clickNext'");
    target.nextButton = Utils.castView(view, 2131362964, "field 'nextButton'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickNext();
      }
    });
    view = Utils.findRequiredView(source, 2131363115, "field 'prevButton' and method 'clickPrevious'");
    target.prevButton = Utils.castView(view, 2131363115, "field 'prevButton'", ImageView.class);
    prevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickPrevious();
      }
    });
    target.detailsCard = Utils.findRequiredViewAsType(source, 2131362459, "field 'detailsCard'", CardView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, 2131363137, "field 'progressBar'", ProgressBar.class);
    // Bound as a plain View with no cast, so any view type in the layout is accepted.
    target.assessmentHistoryView = Utils.findRequiredView(source, 2131361972, "field 'assessmentHistoryView'");
    target.assessmentHistoryTv = Utils.findRequiredViewAsType(source, 2131361974, "field 'assessmentHistoryTv'", TextView.class);
    target.assessmentHistoryArrowView = Utils.findRequiredView(source, 2131361968, "field 'assessmentHistoryArrowView'");
    target.assessmentHistoryDetailsView = Utils.findRequiredView(source, 2131361970, "field 'assessmentHistoryDetailsView'");
    target.assessmentHistoryRecommendationTv = Utils.findRequiredViewAsType(source, 2131361973, "field 'assessmentHistoryRecommendationTv'", TextView.class);
    target.assessmentHistoryDateTv = Utils.findRequiredViewAsType(source, 2131361969, "field 'assessmentHistoryDateTv'", TextView.class);
    // This view has only a click handler and no field on the activity. This binding is the only
    // place that holds it.
    view = Utils.findRequiredView(source, 2131361898, "method 'onShowNotesClicked'");
    notesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onShowNotesClicked();
      }
    });
    view = Utils.findRequiredView(source, 2131361971, "method 'onAssessmentHistoryRiskDetailsClicked'");
    riskDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAssessmentHistoryRiskDetailsClicked();
      }
    });
  }
}
