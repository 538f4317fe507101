/*
 * Turns a layout resource id and an inflated root view into the matching generated ViewDataBinding
 * for the data binding framework. getDataBinder first maps the layout id to a small code through a
 * static table and then checks that the root view carries a tag. It then sends the code to one of
 * three switch helpers, each covering a range of codes. The chosen helper builds a binding only
 * when the tag equals the expected "layout/<name>_0" string. Two lazily filled holder classes
 * answer the reverse questions, tag to layout id and BR id to variable name. Both tables and the
 * switch cases must stay in step.
 */
package com.lorretec.draretro.ac;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.binding2.ActionButtonsBinding;
import app.binding2.ActionButtonsBinding2;
import app.binding2.ActionCardBinding;
import app.binding2.ActionFooterExtendedBinding;
import app.binding2.ActionPanelBinding;
import app.binding2.ActionRowBinding;
import app.binding2.ActivityPartnerLinkingSettingsBinding;
import app.binding2.ActivitySignupInfoBinding;
import app.binding2.ActivitySkinRiskResultBinding;
import app.binding2.BodyMapDetailsBinding;
import app.binding2.ButtonPanelScreenBinding;
import app.binding2.ButtonViewModelBinding;
import app.binding2.ButtonsBinding;
import app.binding2.CameraOverlayLayoutBinding;
import app.binding2.CardMessageBinding;
import app.binding2.CheckStepScreenBinding;
import app.binding2.ClickableButtonBinding;
import app.binding2.ClickableCardScreenBinding;
import app.binding2.ClickableListBinding;
import app.binding2.ClickableRowImplBinding;
import app.binding2.ContentLayoutBinding;
import app.binding2.FormScreenBinding;
import app.binding2.FragmentDeleteAccountSurveyBinding;
import app.binding2.FragmentDeleteSkinSpotBottomSheetBinding;
import app.binding2.FragmentHomeBinding;
import app.binding2.FragmentInboxDetailBinding2;
import app.binding2.FragmentInsuranceLinkingBinding;
import app.binding2.FragmentPartnerLinkingBinding;
import app.binding2.FragmentRealtimePartnerLinkingBottomSheetBinding;
import app.binding2.FragmentRealtimePartnerLinkingCompletedNotInsuredBinding;
import app.binding2.FragmentResetPasswordBinding;
import app.binding2.FrameLinearBinding;
import app.binding2.FrameOnlyBinding;
import app.binding2.HeaderBinding3;
import app.binding2.HeaderCardBinding;
import app.binding2.HomeBottomBarBinding;
import app.binding2.IconLabelBinding;
import app.binding2.ImageOnlyBinding;
import app.binding2.IncludedContentBinding;
import app.binding2.IncludedViewsBinding;
import app.binding2.LabelCardBinding;
import app.binding2.ListItemBinding;
import app.binding2.ListScreenOverlayBinding;
import app.binding2.LoadingFormBinding;
import app.binding2.LoginFormBinding;
import app.binding2.LoginFormImplBinding;
import app.binding2.OnboardingBinding;
import app.binding2.OnboardingHostBinding;
import app.binding2.OnboardingVideoBinding;
import app.binding2.OverlayCardImageBinding;
import app.binding2.PagerControlsBinding;
import app.binding2.PagerScrollBinding;
import app.binding2.PagerToolbarBinding;
import app.binding2.PhotoTipsBinding;
import app.binding2.ProfileBinding;
import app.binding2.ProfileCardBinding;
import app.binding2.ProfileHeaderBinding;
import app.binding2.ProfileHeaderBinding2;
import app.binding2.ProgressCardBinding;
import app.binding2.PurchaseProductBinding;
import app.binding2.PurchaseProductRadioGroupBinding;
import app.binding2.QuestionnaireFormBinding;
import app.binding2.RecyclerListBinding;
import app.binding2.RefreshListScreenBinding;
// unbuilt: import app.binding2.ResultDetailBinding2;
import app.binding2.ResultsScreenBinding;
import app.binding2.ScanOverlayBinding;
// unbuilt: import app.binding2.ScreenDataBinding;
import app.binding2.ScreenDetailBinding;
import app.binding2.ScreenRecyclerBinding;
import app.binding2.ScrollButtonBinding;
import app.binding2.ScrollButtonBinding2;
import app.binding2.ScrollContentBinding2;
import app.binding2.ScrollContentBinding3;
import app.binding2.ScrollContentBinding4;
import app.binding2.ScrollContentBinding5;
import app.binding2.ScrollFormBinding;
import app.binding2.ScrollProgressBinding;
import app.binding2.ScrollTextBinding;
import app.binding2.ScrollableListBinding;
import app.binding2.SecondaryActionsBinding;
import app.binding2.ButtonsBinding;
import app.binding2.SettingsScreenBinding;
import app.binding2.ShimmerCardBinding;
import app.binding2.ShimmerCardBinding3;
import app.binding2.ShimmerContentBinding;
import app.binding2.SimpleFrameBinding;
import app.binding2.SimpleImageBinding;
import app.binding2.SingleTextBinding;
import app.binding2.SmartCheckResultBinding;
import app.binding2.SpotDetailBinding;
import app.binding2.SpotsPanelBinding;
import app.binding2.StepIndicatorBinding;
import app.binding2.SubmitFormBinding;
import app.binding2.SwitchSettingsBindingImpl;
import app.binding2.TabsBinding;
import app.binding2.TextInputComponentBinding;
import app.binding2.TextInputCardBinding2;
import app.binding2.TextInputFormBinding;
import app.binding2.TitleBinding;
import app.binding2.ToolbarContentBinding;
import app.binding2.ToolbarIconBinding;
import app.binding2.VideoDetailBinding;
import app.binding2.ViewActionBarBinding;
import app.binding2.ViewActionDueBinding;
import app.binding2.ViewPagerSheetBinding;

/**
 * The single mapper for this module. The framework passes it a layout id and a view; it answers
 * with a concrete binding, or with null for layouts it does not map. collectDependencies lists one
 * other mapper as its only dependency. Every table here is static and filled once during class
 * initialization. Instances hold no state, so any number of them behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Key is a layout resource id and value is a local code from 1 to 106; each code matches exactly
   * one switch case in the helpers below. SparseIntArray.get returns 0 for an absent key, so 0 can
   * never be used as a code, and getDataBinder treats it as "not mapped". The 105 is only an
   * initial capacity; the array grows to hold all 106 entries.
   */
  private static final SparseIntArray LAYOUT_ID_TO_CODE = new SparseIntArray(105);

  static {
    // Codes are handed out in sequence, and each must equal the case label that checks that
    // layout's tag. For example activity_add_number gets 1, and case 1 in the first helper expects
    // "layout/activity_add_number_0". Renumbering an entry without moving its case would build the
    // wrong binding or throw on a valid tag.
    LAYOUT_ID_TO_CODE.put(R.layout.activity_add_number, 1);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_add_promo_code, 2);
    // A literal resource id stands where the other lines use an R.layout constant, and the lookup
    // treats it the same way. The identical literal is paired with "layout/activity_body_map_0" in
    // InnerLayoutIdLookup, so a tag can be traced back to code 3. Both places have to change
    // together if the id changes.
    LAYOUT_ID_TO_CODE.put(2131558445, 3);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_camera, 4);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_check_spot, 5);
    // Raw literal id for code 6, matched by the same literal under
    // "layout/activity_global_b2_cactivity_0" in InnerLayoutIdLookup. Case 6 checks that tag, so
    // the round trip tag to id to code to tag closes only while the two literals are equal.
    LAYOUT_ID_TO_CODE.put(2131558456, 6);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_health_journey, 7);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_health_journey_questions, 8);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_home, 9);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_home_onboarding, 10);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_inbox, 11);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_insurers, 12);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_onboarding_main, 13);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_partner_linking_settings, 14);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_personal_profile_settings, 15);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_privacy_settings, 16);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_question_general, 17);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_realtime_partner_linking_settings, 18);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_sign_up_main, 19);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_signup_info, 20);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_skin_risk_result, 21);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_study_form, 22);
    LAYOUT_ID_TO_CODE.put(R.layout.activity_us_picture_comparison, 23);
    LAYOUT_ID_TO_CODE.put(R.layout.component_bottom_sheet, 24);
    LAYOUT_ID_TO_CODE.put(R.layout.custom_error_dialog, 25);
    LAYOUT_ID_TO_CODE.put(R.layout.dialog_edit_email, 26);
    LAYOUT_ID_TO_CODE.put(R.layout.dialog_health_journey_cancer_types, 27);
    LAYOUT_ID_TO_CODE.put(R.layout.dialog_health_journey_why_ask, 28);
    LAYOUT_ID_TO_CODE.put(R.layout.dialog_insurance_linking_error, 29);
    LAYOUT_ID_TO_CODE.put(R.layout.dialog_insurance_linking_info, 30);
    LAYOUT_ID_TO_CODE.put(R.layout.dialog_linking_info, 31);
    LAYOUT_ID_TO_CODE.put(R.layout.dialog_realtime_partner_linking_error, 32);
    LAYOUT_ID_TO_CODE.put(R.layout.dialog_skin_tone_intro, 33);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_account_verification, 34);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_camera_us_onboarding, 35);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_check_tutorial, 36);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_delete_account_info, 37);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_delete_account_survey, 38);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_delete_skin_spot_bottom_sheet, 39);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_email_verified, 40);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_health_journey_question, 41);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_health_journey_result, 42);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_velvazo_report_overview, 43);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_home, 44);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_inbox_detail, 45);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_insurance_linking, 46);
    // Raw literal id for code 47. InnerLayoutIdLookup pairs the identical value with
    // "layout/fragment_insurance_linking_completed_0", which is the tag case 47 requires before it
    // builds its binding.
    LAYOUT_ID_TO_CODE.put(2131558663, 47);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_insured, 48);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_insurers_list, 49);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_insurers_new, 50);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_insurers_search, 51);
    // Raw literal id for code 52. It pairs with the same literal under
    // "layout/fragment_linking_completed_0" in the reverse table, and case 52 in the second helper
    // checks that tag.
    LAYOUT_ID_TO_CODE.put(2131558669, 52);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_login, 53);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_my_cases, 54);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_onboarding_b2b_info, 55);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_onboarding_completed, 56);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_onboarding_intro, 57);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_onboarding_intro_page, 58);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_onboarding_prices, 59);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_onboarding_signup_type, 60);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_onboarding_start, 61);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_onboarding_start_b2b, 62);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_partner_linking, 63);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_purchase_product, 64);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_questionnaire, 65);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_realtime_partner_linking, 66);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_realtime_partner_linking_bottom_sheet, 67);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_realtime_partner_linking_completed_not_insured, 68);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_reset_password, 69);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_settings, 70);
    // Raw literal id for code 71. The reverse table stores the same value for
    // "layout/fragment_sign_up_0", which is the tag case 71 tests.
    LAYOUT_ID_TO_CODE.put(2131558702, 71);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_skin_tone_intro, 72);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_skin_tone_intro_page, 73);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_skin_tone_selection, 74);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_skin_tone_summary, 75);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_smart_check_result, 76);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_spanish_study_form, 77);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_spanish_study_success, 78);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_spot_details, 79);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_spot_select_assessment, 80);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_us_assessment_result_bottom_sheet, 81);
    LAYOUT_ID_TO_CODE.put(R.layout.fragment_us_review_picture, 82);
    // The resource is uv_index_fragment, but case 83 checks for the tag
    // "layout/fragment_uv_index_0", and the reverse table uses that tag as well. The tag string,
    // not the resource name, decides whether a view passes, so renaming either side alone makes
    // every view with this layout fail the check.
    LAYOUT_ID_TO_CODE.put(R.layout.uv_index_fragment, 83);
    LAYOUT_ID_TO_CODE.put(R.layout.histo_spot_detail, 84);
    LAYOUT_ID_TO_CODE.put(R.layout.my_spots_item, 85);
    LAYOUT_ID_TO_CODE.put(R.layout.purchase_product_radio_group, 86);
    LAYOUT_ID_TO_CODE.put(R.layout.skin_spot_assessment_us_item, 87);
    LAYOUT_ID_TO_CODE.put(R.layout.skin_tone_bottom_sheet, 88);
    LAYOUT_ID_TO_CODE.put(R.layout.skin_tone_item, 89);
    LAYOUT_ID_TO_CODE.put(R.layout.sv_toolbar, 90);
    LAYOUT_ID_TO_CODE.put(R.layout.text_input_component, 91);
    LAYOUT_ID_TO_CODE.put(R.layout.view_action_bar, 92);
    LAYOUT_ID_TO_CODE.put(R.layout.view_action_due, 93);
    // Codes 94 to 98 and 99 are keyed by raw literal ids. InnerLayoutIdLookup holds the same
    // literals under the view_body_map_rotate, view_bodymap_info_* and view_input_birthdate tags,
    // in the same order. Any change here has to be mirrored there.
    LAYOUT_ID_TO_CODE.put(2131558874, 94);
    LAYOUT_ID_TO_CODE.put(2131558875, 95);
    LAYOUT_ID_TO_CODE.put(2131558876, 96);
    LAYOUT_ID_TO_CODE.put(2131558877, 97);
    LAYOUT_ID_TO_CODE.put(2131558878, 98);
    LAYOUT_ID_TO_CODE.put(2131558888, 99);
    LAYOUT_ID_TO_CODE.put(R.layout.view_main_bar, 100);
    LAYOUT_ID_TO_CODE.put(R.layout.view_popup_body_map_marker, 101);
    LAYOUT_ID_TO_CODE.put(R.layout.view_popup_onboarding, 102);
    LAYOUT_ID_TO_CODE.put(R.layout.view_popup_onboarding_b2b, 103);
    LAYOUT_ID_TO_CODE.put(R.layout.view_popup_tool_tip, 104);
    LAYOUT_ID_TO_CODE.put(R.layout.view_profile_bar, 105);
    // Code 106 lies beyond the first 105 codes. getDataBinder computes (106 - 1) / 50 = 2, which
    // routes it to the third helper, and that helper has a case 106 for the "layout/footer_0" tag.
    LAYOUT_ID_TO_CODE.put(R.layout.footer, 106);
  }

  /**
   * Builds the binding for codes 1 to 50. The switch selects the case for the code, and inside it
   * the view's tag must equal that layout's "layout/<name>_0" string. On a match, the
   * DataBindingComponent and view go straight to the binding's constructor. Any other tag ends in
   * IllegalArgumentException. A code outside the switch falls through to the final null, but
   * getDataBinder only calls this helper for codes whose bucket is 0.
   */
  private final ViewDataBinding createBindingsForIds1To50(DataBindingComponent component,
      View view, int layoutId, Object tag) {
    switch(layoutId) {
        case  1: {
          // The literal is the receiver of equals, so a tag that is not a String, or a String for
          // another layout, simply yields false and reaches the throw rather than a cast error.
          // The "_0" suffix is part of the expected string and has to match exactly.
          if ("layout/activity_add_number_0".equals(tag)) {
            return new ProfileBinding(component, view);
          }
          // The message includes the received tag through string concatenation, which calls the
          // tag's toString. This lets a mismatch show which layout's tag actually reached this
          // case.
          throw new IllegalArgumentException("The tag for activity_add_number is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_add_promo_code_0".equals(tag)) {
            return new TextInputCardBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_promo_code is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_body_map_0".equals(tag)) {
            return new BodyMapDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_body_map is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_camera_0".equals(tag)) {
            return new CameraOverlayLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_check_spot_0".equals(tag)) {
            return new CheckStepScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_spot is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_global_b2_cactivity_0".equals(tag)) {
            return new HeaderBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_global_b2_cactivity is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_health_journey_0".equals(tag)) {
            return new SettingsScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_health_journey is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_health_journey_questions_0".equals(tag)) {
            return new PagerToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_health_journey_questions is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_home_0".equals(tag)) {
            return new HomeBottomBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_home_onboarding_0".equals(tag)) {
            return new OnboardingHostBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_onboarding is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_inbox_0".equals(tag)) {
            return new CardMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inbox is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_insurers_0".equals(tag)) {
            return new SimpleImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_insurers is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_onboarding_main_0".equals(tag)) {
            return new FrameOnlyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding_main is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/activity_partner_linking_settings_0".equals(tag)) {
            return new ActivityPartnerLinkingSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_partner_linking_settings is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/activity_personal_profile_settings_0".equals(tag)) {
            return new IncludedContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_profile_settings is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/activity_privacy_settings_0".equals(tag)) {
            return new SwitchSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_settings is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/activity_question_general_0".equals(tag)) {
            return new PagerControlsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question_general is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/activity_realtime_partner_linking_settings_0".equals(tag)) {
            return new FrameLinearBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_realtime_partner_linking_settings is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/activity_sign_up_main_0".equals(tag)) {
            return new StepIndicatorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_up_main is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/activity_signup_info_0".equals(tag)) {
            return new ActivitySignupInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signup_info is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/activity_skin_risk_result_0".equals(tag)) {
            return new ActivitySkinRiskResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_skin_risk_result is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/activity_study_form_0".equals(tag)) {
            return new SimpleFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_study_form is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/activity_us_picture_comparison_0".equals(tag)) {
            return new ScreenRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_us_picture_comparison is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/component_bottom_sheet_0".equals(tag)) {
            return new TitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for component_bottom_sheet is invalid. Received: " + tag);
        }
        // custom_error_dialog (code 25) and footer (code 106) both produce a ButtonsBinding, so
        // one binding class serves two layouts. A change to that class's constructor affects both
        // cases.
        case  25: {
          if ("layout/custom_error_dialog_0".equals(tag)) {
            return new ButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_error_dialog is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/dialog_edit_email_0".equals(tag)) {
            return new LoadingFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edit_email is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/dialog_health_journey_cancer_types_0".equals(tag)) {
            return new ScrollButtonBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_health_journey_cancer_types is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/dialog_health_journey_why_ask_0".equals(tag)) {
            return new PhotoTipsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_health_journey_why_ask is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/dialog_insurance_linking_error_0".equals(tag)) {
            return new ActionRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_insurance_linking_error is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/dialog_insurance_linking_info_0".equals(tag)) {
            return new ActionButtonsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_insurance_linking_info is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/dialog_linking_info_0".equals(tag)) {
            return new SecondaryActionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_linking_info is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/dialog_realtime_partner_linking_error_0".equals(tag)) {
            return new ActionFooterExtendedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_realtime_partner_linking_error is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/dialog_skin_tone_intro_0".equals(tag)) {
            return new ViewPagerSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_skin_tone_intro is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/fragment_account_verification_0".equals(tag)) {
// unbuilt:             return new ResultDetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_verification is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/fragment_camera_us_onboarding_0".equals(tag)) {
            return new ProfileCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_us_onboarding is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/fragment_check_tutorial_0".equals(tag)) {
            return new VideoDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_check_tutorial is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/fragment_delete_account_info_0".equals(tag)) {
            return new ToolbarContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_account_info is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/fragment_delete_account_survey_0".equals(tag)) {
            return new FragmentDeleteAccountSurveyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_account_survey is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/fragment_delete_skin_spot_bottom_sheet_0".equals(tag)) {
            return new FragmentDeleteSkinSpotBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_skin_spot_bottom_sheet is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/fragment_email_verified_0".equals(tag)) {
            return new OverlayCardImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_verified is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/fragment_health_journey_question_0".equals(tag)) {
            return new ScrollTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_journey_question is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/fragment_health_journey_result_0".equals(tag)) {
            return new ClickableButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_health_journey_result is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/fragment_velvazo_report_overview_0".equals(tag)) {
            return new RecyclerListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_velvazo_report_overview is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/fragment_inbox_detail_0".equals(tag)) {
            return new FragmentInboxDetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inbox_detail is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/fragment_insurance_linking_0".equals(tag)) {
            return new FragmentInsuranceLinkingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_insurance_linking is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/fragment_insurance_linking_completed_0".equals(tag)) {
            return new ScrollProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_insurance_linking_completed is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/fragment_insured_0".equals(tag)) {
            return new ScrollButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_insured is invalid. Received: " + tag);
        }
        case  49: {
          if ("layout/fragment_insurers_list_0".equals(tag)) {
            return new ButtonViewModelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_insurers_list is invalid. Received: " + tag);
        }
        case  50: {
          if ("layout/fragment_insurers_new_0".equals(tag)) {
            return new LoginFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_insurers_new is invalid. Received: " + tag);
        }
    }
    // Reached only when no case matches the code. getDataBinder passes this null through to its
    // caller.
    return null;
  }

  /**
   * Same pattern as the first helper, for codes 51 to 100. For example, fragment_login maps to
   * code 53, getDataBinder computes (53 - 1) / 50 = 1 and calls this method, and case 53 returns
   * LoginFormImplBinding when the tag is "layout/fragment_login_0". A code outside 51 to 100
   * returns null here.
   */
  private final ViewDataBinding createBindingsForIds51To100(DataBindingComponent component,
      View view, int layoutId, Object tag) {
    switch(layoutId) {
        case  51: {
          if ("layout/fragment_insurers_search_0".equals(tag)) {
            return new SubmitFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_insurers_search is invalid. Received: " + tag);
        }
        case  52: {
          if ("layout/fragment_linking_completed_0".equals(tag)) {
            return new ScrollContentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_linking_completed is invalid. Received: " + tag);
        }
        case  53: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new LoginFormImplBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  54: {
          if ("layout/fragment_my_cases_0".equals(tag)) {
            return new RefreshListScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_cases is invalid. Received: " + tag);
        }
        case  55: {
          if ("layout/fragment_onboarding_b2b_info_0".equals(tag)) {
            return new ScrollContentBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_b2b_info is invalid. Received: " + tag);
        }
        case  56: {
          if ("layout/fragment_onboarding_completed_0".equals(tag)) {
            return new ProfileHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_completed is invalid. Received: " + tag);
        }
        case  57: {
          if ("layout/fragment_onboarding_intro_0".equals(tag)) {
            return new OnboardingVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_intro is invalid. Received: " + tag);
        }
        case  58: {
          if ("layout/fragment_onboarding_intro_page_0".equals(tag)) {
            return new SingleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_intro_page is invalid. Received: " + tag);
        }
        case  59: {
          if ("layout/fragment_onboarding_prices_0".equals(tag)) {
            return new ListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_prices is invalid. Received: " + tag);
        }
        case  60: {
          if ("layout/fragment_onboarding_signup_type_0".equals(tag)) {
            return new ScrollContentBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_signup_type is invalid. Received: " + tag);
        }
        case  61: {
          if ("layout/fragment_onboarding_start_0".equals(tag)) {
            return new ContentLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_start is invalid. Received: " + tag);
        }
        case  62: {
          if ("layout/fragment_onboarding_start_b2b_0".equals(tag)) {
            return new ActionPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding_start_b2b is invalid. Received: " + tag);
        }
        case  63: {
          if ("layout/fragment_partner_linking_0".equals(tag)) {
            return new FragmentPartnerLinkingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_partner_linking is invalid. Received: " + tag);
        }
        case  64: {
          if ("layout/fragment_purchase_product_0".equals(tag)) {
            return new PurchaseProductBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchase_product is invalid. Received: " + tag);
        }
        case  65: {
          if ("layout/fragment_questionnaire_0".equals(tag)) {
            return new QuestionnaireFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_questionnaire is invalid. Received: " + tag);
        }
        case  66: {
          if ("layout/fragment_realtime_partner_linking_0".equals(tag)) {
            return new ScrollFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_realtime_partner_linking is invalid. Received: " + tag);
        }
        case  67: {
          if ("layout/fragment_realtime_partner_linking_bottom_sheet_0".equals(tag)) {
            return new FragmentRealtimePartnerLinkingBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_realtime_partner_linking_bottom_sheet is invalid. Received: " + tag);
        }
        case  68: {
          if ("layout/fragment_realtime_partner_linking_completed_not_insured_0".equals(tag)) {
            return new FragmentRealtimePartnerLinkingCompletedNotInsuredBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_realtime_partner_linking_completed_not_insured is invalid. Received: " + tag);
        }
        case  69: {
          if ("layout/fragment_reset_password_0".equals(tag)) {
            return new FragmentResetPasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
        }
        case  70: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new ScreenDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  71: {
          if ("layout/fragment_sign_up_0".equals(tag)) {
// unbuilt:             return new ScreenDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
        }
        case  72: {
          if ("layout/fragment_skin_tone_intro_0".equals(tag)) {
            return new PagerScrollBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_skin_tone_intro is invalid. Received: " + tag);
        }
        case  73: {
          if ("layout/fragment_skin_tone_intro_page_0".equals(tag)) {
            return new ImageOnlyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_skin_tone_intro_page is invalid. Received: " + tag);
        }
        case  74: {
          if ("layout/fragment_skin_tone_selection_0".equals(tag)) {
            return new OnboardingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_skin_tone_selection is invalid. Received: " + tag);
        }
        case  75: {
          if ("layout/fragment_skin_tone_summary_0".equals(tag)) {
            return new ResultsScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_skin_tone_summary is invalid. Received: " + tag);
        }
        case  76: {
          if ("layout/fragment_smart_check_result_0".equals(tag)) {
            return new SmartCheckResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_smart_check_result is invalid. Received: " + tag);
        }
        case  77: {
          if ("layout/fragment_spanish_study_form_0".equals(tag)) {
            return new FormScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spanish_study_form is invalid. Received: " + tag);
        }
        case  78: {
          if ("layout/fragment_spanish_study_success_0".equals(tag)) {
            return new ButtonPanelScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spanish_study_success is invalid. Received: " + tag);
        }
        case  79: {
          if ("layout/fragment_spot_details_0".equals(tag)) {
            return new SpotDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spot_details is invalid. Received: " + tag);
        }
        case  80: {
          if ("layout/fragment_spot_select_assessment_0".equals(tag)) {
            return new ListScreenOverlayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_spot_select_assessment is invalid. Received: " + tag);
        }
        case  81: {
          if ("layout/fragment_us_assessment_result_bottom_sheet_0".equals(tag)) {
            return new ScrollContentBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_us_assessment_result_bottom_sheet is invalid. Received: " + tag);
        }
        case  82: {
          if ("layout/fragment_us_review_picture_0".equals(tag)) {
            return new ScanOverlayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_us_review_picture is invalid. Received: " + tag);
        }
        // The tag expected here, "layout/fragment_uv_index_0", differs in word order from the
        // resource uv_index_fragment that the static table maps to code 83. A view inflated from
        // that resource must carry this tag to pass.
        case  83: {
          if ("layout/fragment_uv_index_0".equals(tag)) {
            return new ProfileHeaderBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_uv_index is invalid. Received: " + tag);
        }
        case  84: {
          if ("layout/histo_spot_detail_0".equals(tag)) {
            return new HeaderCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for histo_spot_detail is invalid. Received: " + tag);
        }
        case  85: {
          if ("layout/my_spots_item_0".equals(tag)) {
            return new ShimmerCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for my_spots_item is invalid. Received: " + tag);
        }
        case  86: {
          if ("layout/purchase_product_radio_group_0".equals(tag)) {
            return new PurchaseProductRadioGroupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for purchase_product_radio_group is invalid. Received: " + tag);
        }
        case  87: {
          if ("layout/skin_spot_assessment_us_item_0".equals(tag)) {
            return new ProgressCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_spot_assessment_us_item is invalid. Received: " + tag);
        }
        case  88: {
          if ("layout/skin_tone_bottom_sheet_0".equals(tag)) {
            return new ScrollableListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_tone_bottom_sheet is invalid. Received: " + tag);
        }
        case  89: {
          if ("layout/skin_tone_item_0".equals(tag)) {
            return new IconLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for skin_tone_item is invalid. Received: " + tag);
        }
        case  90: {
          if ("layout/sv_toolbar_0".equals(tag)) {
            return new ToolbarIconBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sv_toolbar is invalid. Received: " + tag);
        }
        case  91: {
          if ("layout/text_input_component_0".equals(tag)) {
            return new TextInputComponentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for text_input_component is invalid. Received: " + tag);
        }
        case  92: {
          if ("layout/view_action_bar_0".equals(tag)) {
            return new ViewActionBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_action_bar is invalid. Received: " + tag);
        }
        case  93: {
          if ("layout/view_action_due_0".equals(tag)) {
            return new ViewActionDueBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_action_due is invalid. Received: " + tag);
        }
        case  94: {
          if ("layout/view_body_map_rotate_0".equals(tag)) {
            return new ActionButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_body_map_rotate is invalid. Received: " + tag);
        }
        case  95: {
          if ("layout/view_bodymap_info_initial_0".equals(tag)) {
            return new LabelCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_bodymap_info_initial is invalid. Received: " + tag);
        }
        case  96: {
          if ("layout/view_bodymap_info_new_spot_0".equals(tag)) {
            return new ClickableRowImplBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_bodymap_info_new_spot is invalid. Received: " + tag);
        }
        case  97: {
          if ("layout/view_bodymap_info_selected_spot_0".equals(tag)) {
            return new SpotsPanelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_bodymap_info_selected_spot is invalid. Received: " + tag);
        }
        case  98: {
          if ("layout/view_bodymap_info_selected_spot_us_0".equals(tag)) {
            return new ClickableListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_bodymap_info_selected_spot_us is invalid. Received: " + tag);
        }
        case  99: {
          if ("layout/view_input_birthdate_0".equals(tag)) {
            return new TextInputFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_input_birthdate is invalid. Received: " + tag);
        }
        case  100: {
          if ("layout/view_main_bar_0".equals(tag)) {
            return new IncludedViewsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_main_bar is invalid. Received: " + tag);
        }
    }
    // Null when the code has no case in this range.
    return null;
  }

  /**
   * Handles the last bucket, codes 101 through 106; the method name ends at 105, but the switch
   * also holds case 106. Every code from 101 to 149 would be routed here by getDataBinder, and
   * those without a case return null.
   */
  private final ViewDataBinding createBindingsForIds101To105(DataBindingComponent component,
      View view, int layoutId, Object tag) {
    switch(layoutId) {
        case  101: {
          if ("layout/view_popup_body_map_marker_0".equals(tag)) {
            return new ShimmerCardBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for view_popup_body_map_marker is invalid. Received: " + tag);
        }
        case  102: {
          if ("layout/view_popup_onboarding_0".equals(tag)) {
            return new TabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_popup_onboarding is invalid. Received: " + tag);
        }
        case  103: {
          if ("layout/view_popup_onboarding_b2b_0".equals(tag)) {
            return new ClickableCardScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_popup_onboarding_b2b is invalid. Received: " + tag);
        }
        case  104: {
          if ("layout/view_popup_tool_tip_0".equals(tag)) {
            return new ActionCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_popup_tool_tip is invalid. Received: " + tag);
        }
        case  105: {
          if ("layout/view_profile_bar_0".equals(tag)) {
            return new ShimmerContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_profile_bar is invalid. Received: " + tag);
        }
        // Code 106 comes from the footer entry in the static table. It builds the same
        // ButtonsBinding class as code 25, but only when the tag is "layout/footer_0".
        case  106: {
          if ("layout/footer_0".equals(tag)) {
            return new ButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for footer is invalid. Received: " + tag);
        }
    }
    // Null for a code in this bucket that has no case.
    return null;
  }

  /**
   * Gives the framework the other mappers to consult alongside this one. The only entry is the
   * library's base-adapters mapper, so layouts that mapper knows stay available through this
   * module.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 1 matches the single mapper added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Steps: look up the layout id's code; if the layout is unmapped, return null without touching
   * the view. Otherwise read the root view's tag, throw RuntimeException if it is null, then
   * dispatch by bucket. The chosen helper either returns a new binding or throws
   * IllegalArgumentException for a wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an id not in the table. That makes 0 the "not mapped"
    // marker, and the check below relies on it.
    int localizedLayoutId = LAYOUT_ID_TO_CODE.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be mapped, so views from unmapped
      // layouts never need a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Subtracting 1 keeps each multiple of 50 in the lower bucket. Code 1 gives 0 and code 50
      // gives 49 / 50 = 0, so both go to the first helper. Code 51 gives 1 and code 100 gives 99 /
      // 50 = 1, so both go to the second. Code 101 gives 2 and code 106 gives 105 / 50 = 2, so
      // both go to the third. A bucket of 3 or more has no case and falls to the final null.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return createBindingsForIds1To50(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingsForIds51To100(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return createBindingsForIds101To105(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null for an id absent from LAYOUT_ID_TO_CODE, for a code in a bucket with no case, or for a
    // helper that returned null.
    return null;
  }

  /**
   * Overload for a layout whose root spans several views. Null or empty input returns null at
   * once. For a mapped layout, only the first view's tag is read, and a null tag throws
   * RuntimeException. In every other path the method returns null and builds no binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null check comes first so that views.length is never read on a null array, and views[0]
    // is never read on an empty one.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same code lookup as the single-view overload, with 0 for an unmapped layout id.
    int localizedLayoutId = LAYOUT_ID_TO_CODE.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on later views in the array play no part here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that gets past the guards ends here with null.
    return null;
  }

  /**
   * The layout id for a root tag such as "layout/fragment_login_0", or 0 for a tag not in the
   * table.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns the same 0 that an unknown tag gets, without consulting the map.
    if (tag == null) {
      return 0;
    }
    // The Integer result is checked for null before unboxing. Without that check, an unknown tag
    // would throw NullPointerException when converted to int.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The variable name for a BR id, or null for an id no binding uses.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold. Any id not found among BR's public
    // fields therefore comes back as null.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder for the BR id to name table. Java initializes a nested class on first use, so the
   * reflection below runs only when convertBrIdToString is first called, not when the mapper is
   * loaded.
   */
  private static class InnerBrLookup {
    /**
     * Initial capacity 17; the SparseArray grows if BR has more fields.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(17);

    static {
      // getFields returns the public fields of the BR class. getInt(null) reads each one as a
      // static int, and its name becomes the value stored under that int. If two fields hold the
      // same int, the one visited last overwrites the other, and getFields promises no order.
      for (java.lang.reflect.Field field : app.binding2.BR.class.getFields()) {
        try {
          // A field that cannot be read is skipped without error, so it simply has no entry and
          // convertBrIdToString returns null for its value.
          sKeys.put(field.getInt(null), field.getName());
        } catch (IllegalAccessException ignored) {
        }
      }
    }
  }

  /**
   * Holder for the tag to layout id table, the reverse of the tag checks in the switch helpers.
   * Like InnerBrLookup, it is filled on first use, here the first getLayoutId call with a non-null
   * tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 105 is only the initial capacity; the HashMap resizes as entries are added.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(105);

    static {
      // Each key is a root tag of the form "layout/<name>_0", and each value is a layout id that
      // is also a key in LAYOUT_ID_TO_CODE. Example round trip: "layout/fragment_login_0" gives
      // R.layout.fragment_login, which maps to code 53, and case 53 checks that same tag. Adding a
      // layout means updating this map, the code table and a switch case together.
      sKeys.put("layout/activity_add_number_0", R.layout.activity_add_number);
      sKeys.put("layout/activity_add_promo_code_0", R.layout.activity_add_promo_code);
      sKeys.put("layout/activity_body_map_0", 2131558445);
      sKeys.put("layout/activity_camera_0", R.layout.activity_camera);
      sKeys.put("layout/activity_check_spot_0", R.layout.activity_check_spot);
      sKeys.put("layout/activity_global_b2_cactivity_0", 2131558456);
      sKeys.put("layout/activity_health_journey_0", R.layout.activity_health_journey);
      sKeys.put("layout/activity_health_journey_questions_0", R.layout.activity_health_journey_questions);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_home_onboarding_0", R.layout.activity_home_onboarding);
      sKeys.put("layout/activity_inbox_0", R.layout.activity_inbox);
      sKeys.put("layout/activity_insurers_0", R.layout.activity_insurers);
      sKeys.put("layout/activity_onboarding_main_0", R.layout.activity_onboarding_main);
      sKeys.put("layout/activity_partner_linking_settings_0", R.layout.activity_partner_linking_settings);
      sKeys.put("layout/activity_personal_profile_settings_0", R.layout.activity_personal_profile_settings);
      sKeys.put("layout/activity_privacy_settings_0", R.layout.activity_privacy_settings);
      sKeys.put("layout/activity_question_general_0", R.layout.activity_question_general);
      sKeys.put("layout/activity_realtime_partner_linking_settings_0", R.layout.activity_realtime_partner_linking_settings);
      sKeys.put("layout/activity_sign_up_main_0", R.layout.activity_sign_up_main);
      sKeys.put("layout/activity_signup_info_0", R.layout.activity_signup_info);
      sKeys.put("layout/activity_skin_risk_result_0", R.layout.activity_skin_risk_result);
      sKeys.put("layout/activity_study_form_0", R.layout.activity_study_form);
      sKeys.put("layout/activity_us_picture_comparison_0", R.layout.activity_us_picture_comparison);
      sKeys.put("layout/component_bottom_sheet_0", R.layout.component_bottom_sheet);
      sKeys.put("layout/custom_error_dialog_0", R.layout.custom_error_dialog);
      sKeys.put("layout/dialog_edit_email_0", R.layout.dialog_edit_email);
      sKeys.put("layout/dialog_health_journey_cancer_types_0", R.layout.dialog_health_journey_cancer_types);
      sKeys.put("layout/dialog_health_journey_why_ask_0", R.layout.dialog_health_journey_why_ask);
      sKeys.put("layout/dialog_insurance_linking_error_0", R.layout.dialog_insurance_linking_error);
      sKeys.put("layout/dialog_insurance_linking_info_0", R.layout.dialog_insurance_linking_info);
      sKeys.put("layout/dialog_linking_info_0", R.layout.dialog_linking_info);
      sKeys.put("layout/dialog_realtime_partner_linking_error_0", R.layout.dialog_realtime_partner_linking_error);
      sKeys.put("layout/dialog_skin_tone_intro_0", R.layout.dialog_skin_tone_intro);
      sKeys.put("layout/fragment_account_verification_0", R.layout.fragment_account_verification);
      sKeys.put("layout/fragment_camera_us_onboarding_0", R.layout.fragment_camera_us_onboarding);
      sKeys.put("layout/fragment_check_tutorial_0", R.layout.fragment_check_tutorial);
      sKeys.put("layout/fragment_delete_account_info_0", R.layout.fragment_delete_account_info);
      sKeys.put("layout/fragment_delete_account_survey_0", R.layout.fragment_delete_account_survey);
      sKeys.put("layout/fragment_delete_skin_spot_bottom_sheet_0", R.layout.fragment_delete_skin_spot_bottom_sheet);
      sKeys.put("layout/fragment_email_verified_0", R.layout.fragment_email_verified);
      sKeys.put("layout/fragment_health_journey_question_0", R.layout.fragment_health_journey_question);
      // Placed out of sequence, but HashMap lookups do not depend on insertion order. The footer
      // tag resolves to the same id that LAYOUT_ID_TO_CODE maps to code 106.
      sKeys.put("layout/footer_0", R.layout.footer);
      sKeys.put("layout/fragment_health_journey_result_0", R.layout.fragment_health_journey_result);
      sKeys.put("layout/fragment_velvazo_report_overview_0", R.layout.fragment_velvazo_report_overview);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_inbox_detail_0", R.layout.fragment_inbox_detail);
      sKeys.put("layout/fragment_insurance_linking_0", R.layout.fragment_insurance_linking);
      // Same literal id that LAYOUT_ID_TO_CODE maps to code 47, whose case expects this tag.
      sKeys.put("layout/fragment_insurance_linking_completed_0", 2131558663);
      sKeys.put("layout/fragment_insured_0", R.layout.fragment_insured);
      sKeys.put("layout/fragment_insurers_list_0", R.layout.fragment_insurers_list);
      sKeys.put("layout/fragment_insurers_new_0", R.layout.fragment_insurers_new);
      sKeys.put("layout/fragment_insurers_search_0", R.layout.fragment_insurers_search);
      sKeys.put("layout/fragment_linking_completed_0", 2131558669);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_my_cases_0", R.layout.fragment_my_cases);
      sKeys.put("layout/fragment_onboarding_b2b_info_0", R.layout.fragment_onboarding_b2b_info);
      sKeys.put("layout/fragment_onboarding_completed_0", R.layout.fragment_onboarding_completed);
      sKeys.put("layout/fragment_onboarding_intro_0", R.layout.fragment_onboarding_intro);
      sKeys.put("layout/fragment_onboarding_intro_page_0", R.layout.fragment_onboarding_intro_page);
      sKeys.put("layout/fragment_onboarding_prices_0", R.layout.fragment_onboarding_prices);
      sKeys.put("layout/fragment_onboarding_signup_type_0", R.layout.fragment_onboarding_signup_type);
      sKeys.put("layout/fragment_onboarding_start_0", R.layout.fragment_onboarding_start);
      sKeys.put("layout/fragment_onboarding_start_b2b_0", R.layout.fragment_onboarding_start_b2b);
      sKeys.put("layout/fragment_partner_linking_0", R.layout.fragment_partner_linking);
      sKeys.put("layout/fragment_purchase_product_0", R.layout.fragment_purchase_product);
      sKeys.put("layout/fragment_questionnaire_0", R.layout.fragment_questionnaire);
      sKeys.put("layout/fragment_realtime_partner_linking_0", R.layout.fragment_realtime_partner_linking);
      sKeys.put("layout/fragment_realtime_partner_linking_bottom_sheet_0", R.layout.fragment_realtime_partner_linking_bottom_sheet);
      sKeys.put("layout/fragment_realtime_partner_linking_completed_not_insured_0", R.layout.fragment_realtime_partner_linking_completed_not_insured);
      sKeys.put("layout/fragment_reset_password_0", R.layout.fragment_reset_password);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      // Same literal id that LAYOUT_ID_TO_CODE maps to code 71.
      sKeys.put("layout/fragment_sign_up_0", 2131558702);
      sKeys.put("layout/fragment_skin_tone_intro_0", R.layout.fragment_skin_tone_intro);
      sKeys.put("layout/fragment_skin_tone_intro_page_0", R.layout.fragment_skin_tone_intro_page);
      sKeys.put("layout/fragment_skin_tone_selection_0", R.layout.fragment_skin_tone_selection);
      sKeys.put("layout/fragment_skin_tone_summary_0", R.layout.fragment_skin_tone_summary);
      sKeys.put("layout/fragment_smart_check_result_0", R.layout.fragment_smart_check_result);
      sKeys.put("layout/fragment_spanish_study_form_0", R.layout.fragment_spanish_study_form);
      sKeys.put("layout/fragment_spanish_study_success_0", R.layout.fragment_spanish_study_success);
      sKeys.put("layout/fragment_spot_details_0", R.layout.fragment_spot_details);
      sKeys.put("layout/fragment_spot_select_assessment_0", R.layout.fragment_spot_select_assessment);
      sKeys.put("layout/fragment_us_assessment_result_bottom_sheet_0", R.layout.fragment_us_assessment_result_bottom_sheet);
      sKeys.put("layout/fragment_us_review_picture_0", R.layout.fragment_us_review_picture);
      // The tag name and the resource name differ here: the tag "layout/fragment_uv_index_0"
      // resolves to R.layout.uv_index_fragment, which is code 83 in the other table.
      sKeys.put("layout/fragment_uv_index_0", R.layout.uv_index_fragment);
      sKeys.put("layout/histo_spot_detail_0", R.layout.histo_spot_detail);
      sKeys.put("layout/my_spots_item_0", R.layout.my_spots_item);
      sKeys.put("layout/purchase_product_radio_group_0", R.layout.purchase_product_radio_group);
      sKeys.put("layout/skin_spot_assessment_us_item_0", R.layout.skin_spot_assessment_us_item);
      sKeys.put("layout/skin_tone_bottom_sheet_0", R.layout.skin_tone_bottom_sheet);
      sKeys.put("layout/skin_tone_item_0", R.layout.skin_tone_item);
      sKeys.put("layout/sv_toolbar_0", R.layout.sv_toolbar);
      sKeys.put("layout/text_input_component_0", R.layout.text_input_component);
      sKeys.put("layout/view_action_bar_0", R.layout.view_action_bar);
      sKeys.put("layout/view_action_due_0", R.layout.view_action_due);
      // These literal ids, and the one for view_input_birthdate, equal the raw keys given codes 94
      // to 99 in LAYOUT_ID_TO_CODE. The two tables only agree while each pair of literals stays
      // identical.
      sKeys.put("layout/view_body_map_rotate_0", 2131558874);
      sKeys.put("layout/view_bodymap_info_initial_0", 2131558875);
      sKeys.put("layout/view_bodymap_info_new_spot_0", 2131558876);
      sKeys.put("layout/view_bodymap_info_selected_spot_0", 2131558877);
      sKeys.put("layout/view_bodymap_info_selected_spot_us_0", 2131558878);
      sKeys.put("layout/view_input_birthdate_0", 2131558888);
      sKeys.put("layout/view_main_bar_0", R.layout.view_main_bar);
      sKeys.put("layout/view_popup_body_map_marker_0", R.layout.view_popup_body_map_marker);
      sKeys.put("layout/view_popup_onboarding_0", R.layout.view_popup_onboarding);
      sKeys.put("layout/view_popup_onboarding_b2b_0", R.layout.view_popup_onboarding_b2b);
      sKeys.put("layout/view_popup_tool_tip_0", R.layout.view_popup_tool_tip);
      // Last entry; with the footer tag above, every code from 1 to 106 has a tag here pointing
      // back to its layout id.
      sKeys.put("layout/view_profile_bar_0", R.layout.view_profile_bar);
    }
  }
}
