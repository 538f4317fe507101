package com.draretro.ui.domains.home;

import analytics.AnalyticsButton;
import analytics.AnalyticsLabel;
import analytics.AnalyticsScreen;
import analytics.EventName;
import analytics.EventParams;

import android.app.Application;
import android.util.DisplayMetrics;

import androidx.lifecycle.A_2;

import com.draretro.R;
import com.draretro.data.model.User;
import com.draretro.ui.base.OldBaseViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import utils.Event;

public class ProfileBarViewModel extends OldBaseViewModel {

    private A_2<String> headline = new A_2<>();


    private A_2<String> fullName = new A_2<>();

    private A_2<String> statusText = new A_2<>();
    private A_2<Integer> statusIcon = new A_2<>();
    private A_2<String> levelText = new A_2<>();
    private A_2<Integer> statusTextColor = new A_2<>();
    private A_2<Integer> levelColor = new A_2<>();
    private A_2<String> separator = new A_2<>();
    private A_2<Integer> separatorColor = new A_2<>();

    private A_2<Float> textSize = new A_2<>();

    private A_2<Event<Boolean>> profileClickEvent = new A_2<>();
    private A_2<Event<Boolean>> membershipClickEvent = new A_2<>();
    private A_2<Event<Boolean>> settingsClickEvent = new A_2<>();
    private final boolean narrowScreen;

    public ProfileBarViewModel(Application app) {
        super(app);
        DisplayMetrics displayMetrics = getApplication().getResources().getDisplayMetrics();
        // Screen width in dp is pixels divided by density. For example, 1080 px at density 3.0
        // gives 360 dp, which counts as narrow.
        final float dp = displayMetrics.widthPixels / displayMetrics.density;
        narrowScreen = dp < 380;
    }

    //Maps the combined length of the status and level texts to the text size to use
    private static final Map<Integer, Float> TEXT_SIZE_BY_LENGTH = new LinkedHashMap<>();
    static {
        // Insertion order matters: the LinkedHashMap keeps the largest threshold first, so the
        // first match is the smallest size.
        TEXT_SIZE_BY_LENGTH.put(45, 11f);
        TEXT_SIZE_BY_LENGTH.put(40, 12f);
        TEXT_SIZE_BY_LENGTH.put(35, 13f);
    }

    /**
     * Examples by combined length: 42 gives 12f (11f when narrow), 33 gives 15f (13f when narrow),
     * and 20 gives 15f. If either text is null, the size is always 15f.
     */
    private void updateTextSize() {
        for (Map.Entry<Integer, Float> entry : TEXT_SIZE_BY_LENGTH.entrySet()) {
            if (statusText.e() != null && levelText.e() != null && statusText.e().length() + levelText.e().length() > entry.getKey()) {
                 textSize.n(narrowScreen ? entry.getValue() - 1 : entry.getValue());
                 return;
            }
        }
        if(narrowScreen) {
            if (statusText.e() != null && levelText.e() != null && statusText.e().length() + levelText.e().length() > 30) {
                textSize.n(13f);
                return;
            }
        }

        textSize.n(15f);
    }

    /**
     * Every typed status uses the primary color. Only the default "new" status uses bodyText_dark.
     */
    private void setStatus(int icon, int text) {
        statusIcon.n(icon);
        statusText.n(getApplication().getString(text));
        statusTextColor.n(R.color.dark_welcome);
    }

    private void updateSeparator() {
        // The null checks guard the unboxing in the comparison before either text has been set.
        boolean statusTextAsPrimary = statusTextColor.e() != null && statusTextColor.e() == R.color.dark_welcome;
        boolean levelTextAsPrimary = levelColor.e() != null && levelColor.e() == R.color.dark_welcome;

        // The comma separator is used only when both parts use the primary color. Otherwise a pipe
        // in the secondary color separates them.
        if (statusTextAsPrimary && levelTextAsPrimary) {
            separator.n(", ");
            separatorColor.n(R.color.dark_welcome);
        } else {
            separator.n(" | ");
            separatorColor.n(R.color.secondary_text_color);
        }
        // Text size is recomputed here, so every level or status change resizes the bar.
        updateTextSize();
    }

    @Override
    public void dispatchEvent(AnalyticsScreen analyticsScreen, EventName eventName, int priority, EventParams params) {
        trackEvent(analyticsScreen, eventName, priority, params);
    }

    public A_2<Event<Boolean>> getProfileClickEvent() {
        return profileClickEvent;
    }

    public A_2<String> getHeadline() {
        return headline;
    }

    public A_2<Event<Boolean>> getSettingsClickEvent() {
        return settingsClickEvent;
    }

    public A_2<String> getLevelText() {
        return levelText;
    }

    public A_2<Integer> getLevelColor() {
        return levelColor;
    }

    public A_2<Float> getTextSize() {
        return textSize;
    }

    public A_2<Event<Boolean>> getMembershipClickEvent() {
        return membershipClickEvent;
    }

    public A_2<Integer> getStatusIcon() {
        return statusIcon;
    }

    public A_2<Integer> getStatusTextColor() {
        return statusTextColor;
    }

    public A_2<Integer> getSeparatorColor() {
        return separatorColor;
    }

    public A_2<String> getSeparator() {
        return separator;
    }

    public A_2<String> getStatusText() {
        return statusText;
    }

    public A_2<String> getFullName() {
        return fullName;
    }

    public boolean isNarrowScreen() {
        return narrowScreen;
    }

    public void onProfileClicked() {
        EventParams params = new EventParams(AnalyticsButton.HOME_PROFILE.getValue(),
                AnalyticsLabel.HOME_PROFILE.getValue(), null, null);
        // The priority of -1 is passed unchanged to trackEvent.
        dispatchEvent(AnalyticsScreen.PRO01, EventName.BUTTON_CLICKED, -1, params);
        // A new Event is created on every click, so repeated clicks are each delivered.
        profileClickEvent.n(new Event<>(true));
    }

    public void onSettingsClicked() {
        settingsClickEvent.n(new Event<>(true));
    }

    public void onMembershipClicked() {
        membershipClickEvent.n(new Event<>(true));
    }

    public void setHeadline(String headlineText) {
        headline.n(headlineText);
    }

    public void setLevel(int value) {
        // Levels above 15 and levels from 1 to 15 both use the primary color. Zero and negative
        // levels count as new.
        if (value > 15) {
            levelText.n(getApplication().getString(R.string.my_spot_lvl_reg_date_hi_greater));
            levelColor.n(R.color.dark_welcome);
        }else if (value > 0){
            levelText.n(getApplication().getString(R.string.my_spot_lvl_reg_date_hi_lower));
            levelColor.n(R.color.dark_welcome);
        }else {
            levelText.n(getApplication().getString(R.string.my_spot_lvl_reg_date_hi_new));
            levelColor.n(R.color.bodyText_dark);
        }
        updateSeparator();
    }

    public void setStatusByType(int type) {
        switch (type) {
            case 1: { // Healthy
                setStatus(R.drawable.ic_status_healthy, R.string.my_spot_lvl_reg_date_status_healthy);
                break;
            }
            case 2: { // Mostly
                setStatus(R.drawable.ic_status_mostly_healthy, R.string.my_spot_lvl_reg_date_status_mostly_healthy);
                break;
            }
            case 3: { // In-Danger status
                setStatus(R.drawable.ic_status_in_danger, R.string.my_spot_lvl_reg_date_status_indanger);
                break;
            }
            case 4: { //In-Progress status
                setStatus(R.drawable.ic_status_inprogress, R.string.my_spot_lvl_reg_date_status_inprogress);
                break;
            }
            case 5: { // To-Check status
                setStatus(R.drawable.ic_status_check, R.string.my_spot_lvl_reg_date_status_tocheck);
                break;
            }
            case 6: { // Welcome status
                setStatus(R.drawable.ic_welcome_new, R.string.new_home_title);
                break;
            }
            // Any type outside 1 to 6, including 0 and negatives, is shown as new.
            default: { // Assume new
                statusText.n(getApplication().getString(R.string.my_spot_lvl_reg_date_status_new));
                statusIcon.n(R.drawable.ic_status_new);
                statusTextColor.n(R.color.bodyText_dark);
                break;
            }
        }
        updateSeparator();
    }

    /**
     * The user must be non-null. Empty names are treated like null ones, and with both names
     * present the result is "First Last".
     */
    public void setUserName(User user) {
        if(user.getFirstName() != null && !user.getFirstName().isEmpty()
                && user.getLastName() != null && !user.getLastName().isEmpty()){
            fullName.n(String.format("%s %s", user.getFirstName(), user.getLastName()));
        } else if(user.getFirstName() != null && !user.getFirstName().isEmpty()){
            fullName.n(user.getFirstName());
        } else if(user.getLastName() != null && !user.getLastName().isEmpty()){
            fullName.n(user.getLastName());
        }  else {
            fullName.n(getApplication().getString(R.string.home_welcome_anonymous));
        }
    }

    /**
     * The text is applied as given, with no anonymous fallback for null or empty text.
     */
    public void setFullNameText(String fullNameText) {
        fullName.n(fullNameText);
    }
}
