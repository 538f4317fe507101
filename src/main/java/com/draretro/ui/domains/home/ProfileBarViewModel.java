/*
 * Holds the LiveData for a home profile bar: headline, display name, status text and icon, level
 * text, a separator between those two, and their text size. setStatusByType and setLevel each set
 * a text and a colour resource, then call updateSeparator. That method picks the separator from
 * both colours and calls updateTextSize, which shrinks the text as the combined status and level
 * length grows. Screen width, fixed at construction, lowers sizes on narrow devices. Profile,
 * settings and membership clicks post Event values, and only the profile click also sends an
 * analytics event.
 */
package com.draretro.ui.domains.home;

import analytics.ButtonId;
import analytics.AnalyticsElement;
import analytics.ScreenCode;
import analytics.AnalyticsEventType;
import analytics.ButtonMetaData;

import android.app.Application;
import android.util.DisplayMetrics;

import androidx.lifecycle.MutableLiveData;

import com.draretro.R;
import com.draretro.data.model.User;
import com.draretro.ui.base.OldBaseViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import app.events2.Event;

public class ProfileBarViewModel extends OldBaseViewModel {

    private MutableLiveData<String> headline = new MutableLiveData<>();


    private MutableLiveData<String> fullName = new MutableLiveData<>();

    private MutableLiveData<String> statusText = new MutableLiveData<>();
    private MutableLiveData<Integer> statusIcon = new MutableLiveData<>();
    private MutableLiveData<String> levelText = new MutableLiveData<>();
    private MutableLiveData<Integer> statusTextColor = new MutableLiveData<>();
    private MutableLiveData<Integer> levelColor = new MutableLiveData<>();
    private MutableLiveData<String> separator = new MutableLiveData<>();
    private MutableLiveData<Integer> separatorColor = new MutableLiveData<>();

    private MutableLiveData<Float> textSize = new MutableLiveData<>();

    private MutableLiveData<Event<Boolean>> profileClickEvent = new MutableLiveData<>();
    private MutableLiveData<Event<Boolean>> membershipClickEvent = new MutableLiveData<>();
    private MutableLiveData<Event<Boolean>> settingsClickEvent = new MutableLiveData<>();
    private final boolean narrowScreen;

    public ProfileBarViewModel(Application app) {
        super(app);
        DisplayMetrics displayMetrics = getApplication().getResources().getDisplayMetrics();
        // Width in density-independent pixels, e.g. 1080 px at density 3.0 gives 360 dp, which is
        // below 380 and counts as narrow.
        final float dp = displayMetrics.widthPixels / displayMetrics.density;
        narrowScreen = dp < 380;
    }

    //Maps the combined length of the status and level texts to the text size to use
    private static final Map<Integer, Float> TEXT_SIZE_BY_LENGTH = new LinkedHashMap<>();
    static {
        // Insertion order matters: the LinkedHashMap yields 45, 40, 35 in that order, so the loop
        // below picks the largest threshold the length exceeds.
        TEXT_SIZE_BY_LENGTH.put(45, 11f);
        TEXT_SIZE_BY_LENGTH.put(40, 12f);
        TEXT_SIZE_BY_LENGTH.put(35, 13f);
    }

    private void updateTextSize() {
        for (Map.Entry<Integer, Float> entry : TEXT_SIZE_BY_LENGTH.entrySet()) {
            // The first exceeded threshold wins, and narrow screens take one point less, e.g. 25 +
            // 17 = 42 characters exceeds 40 but not 45, giving 12, or 11 when narrow. The
            // separator is not counted.
            if (statusText.getValue() != null && levelText.getValue() != null && statusText.getValue().length() + levelText.getValue().length() > entry.getKey()) {
                 textSize.setValue(narrowScreen ? entry.getValue() - 1 : entry.getValue());
                 return;
            }
        }
        // Reached with 35 or fewer characters or with either text null; only narrow screens get
        // the 13 step for more than 30 characters, and every other case uses 15.
        if(narrowScreen) {
            if (statusText.getValue() != null && levelText.getValue() != null && statusText.getValue().length() + levelText.getValue().length() > 30) {
                textSize.setValue(13f);
                return;
            }
        }

        textSize.setValue(15f);
    }

    /**
     * Shared by status types 1 to 6; it always uses dark_welcome, which updateSeparator treats as
     * the primary colour.
     */
    private void setStatus(int icon, int text) {
        statusIcon.setValue(icon);
        statusText.setValue(getApplication().getString(text));
        statusTextColor.setValue(R.color.dark_welcome);
    }

    private void updateSeparator() {
        // Before setLevel or setStatusByType has run, that colour is null and counts as not
        // primary.
        boolean statusTextAsPrimary = statusTextColor.getValue() != null && statusTextColor.getValue() == R.color.dark_welcome;
        boolean levelTextAsPrimary = levelColor.getValue() != null && levelColor.getValue() == R.color.dark_welcome;

        // A known status with level 1 or more gives a comma; a new status or a level of zero or
        // less gives the bar in the secondary colour.
        if (statusTextAsPrimary && levelTextAsPrimary) {
            separator.setValue(", ");
            separatorColor.setValue(R.color.dark_welcome);
        } else {
            separator.setValue(" | ");
            separatorColor.setValue(R.color.secondary_text_color);
        }
        // Size depends on both texts, so it is recomputed each time either setter runs.
        updateTextSize();
    }

    @Override
    public void dispatchEvent(ScreenCode analyticsScreen, AnalyticsEventType eventName, int priority, ButtonMetaData params) {
        trackEvent(analyticsScreen, eventName, priority, params);
    }

    public MutableLiveData<Event<Boolean>> getProfileClickEvent() {
        return profileClickEvent;
    }

    public MutableLiveData<String> getHeadline() {
        return headline;
    }

    public MutableLiveData<Event<Boolean>> getSettingsClickEvent() {
        return settingsClickEvent;
    }

    public MutableLiveData<String> getLevelText() {
        return levelText;
    }

    public MutableLiveData<Integer> getLevelColor() {
        return levelColor;
    }

    public MutableLiveData<Float> getTextSize() {
        return textSize;
    }

    public MutableLiveData<Event<Boolean>> getMembershipClickEvent() {
        return membershipClickEvent;
    }

    public MutableLiveData<Integer> getStatusIcon() {
        return statusIcon;
    }

    public MutableLiveData<Integer> getStatusTextColor() {
        return statusTextColor;
    }

    public MutableLiveData<Integer> getSeparatorColor() {
        return separatorColor;
    }

    public MutableLiveData<String> getSeparator() {
        return separator;
    }

    public MutableLiveData<String> getStatusText() {
        return statusText;
    }

    public MutableLiveData<String> getFullName() {
        return fullName;
    }

    public boolean isNarrowScreen() {
        return narrowScreen;
    }

    public void onProfileClicked() {
        ButtonMetaData params = new ButtonMetaData(ButtonId.HOME_PROFILE.getValue(),
                AnalyticsElement.HOME_PROFILE.getValue(), null, null);
        // Analytics goes out before the click event is posted, with priority -1.
        dispatchEvent(ScreenCode.PRO01, AnalyticsEventType.BUTTON_CLICKED, -1, params);
        profileClickEvent.setValue(new Event<>(true));
    }

    public void onSettingsClicked() {
        settingsClickEvent.setValue(new Event<>(true));
    }

    public void onMembershipClicked() {
        membershipClickEvent.setValue(new Event<>(true));
    }

    public void setHeadline(String headlineText) {
        headline.setValue(headlineText);
    }

    /**
     * Above 15 and 1 to 15 share the primary colour and differ only in text; zero and negatives
     * count as new and use the body colour.
     */
    public void setLevel(int value) {
        if (value > 15) {
            levelText.setValue(getApplication().getString(R.string.my_spot_lvl_reg_date_hi_greater));
            levelColor.setValue(R.color.dark_welcome);
        }else if (value > 0){
            levelText.setValue(getApplication().getString(R.string.my_spot_lvl_reg_date_hi_lower));
            levelColor.setValue(R.color.dark_welcome);
        }else {
            levelText.setValue(getApplication().getString(R.string.my_spot_lvl_reg_date_hi_new));
            levelColor.setValue(R.color.bodyText_dark);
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
            // Any type other than 1 to 6, including 0, lands here; the body colour makes the
            // separator a bar.
            default: { // Assume new
                statusText.setValue(getApplication().getString(R.string.my_spot_lvl_reg_date_status_new));
                statusIcon.setValue(R.drawable.ic_status_new);
                statusTextColor.setValue(R.color.bodyText_dark);
                break;
            }
        }
        updateSeparator();
    }

    /**
     * The user must be non-null. Empty names count as missing: both names are joined with one
     * space, a single name is used alone, and with neither the anonymous welcome string is shown.
     */
    public void setUserName(User user) {
        if(user.getFirstName() != null && !user.getFirstName().isEmpty()
                && user.getLastName() != null && !user.getLastName().isEmpty()){
            fullName.setValue(String.format("%s %s", user.getFirstName(), user.getLastName()));
        } else if(user.getFirstName() != null && !user.getFirstName().isEmpty()){
            fullName.setValue(user.getFirstName());
        } else if(user.getLastName() != null && !user.getLastName().isEmpty()){
            fullName.setValue(user.getLastName());
        }  else {
            fullName.setValue(getApplication().getString(R.string.home_welcome_anonymous));
        }
    }

    /**
     * Sets the name directly, skipping the fallbacks of setUserName.
     */
    public void setFullNameText(String fullNameText) {
        fullName.setValue(fullNameText);
    }
}
