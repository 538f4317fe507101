/*
 * Holds the settings screen's views as public final fields, each set once from a constructor
 * argument. The class looks nothing up itself: view lookup, and every rebinding method except
 * setVariable, belong to the concrete subclass. The toolbar field is a nested binding rather than
 * a view, so its own views are reached through that binding's fields.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansButton;
import com.draretro.ui.components.OpenSansItalicTextView;
import com.draretro.ui.components.OpenSansTextView;

/**
 * Base of ScreenDetailBinding (fragment_settings): the views SettingsFragment reads, in the order
 * ScreenDetailBinding passes them.
 */
public abstract class ScreenBindingBase extends ViewDataBinding {
    /**
     * bannerLogo, bannerIcon, bannerContainer and bannerText are separate fields and nothing here
     * links them, so a change to the banner must touch each field it affects.
     */
    public final ImageView bannerLogo;
    public final ImageView debugButton;
    public final ImageView bannerIcon;
    /**
     * titleText, lastUpdatedText, profileTitle, sectionTitle and supportTitle all share
     * OpenSansBoldTextView, so only the field name tells them apart.
     */
    public final OpenSansBoldTextView titleText;
    public final ImageView headerImage;
    /**
     * A LinearLayout, not a button, so a click listener set on this field covers the layout's area
     * rather than a single widget.
     */
    public final LinearLayout personalProfileButton;
    public final OpenSansTextView versionText;
    public final ImageView headerIcon;
    public final OpenSansBoldTextView lastUpdatedText;
    public final RelativeLayout bannerContainer;
    public final OpenSansItalicTextView disclaimerText;
    public final ImageView backButton;
    public final ImageView profileIcon;
    public final OpenSansBoldTextView profileTitle;
    public final OpenSansBoldTextView sectionTitle;
    /**
     * The first of 21 OpenSansButton fields; riskProfileButton and the run from contactUsButton to
     * referralButton share this type, so the compiler cannot catch one being passed in another's
     * place.
     */
    public final OpenSansButton skinTypeButton;
    public final ImageView sectionIcon;
    public final OpenSansBoldTextView supportTitle;
    public final ImageView supportIcon;
    /**
     * Also a LinearLayout, like personalProfileButton.
     */
    public final LinearLayout partnerLinkingButton;
    public final OpenSansButton riskProfileButton;
    public final ScrollView scrollView;
    public final OpenSansButton contactUsButton;
    public final OpenSansButton deleteAccountButton;
    public final OpenSansButton privacyPolicyButton;
    public final OpenSansButton remindersButton;
    public final OpenSansButton velvazoButton;
    public final OpenSansButton termsButton;
    public final OpenSansButton privacySettingsButton;
    public final OpenSansButton signOutButton;
    public final OpenSansButton insuranceLinkButton;
    public final OpenSansButton myPlanButton;
    public final OpenSansButton myProfileButton;
    public final OpenSansButton changePasswordButton;
    public final OpenSansButton faqButton;
    public final OpenSansButton supportButton;
    public final OpenSansButton instructionsForUseButton;
    public final OpenSansButton userGuideButton;
    public final OpenSansButton skinCancerInfoButton;
    public final OpenSansButton addPromoCodeButton;
    public final OpenSansButton referralButton;
    public final TextView bannerText;
    /**
     * A nested binding, not a view; nothing in this class runs or invalidates it.
     */
    public final ToolbarTitleBinding toolbar;
    public final ImageView closeButton;

    /**
     * The arguments are assigned in exactly the order given. Many share a type (ten ImageView,
     * five OpenSansBoldTextView, 21 OpenSansButton), so swapping two same-typed arguments in the
     * subclass call still compiles but puts the wrong view in a field. A change to this signature
     * must be matched argument by argument in the subclass.
     */
    protected ScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView bannerLogo, ImageView debugButton, ImageView bannerIcon, OpenSansBoldTextView titleText, ImageView headerImage, LinearLayout personalProfileButton, OpenSansTextView versionText, ImageView headerIcon, OpenSansBoldTextView lastUpdatedText, RelativeLayout bannerContainer, OpenSansItalicTextView disclaimerText, ImageView backButton, ImageView profileIcon, OpenSansBoldTextView profileTitle, OpenSansBoldTextView sectionTitle, OpenSansButton skinTypeButton, ImageView sectionIcon, OpenSansBoldTextView supportTitle, ImageView supportIcon, LinearLayout partnerLinkingButton, OpenSansButton riskProfileButton, ScrollView scrollView, OpenSansButton contactUsButton, OpenSansButton deleteAccountButton, OpenSansButton privacyPolicyButton, OpenSansButton remindersButton, OpenSansButton velvazoButton, OpenSansButton termsButton, OpenSansButton privacySettingsButton, OpenSansButton signOutButton, OpenSansButton insuranceLinkButton, OpenSansButton myPlanButton, OpenSansButton myProfileButton, OpenSansButton changePasswordButton, OpenSansButton faqButton, OpenSansButton supportButton, OpenSansButton instructionsForUseButton, OpenSansButton userGuideButton, OpenSansButton skinCancerInfoButton, OpenSansButton addPromoCodeButton, OpenSansButton referralButton, TextView bannerText, ToolbarTitleBinding toolbar, ImageView closeButton) {
        // Passed straight through, so the local field count sets how many observable slots the
        // base binding reserves.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerLogo = bannerLogo;
        this.debugButton = debugButton;
        this.bannerIcon = bannerIcon;
        this.titleText = titleText;
        this.headerImage = headerImage;
        this.personalProfileButton = personalProfileButton;
        this.versionText = versionText;
        this.headerIcon = headerIcon;
        this.lastUpdatedText = lastUpdatedText;
        this.bannerContainer = bannerContainer;
        this.disclaimerText = disclaimerText;
        this.backButton = backButton;
        this.profileIcon = profileIcon;
        this.profileTitle = profileTitle;
        this.sectionTitle = sectionTitle;
        this.skinTypeButton = skinTypeButton;
        this.sectionIcon = sectionIcon;
        this.supportTitle = supportTitle;
        this.supportIcon = supportIcon;
        this.partnerLinkingButton = partnerLinkingButton;
        this.riskProfileButton = riskProfileButton;
        this.scrollView = scrollView;
        this.contactUsButton = contactUsButton;
        this.deleteAccountButton = deleteAccountButton;
        this.privacyPolicyButton = privacyPolicyButton;
        this.remindersButton = remindersButton;
        this.velvazoButton = velvazoButton;
        this.termsButton = termsButton;
        this.privacySettingsButton = privacySettingsButton;
        this.signOutButton = signOutButton;
        this.insuranceLinkButton = insuranceLinkButton;
        this.myPlanButton = myPlanButton;
        this.myProfileButton = myProfileButton;
        this.changePasswordButton = changePasswordButton;
        this.faqButton = faqButton;
        this.supportButton = supportButton;
        this.instructionsForUseButton = instructionsForUseButton;
        this.userGuideButton = userGuideButton;
        this.skinCancerInfoButton = skinCancerInfoButton;
        this.addPromoCodeButton = addPromoCodeButton;
        this.referralButton = referralButton;
        this.bannerText = bannerText;
        this.toolbar = toolbar;
        this.closeButton = closeButton;
    }

    /** fragment_settings declares no variables. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
