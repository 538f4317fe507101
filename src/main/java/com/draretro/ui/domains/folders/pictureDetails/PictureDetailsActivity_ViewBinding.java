/*
 * Binds the picture details layout into the activity's fields and wires five clickable views to
 * its handler methods. The base class binds its own views first. Every lookup is a required
 * lookup, so a missing id or a view of the wrong type fails at bind time, and the error names the
 * quoted field or method. Clicks go through ButterKnife's debouncing listeners, which drop a click
 * that arrives too soon after the previous one. The binding keeps each clickable view in a field
 * of its own.
 */
package com.draretro.ui.domains.folders.pictureDetails;

import com.draretro.R;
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

public class PictureDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity this binding writes into and whose handler methods the listeners call.
   */
  private PictureDetailsActivity target9;

  private View infoView;

  private View nextView;

  private View prevView;

  private View notesView;

  private View riskDetailsView;

  /**
   * The whole binding runs inside the constructor. The super call binds the base activity's views
   * from the same source view before any lookup below.
   */
  public PictureDetailsActivity_ViewBinding(PictureDetailsActivity target, View source) {
    super(target, source);
    this.target9 = target;
    View view;
    // The typed lookup casts the view under R.id.photo_viewpager to ImageView and fails at bind
    // time if it is some other type.
    target.analysisPhotoIv = Utils.findRequiredViewAsType(source, R.id.photo_viewpager, "field 'analysisPhotoIv'", ImageView.class);
    target.mSeverityTv = Utils.findRequiredViewAsType(source, R.id.text_view_risk_score, "field 'mSeverityTv'", TextView.class);
    target.mRiskTitleTv = Utils.findRequiredViewAsType(source, R.id.text_view_risk_score_title, "field 'mRiskTitleTv'", TextView.class);
    target.riskIndicatorCircle = Utils.findRequiredViewAsType(source, R.id.circle_risk_indicator, "field 'riskIndicatorCircle'", ImageView.class);
    target.unreadIcon = Utils.findRequiredViewAsType(source, R.id.image_view_unread, "field 'unreadIcon'", ImageView.class);
    // A view that is both a field and a click target is found once, then cast into the field, so
    // the listener goes on that same instance.
    view = Utils.findRequiredView(source, R.id.text_view_title_picture, "field 'mInfoTv' and method 'onSeverityClicked'");
    target.mInfoTv = Utils.castView(view, R.id.text_view_title_picture, "field 'mInfoTv'", TextView.class);
    // Keeps a reference to every view that received a listener.
    infoView = view;
    // A tap on the title text view calls the activity's onSeverityClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSeverityClicked();
      }
    });
    target.notesTv = Utils.findRequiredViewAsType(source, R.id.text_view_notes, "field 'notesTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTv = Utils.findRequiredViewAsType(source, R.id.text_view_title_appbar, "field 'toolbarTv'", OpenSansTextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container_scroll_view, "field 'container'", NestedScrollView.class);
    target.listPositionInfoTv = Utils.findRequiredViewAsType(source, R.id.text_view_list_position, "field 'listPositionInfoTv'", OpenSansBoldTextView.class);
    target.analysisTitleTv = Utils.findRequiredViewAsType(source, R.id.text_view_analysis_title, "field 'analysisTitleTv'", OpenSansBoldTextView.class);
    // The next button's clicks go to clickNext, which pages forward.
    view = Utils.findRequiredView(source, R.id.text_button_next, "field 'nextButton' and method 'clickNext'");
    target.nextButton = Utils.castView(view, R.id.text_button_next, "field 'nextButton'", ImageView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickNext();
      }
    });
    // The previous button's clicks go to clickPrevious.
    view = Utils.findRequiredView(source, R.id.text_button_prev, "field 'prevButton' and method 'clickPrevious'");
    target.prevButton = Utils.castView(view, R.id.text_button_prev, "field 'prevButton'", ImageView.class);
    prevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickPrevious();
      }
    });
    target.detailsCard = Utils.findRequiredViewAsType(source, R.id.details, "field 'detailsCard'", CardView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_1, "field 'progressBar'", ProgressBar.class);
    // Looked up as a plain View with no type check, unlike the typed lookups around it.
    target.assessmentHistoryView = Utils.findRequiredView(source, R.id.assessment_history_view, "field 'assessmentHistoryView'");
    target.assessmentHistoryTv = Utils.findRequiredViewAsType(source, R.id.text_view_assessment_history, "field 'assessmentHistoryTv'", TextView.class);
    target.assessmentHistoryArrowView = Utils.findRequiredView(source, R.id.image_view_arrow, "field 'assessmentHistoryArrowView'");
    target.assessmentHistoryDetailsView = Utils.findRequiredView(source, R.id.assessment_history_details_view, "field 'assessmentHistoryDetailsView'");
    target.assessmentHistoryRecommendationTv = Utils.findRequiredViewAsType(source, R.id.text_view_assessment_recommendation, "field 'assessmentHistoryRecommendationTv'", TextView.class);
    target.assessmentHistoryDateTv = Utils.findRequiredViewAsType(source, R.id.text_view_assessment_date, "field 'assessmentHistoryDateTv'", TextView.class);
    // The show-notes view and the risk-details view are click targets only, and no activity field
    // receives them.
    view = Utils.findRequiredView(source, R.id.text_view_show_notes, "method 'onShowNotesClicked'");
    notesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onShowNotesClicked();
      }
    });
    // A tap here calls onAssessmentHistoryRiskDetailsClicked on the activity.
    view = Utils.findRequiredView(source, R.id.assessment_history_risk_details, "method 'onAssessmentHistoryRiskDetailsClicked'");
    riskDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAssessmentHistoryRiskDetailsClicked();
      }
    });
  }
}
