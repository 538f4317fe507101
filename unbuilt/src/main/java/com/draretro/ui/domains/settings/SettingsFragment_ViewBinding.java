/*
 * Binds a SettingsFragment to its inflated layout. The constructor looks up each required view
 * under source and stores nine display views and six clickable views in the fragment's fields. It
 * also attaches a debounced click listener to nineteen views, each forwarding to a fragment
 * method. unbind undoes this in a fixed order: it marks the binding cleared, nulls every assigned
 * field, then walks CLICKABLE_IDS to remove each listener before dropping source. A missing view
 * or a view of the wrong class makes the constructor fail at bind time, and a second unbind throws
 * because the first left target null.
 */
package com.draretro.ui.domains.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorretec.draretro.ac.R;
import com.draretro.ui.components.OpenSansButton;
import com.draretro.ui.components.OpenSansItalicTextView;
import com.draretro.ui.components.OpenSansTextView;

/**
 * Fills the view fields of a SettingsFragment from the inflated view hierarchy and wires up its
 * click handlers. Each quoted string names the target field or method it serves, so it should
 * follow any rename in SettingsFragment.
 */
public class SettingsFragment_ViewBinding implements Unbinder {
    /**
     * Holds the ids of all nineteen views that receive a listener in the constructor, in the same
     * order. unbind uses this list to clear those listeners, so an id bound in the constructor but
     * left out here keeps its listener, and with it the fragment, after unbind.
     */
    private static final int[] CLICKABLE_IDS = {
            R.id.settings_promo_code, R.id.settings_link_insurance_partner, R.id.settings_partner_linking,
            R.id.settings_feedback_bt, R.id.settings_delete_account_bt, R.id.referral_code_button,
            R.id.settings_privacy_bt, R.id.settings_reminder_bt, R.id.settings_terms_bt,
            R.id.settings_privacy_settings_bt, R.id.settings_logout_bt, R.id.account_type_btn,
            R.id.settings_personal_details_bt, R.id.settings_change_password_bt, R.id.settings_faq,
            R.id.settings_leave_rating, R.id.settings_ifu, R.id.instruction_info_iv, R.id.settings_library
    };

    /**
     * Set in the constructor and nulled by unbind; a null value is how unbind detects that it has
     * already run.
     */
    private SettingsFragment target;

    /**
     * Kept only so that unbind can find the clickable views again by id, and released once their
     * listeners are cleared.
     */
    private View source;

    /**
     * Every listener below captures target, so it must not be reassigned in this constructor. Each
     * listener keeps the fragment reachable for as long as its view holds that listener.
     */
    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        this.target = target;
        this.source = source;
        // The class passed with each id must fit the field's declared type in SettingsFragment, so
        // changing a field's type means changing the class here too.
        target.toolbarTv = Utils.findRequiredViewAsType(source, R.id.toolbar_tv, "field 'toolbarTv'", TextView.class);
        target.accountTypeLabel = Utils.findRequiredViewAsType(source, R.id.account_type_label, "field 'accountTypeLabel'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.settings_content_container_ll, "field 'content'", ScrollView.class);
        target.versionInfoTv = Utils.findRequiredViewAsType(source, R.id.appVersionTv, "field 'versionInfoTv'", TextView.class);
        target.ceCertifiedTv = Utils.findRequiredViewAsType(source, R.id.ceCertifiedTv, "field 'ceCertifiedTv'", TextView.class);
        // findRequiredViewAsType throws when the id is missing under source or the view found is
        // not of the given class, so each of these lines fails binding for a layout that lacks or
        // retypes the view.
        target.companyInfoTv = Utils.findRequiredViewAsType(source, R.id.company_information_tv, "field 'companyInfoTv'", OpenSansTextView.class);
        target.businessPartnerContainer = Utils.findRequiredViewAsType(source, R.id.business_partner_container, "field 'businessPartnerContainer'", RelativeLayout.class);
        target.businessPartnerSettingsLogo = Utils.findRequiredViewAsType(source, R.id.business_partner_settings_logo, "field 'businessPartnerSettingsLogo'", ImageView.class);
        target.businessPartnerSettingsDescription = Utils.findRequiredViewAsType(source, R.id.business_partner_settings_description, "field 'businessPartnerSettingsDescription'", OpenSansItalicTextView.class);
        // One variable is reused for every clickable view. Each view is looked up once, stored in
        // its field where the fragment has one, then given its listener, so a new binding must set
        // view before using it.
        View view;
        // findRequiredView only checks that the view exists. The description string names both the
        // field and the method, so a failure message points at every binding that needs this view.
        view = Utils.findRequiredView(source, R.id.settings_promo_code, "field 'settingsPromoCodeButton' and method 'goToPromoCode'");
        // The field is filled from the view just looked up, under the same id, so the field and
        // the listener always refer to the same view.
        target.settingsPromoCodeButton = Utils.castView(view, R.id.settings_promo_code, "field 'settingsPromoCodeButton'", OpenSansButton.class);
        // DebouncingOnClickListener calls doClick only while its enabled flag is set and
        // re-enables it by posting to the view, so a second tap arriving before that post runs is
        // ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view v is not used; each listener calls a fixed method with no
                // arguments on the fragment.
                target.goToPromoCode();
            }
        });
        // Each id bound from here on also appears in CLICKABLE_IDS, and unbind relies on that
        // list, so adding a binding here needs its id added there too.
        view = Utils.findRequiredView(source, R.id.settings_link_insurance_partner, "field 'linkInsurancePartnerButton' and method 'onLinkInsurancePartnerClicked'");
        target.linkInsurancePartnerButton = Utils.castView(view, R.id.settings_link_insurance_partner, "field 'linkInsurancePartnerButton'", OpenSansButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLinkInsurancePartnerClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_partner_linking, "field 'partnerLinkingButton' and method 'onPartnerLinkingClicked'");
        target.partnerLinkingButton = Utils.castView(view, R.id.settings_partner_linking, "field 'partnerLinkingButton'", OpenSansButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPartnerLinkingClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_feedback_bt, "field 'settingsFeedbackButton' and method 'onFeedbackClicked'");
        target.settingsFeedbackButton = Utils.castView(view, R.id.settings_feedback_bt, "field 'settingsFeedbackButton'", OpenSansButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFeedbackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_delete_account_bt, "field 'settingsDeleteAccountButton' and method 'onDeleteAccountClicked'");
        // castView throws rather than returning null when the view is not an OpenSansButton, so
        // changing this button's class in the layout breaks binding at once instead of at first
        // use.
        target.settingsDeleteAccountButton = Utils.castView(view, R.id.settings_delete_account_bt, "field 'settingsDeleteAccountButton'", OpenSansButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeleteAccountClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.referral_code_button, "field 'referralCodeButton' and method 'clickedReferral'");
        // Unlike the other clickable fields, this one is a LinearLayout, so the field in
        // SettingsFragment must be able to hold a LinearLayout.
        target.referralCodeButton = Utils.castView(view, R.id.referral_code_button, "field 'referralCodeButton'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickedReferral();
            }
        });
        // From here on the views only get a click handler, because SettingsFragment holds no field
        // for them.
        view = Utils.findRequiredView(source, R.id.settings_privacy_bt, "method 'onPrivacyClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPrivacyClicked();
            }
        });
        // Although no field keeps these views, findRequiredView still requires each one, so a
        // layout without settings_reminder_bt fails binding just as a missing field view would.
        view = Utils.findRequiredView(source, R.id.settings_reminder_bt, "method 'reminderClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reminderClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_terms_bt, "method 'onTermsConditionsClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTermsConditionsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_privacy_settings_bt, "method 'onPrivacySettingsClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPrivacySettingsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_logout_bt, "method 'onSignOutClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSignOutClicked();
            }
        });
        // account_type_btn only gets a handler, while account_type_label is a separate view bound
        // to a field above; changing one does not affect the other.
        view = Utils.findRequiredView(source, R.id.account_type_btn, "method 'onAccountTypeClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAccountTypeClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_personal_details_bt, "method 'onPersonalDetailsClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPersonalDetailsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_change_password_bt, "method 'onChangePasswordClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onChangePasswordClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_faq, "method 'onFaqPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFaqPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_leave_rating, "method 'onLeaveRatingPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLeaveRatingPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_ifu, "method 'onIFUPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIFUPressed();
            }
        });
        // Both the info icon and the settings_ifu row call onIFUPressed, so a change to that
        // handler affects both entry points.
        view = Utils.findRequiredView(source, R.id.instruction_info_iv, "method 'onIFUPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIFUPressed();
            }
        });
        // settings_library is both the last view bound and the last entry of CLICKABLE_IDS; the
        // list keeps the constructor's order, which makes it easy to check one against the other.
        view = Utils.findRequiredView(source, R.id.settings_library, "method 'onLibraryPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLibraryPressed();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target into a local before the field is cleared, so the steps below still reach
        // the fragment after this.target is null.
        SettingsFragment target = this.target;
        // The first unbind leaves target null, so any later call throws IllegalStateException;
        // each binding must be unbound at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All fifteen fields assigned in the constructor are nulled here, so the fragment holds no
        // views after unbind; a field added to the constructor needs a matching line.
        target.toolbarTv = null;
        target.accountTypeLabel = null;
        target.content = null;
        target.versionInfoTv = null;
        target.ceCertifiedTv = null;
        target.companyInfoTv = null;
        target.businessPartnerContainer = null;
        target.businessPartnerSettingsLogo = null;
        target.businessPartnerSettingsDescription = null;
        target.settingsPromoCodeButton = null;
        target.linkInsurancePartnerButton = null;
        target.partnerLinkingButton = null;
        target.settingsFeedbackButton = null;
        target.settingsDeleteAccountButton = null;
        target.referralCodeButton = null;

        // Listeners are reached again through source by id rather than through stored references.
        // A view no longer found under source is skipped by the null check, and its listener stays
        // in place.
        for (int id : CLICKABLE_IDS) {
            View view = source.findViewById(id);
            if (view != null) {
                view.setOnClickListener(null);
            }
        }
        // source is released only after the loop, which still needs it for findViewById; moving
        // this line earlier would throw a NullPointerException in the loop.
        source = null;
    }
}
