/*
 * Binds the profile_questionnaire_result layout, rooted in a ScrollView, by looking up all nine
 * child views and refusing to build the binding if any is absent. Both inflate overloads inflate
 * detached, optionally add the root to the parent, and then delegate to bind(), which also accepts
 * a view inflated elsewhere. bind() checks the views in a fixed order and reports only the first
 * missing one, by resource name, in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draretro.R;

/**
 * View binding of profile_questionnaire_result: the skin-type result (image, title, description)
 * and the risk-profile result (title, description), each in its own container, with the retake
 * and done buttons.
 */
public final class ProfileQuestionnaireResultBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout skinTypeContainer;

  @NonNull
  public final ImageView skinTypeImage;

  @NonNull
  public final TextView skinTypeTitle;

  @NonNull
  public final TextView skinTypeDescription;

  @NonNull
  public final LinearLayout riskProfileContainer;

  @NonNull
  public final TextView riskProfileTitle;

  @NonNull
  public final TextView riskProfileDescription;

  @NonNull
  public final Button retakeButton;

  @NonNull
  public final Button doneButton;

  /**
   * Only bind() calls this, after every argument has been checked non-null.
   */
  private ProfileQuestionnaireResultBinding(@NonNull ScrollView rootView, @NonNull LinearLayout skinTypeContainer, @NonNull ImageView skinTypeImage, @NonNull TextView skinTypeTitle, @NonNull TextView skinTypeDescription, @NonNull LinearLayout riskProfileContainer, @NonNull TextView riskProfileTitle, @NonNull TextView riskProfileDescription, @NonNull Button retakeButton, @NonNull Button doneButton) {
    this.rootView = rootView;
    this.skinTypeContainer = skinTypeContainer;
    this.skinTypeImage = skinTypeImage;
    this.skinTypeTitle = skinTypeTitle;
    this.skinTypeDescription = skinTypeDescription;
    this.riskProfileContainer = riskProfileContainer;
    this.riskProfileTitle = riskProfileTitle;
    this.riskProfileDescription = riskProfileDescription;
    this.retakeButton = retakeButton;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileQuestionnaireResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileQuestionnaireResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so only layout parameters come from the parent. With attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.profile_questionnaire_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileQuestionnaireResultBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup just attempted, so after a break it names the view that
    // was not found.
    int id;
    // The labelled block works as an early exit: any failed lookup breaks past the return to the
    // error code below. Once all nine lookups succeed, the block ends in the return and the error
    // code is never reached.
    missingId: {
      id = R.id.skin_type_container;
      // findChildViewById searches the root's descendants and returns null when none has the id,
      // which the check turns into a break.
      LinearLayout skinTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (skinTypeContainer == null) {
        break missingId;
      }
      id = R.id.skin_type_image;
      ImageView skinTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (skinTypeImage == null) {
        break missingId;
      }
      id = R.id.skin_type_title;
      TextView skinTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (skinTypeTitle == null) {
        break missingId;
      }
      id = R.id.skin_type_description;
      TextView skinTypeDescription = ViewBindings.findChildViewById(rootView, id);
      if (skinTypeDescription == null) {
        break missingId;
      }
      id = R.id.risk_profile_container;
      LinearLayout riskProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (riskProfileContainer == null) {
        break missingId;
      }
      id = R.id.risk_profile_title;
      TextView riskProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (riskProfileTitle == null) {
        break missingId;
      }
      id = R.id.risk_profile_description;
      TextView riskProfileDescription = ViewBindings.findChildViewById(rootView, id);
      if (riskProfileDescription == null) {
        break missingId;
      }
      id = R.id.retake_button;
      Button retakeButton = ViewBindings.findChildViewById(rootView, id);
      if (retakeButton == null) {
        break missingId;
      }
      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }
      // The root cast expects a ScrollView; any other root type throws ClassCastException even
      // after every child was found.
      return new ProfileQuestionnaireResultBinding((ScrollView) rootView, skinTypeContainer, skinTypeImage, skinTypeTitle, skinTypeDescription, riskProfileContainer, riskProfileTitle, riskProfileDescription, retakeButton, doneButton);
    }
    // getResourceName gives the name in package:type/entry form; for example, it ends in
    // id/done_button when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
