/*
 * Concrete QuestionnaireBinding over a ConstraintLayout root with twelve slots: the root at 0 and
 * eleven views found by id at 1 through 11. It hands those views to the base in its own parameter
 * order. It declares no variables and observes no fields, and its binding pass only clears the
 * dirty flag after invalidateAll schedules it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class QuestionnaireFormBinding extends QuestionnaireBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each id maps to the slot index read in the constructor. Adding a view needs a new entry
    // here, a higher count than 12 passed to mapBindings, and a matching cast.
    sViewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.image_view, 2);
    sViewsWithIds.put(R.id.next_button, 3);
    sViewsWithIds.put(R.id.scroll_view, 4);
    sViewsWithIds.put(R.id.fragment_questionnaire_progress_overlay, 5);
    sViewsWithIds.put(R.id.icon_view, 6);
    sViewsWithIds.put(R.id.symptoms_answer_question_title, 7);
    sViewsWithIds.put(R.id.description_text, 8);
    sViewsWithIds.put(R.id.fragment_questionnaire_title_text, 9);
    sViewsWithIds.put(R.id.radio_group, 10);
    sViewsWithIds.put(R.id.fragment_questionnaire_submit_button, 11);
  }
  // views
  private final ConstraintLayout mboundView0;

  public QuestionnaireFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private QuestionnaireFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order. For example, radioGroup comes from slot 10 and
    // nextButton from slot 3. footerText takes slot 7, the view with id
    // symptoms_answer_question_title, while titleText takes slot 9.
    super(bindingComponent, root, 0
        , (com.draretro.ui.components.DynamicRadioGroup) bindings[10]
        , (android.widget.ImageView) bindings[2]
        , (com.draretro.ui.components.OpenSansBoldTextView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.draretro.ui.components.OpenSansBoldButton) bindings[11]
        , (com.draretro.ui.components.ProgressOverlay) bindings[5]
        , (com.draretro.ui.components.OpenSansTextView) bindings[8]
        , (android.widget.ImageView) bindings[6]
        , (com.draretro.ui.components.OpenSansBoldTextView) bindings[7]
        , (android.widget.ScrollView) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * setVariable returns false for every id, since nothing here is bindable.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
