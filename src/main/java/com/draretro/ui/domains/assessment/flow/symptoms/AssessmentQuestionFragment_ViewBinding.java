/*
 * Looks up the question fragment's views, stores them in its fields and attaches debounced click
 * listeners that call clickOnChangingRead, getResult and, for all five symptom cards, onCardClick
 * with the clicked view. Each view that gets a listener is also kept in a private field so that
 * unbind can detach it. unbind nulls the fragment's view fields and listeners and throws if called
 * a second time. Any required view that is missing or of the wrong type makes the constructor
 * throw, with the quoted description in the message.
 */
package com.draretro.ui.domains.assessment.flow.symptoms;

import com.draretro.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.draretro.ui.components.OpenSansButton;

public class AssessmentQuestionFragment_ViewBinding implements Unbinder {
  private AssessmentQuestionFragment target;

  /**
   * These view references exist only so unbind can remove the listeners set in the constructor.
   */
  private View viewChangingReadBtn;

  private View viewGetResultButton;

  private View viewFirstCard;

  private View viewSecondCard;

  private View viewThirdCard;

  private View viewFourthCard;

  private View viewFifthCard;

  public AssessmentQuestionFragment_ViewBinding(final AssessmentQuestionFragment target,
      View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.changing_read_button, "field 'changingReadBtn' and method 'clickOnChangingRead'");
    target.changingReadBtn = Utils.castView(view, R.id.changing_read_button, "field 'changingReadBtn'", TextView.class);
    viewChangingReadBtn = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run the handler
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOnChangingRead();
      }
    });
    target.changingDescription = Utils.findRequiredViewAsType(source, R.id.changing_description, "field 'changingDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.get_result_button, "field 'getResultButton' and method 'getResult'");
    target.getResultButton = Utils.castView(view, R.id.get_result_button, "field 'getResultButton'", OpenSansButton.class);
    viewGetResultButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getResult();
      }
    });
    // Cards get only a click listener here; the CardView field list is filled separately below, so
    // each card id is looked up twice.
    view = Utils.findRequiredView(source, R.id.card_mole_symptom_1, "method 'onCardClick'");
    viewFirstCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so onCardClick can map its id to an answer index.
        target.onCardClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_mole_symptom_2, "method 'onCardClick'");
    viewSecondCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_mole_symptom_3, "method 'onCardClick'");
    viewThirdCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_mole_symptom_4, "method 'onCardClick'");
    viewFourthCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_mole_symptom_5, "method 'onCardClick'");
    viewFifthCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCardClick(v);
      }
    });
    // The lists are built in id order 1 to 5, which sets the index used by loadMoleImages,
    // updateSelections and setChosenBeforeVisibility; since each lookup is required and throws if
    // the view is missing, every list holds all five views.
    target.moleImages = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.mole_image_1, "field 'moleImages'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.mole_image_2, "field 'moleImages'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.mole_image_3, "field 'moleImages'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.mole_image_4, "field 'moleImages'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.mole_image_5, "field 'moleImages'", ImageView.class));
    target.symptomCards = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.card_mole_symptom_1, "field 'symptomCards'", CardView.class), Utils.findRequiredViewAsType(source, R.id.card_mole_symptom_2, "field 'symptomCards'", CardView.class), Utils.findRequiredViewAsType(source, R.id.card_mole_symptom_3, "field 'symptomCards'", CardView.class), Utils.findRequiredViewAsType(source, R.id.card_mole_symptom_4, "field 'symptomCards'", CardView.class), Utils.findRequiredViewAsType(source, R.id.card_mole_symptom_5, "field 'symptomCards'", CardView.class));
    target.moleCheckboxes = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.mole_checkbox_1, "field 'moleCheckboxes'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.mole_checkbox_2, "field 'moleCheckboxes'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.mole_checkbox_3, "field 'moleCheckboxes'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.mole_checkbox_4, "field 'moleCheckboxes'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.mole_checkbox_5, "field 'moleCheckboxes'", CheckBox.class));
    target.chosenBeforeView = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.chosen_before_1, "field 'chosenBeforeView'", TextView.class), Utils.findRequiredViewAsType(source, R.id.chosen_before_2, "field 'chosenBeforeView'", TextView.class), Utils.findRequiredViewAsType(source, R.id.chosen_before_3, "field 'chosenBeforeView'", TextView.class), Utils.findRequiredViewAsType(source, R.id.chosen_before_4, "field 'chosenBeforeView'", TextView.class), Utils.findRequiredViewAsType(source, R.id.chosen_before_5, "field 'chosenBeforeView'", TextView.class));
  }

  @Override
  public void unbind() {
    // The target is cleared before anything else, so a second unbind finds null and throws.
    AssessmentQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changingReadBtn = null;
    target.changingDescription = null;
    target.getResultButton = null;
    target.moleImages = null;
    target.symptomCards = null;
    target.moleCheckboxes = null;
    target.chosenBeforeView = null;

    // Listeners are detached so the views no longer call back into the fragment.
    viewChangingReadBtn.setOnClickListener(null);
    viewChangingReadBtn = null;
    viewGetResultButton.setOnClickListener(null);
    viewGetResultButton = null;
    viewFirstCard.setOnClickListener(null);
    viewFirstCard = null;
    viewSecondCard.setOnClickListener(null);
    viewSecondCard = null;
    viewThirdCard.setOnClickListener(null);
    viewThirdCard = null;
    viewFourthCard.setOnClickListener(null);
    viewFourthCard = null;
    viewFifthCard.setOnClickListener(null);
    viewFifthCard = null;
  }
}
