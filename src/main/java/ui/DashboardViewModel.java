/*
 * Drives a dashboard header made of a name, a risk icon and title, a due-state subtitle, a
 * separator and a font size. setRiskIcon and updateDaysLeft each set their part and then call
 * updateSeparator. updateSeparator picks the separator from both colors and then recomputes the
 * font size from the combined title and subtitle length and the screen width. smallScreen is fixed
 * once in the constructor. The open methods post one-shot Event values for the view to observe.
 */
package ui;

import com.draretro.R;
import analytics.AnalyticsElement;
import analytics.AnalyticsEventType;
import analytics.ButtonId;
import analytics.ButtonMetaData;
import analytics.ScreenCode;

import app.base.TrackingAndroidViewModel;

import app.events2.Event;

import android.app.Application;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.draretro.data.model.User;

import java.util.LinkedHashMap;
import java.util.Map;

public class DashboardViewModel extends TrackingAndroidViewModel {

    // Font size used once the combined title and subtitle length exceeds the key
    private static final Map<Integer, Float> fontSizeByLength = new LinkedHashMap<>();
    private MutableLiveData<String> headerText = new MutableLiveData<>();
    private MutableLiveData<String> nameText = new MutableLiveData<>();
    private MutableLiveData<String> titleText = new MutableLiveData<>();
    private MutableLiveData<Integer> iconRes = new MutableLiveData<>();
    private MutableLiveData<String> subtitleText = new MutableLiveData<>();
    private MutableLiveData<Integer> titleColor = new MutableLiveData<>();
    private MutableLiveData<Integer> subtitleColor = new MutableLiveData<>();
    private MutableLiveData<String> separatorText = new MutableLiveData<>();
    private MutableLiveData<Integer> separatorColor = new MutableLiveData<>();
    private MutableLiveData<Float> fontSize = new MutableLiveData<>();
    private MutableLiveData<Event<Boolean>> proClickEvent = new MutableLiveData<>();
    private MutableLiveData<Event<Boolean>> settingsClickEvent = new MutableLiveData<>();
    private MutableLiveData<Event<Boolean>> helpClickEvent = new MutableLiveData<>();
    private final boolean smallScreen;

    static {
        // Insertion order 45, 40, 35 is kept, so the loop tests the longest threshold first. A
        // combined length of 46 matches 45 and gets 11. With 35 tested first, the same length
        // would get 13.
        fontSizeByLength.put(45, 11f);
        fontSizeByLength.put(40, 12f);
        fontSizeByLength.put(35, 13f);
    }

    public DashboardViewModel(@NonNull Application application) {
        super(application);

        DisplayMetrics metrics = getApplication().getResources().getDisplayMetrics();
        float dpWidth = metrics.widthPixels / metrics.density;
        // Width in dp is pixels divided by density. For example, 1080 px at density 3.0 is 360 dp,
        // which counts as a small screen.
        smallScreen = dpWidth < 380;
    }

    private void updateFontSize() {
        // Worked cases: a length of 42 fails 45 but passes 40, giving 12, or 11 on a small screen.
        // A length of 33 matches no key and gets 13 on a small screen or 15 otherwise. A null
        // title or subtitle always gives 15.
        for (Map.Entry<Integer,Float> entry : fontSizeByLength.entrySet()) {
            if (titleText.getValue() != null &&
                    subtitleText.getValue() != null &&
                    titleText.getValue().length() + subtitleText.getValue().length() > entry.getKey()) {
                fontSize.setValue(smallScreen ? entry.getValue() - 1 : entry.getValue());
                return;
            }
        }

        if (smallScreen && titleText.getValue() != null && subtitleText.getValue() != null && titleText.getValue().length() + subtitleText.getValue().length() > 30) {
            fontSize.setValue(13f);
        } else {
            fontSize.setValue(15f);
        }
    }

    private void setIconAndTitle(int icon, int title) {
        iconRes.setValue(icon);
        titleText.setValue(getApplication().getString(title));
        // Every known risk state uses the dark title color. Only setRiskIcon's default branch sets
        // another color.
        titleColor.setValue(R.color.dashboard_text_dark);
    }

    private void updateSeparator() {
        // The null checks run before Integer unboxing, which matters before either color has been
        // set. A separator of ", " needs both colors dark. An overdue subtitle or an unknown risk
        // title falls back to " | ".
        boolean dark = titleColor.getValue() != null && titleColor.getValue() == R.color.dashboard_text_dark;
        boolean darkSubtitle = subtitleColor.getValue() != null && subtitleColor.getValue() == R.color.dashboard_text_dark;
        if (dark && darkSubtitle) {
            separatorText.setValue(", ");
            separatorColor.setValue(R.color.dashboard_text_dark);
        } else {
            separatorText.setValue(" | ");
            separatorColor.setValue(R.color.dashboard_separator);
        }
        // Every path that changes titleText or subtitleText ends here, so fontSize keeps pace with
        // their lengths.
        updateFontSize();
    }

    @Override
    public void trackEvent(ScreenCode screen, AnalyticsEventType eventType, int position, ButtonMetaData button) {
        logEvent(screen, eventType, position, button);
    }

    public MutableLiveData<Event<Boolean>> getProClickEvent() {
        return proClickEvent;
    }

    public MutableLiveData<String> getHeaderText() {
        return headerText;
    }

    public MutableLiveData<Event<Boolean>> getHelpClickEvent() {
        return helpClickEvent;
    }

    public MutableLiveData<String> getSubtitleText() {
        return subtitleText;
    }

    public MutableLiveData<Integer> getSubtitleColor() {
        return subtitleColor;
    }

    public MutableLiveData<Float> getFontSize() {
        return fontSize;
    }

    public MutableLiveData<Event<Boolean>> getSettingsClickEvent() {
        return settingsClickEvent;
    }

    public MutableLiveData<Integer> getIconRes() {
        return iconRes;
    }

    public MutableLiveData<Integer> getTitleColor() {
        return titleColor;
    }

    public MutableLiveData<Integer> getSeparatorColor() {
        return separatorColor;
    }

    public MutableLiveData<String> getSeparatorText() {
        return separatorText;
    }

    public MutableLiveData<String> getTitleText() {
        return titleText;
    }

    public MutableLiveData<String> getNameText() {
        return nameText;
    }

    public boolean isSmallScreen() {
        return smallScreen;
    }

    public void openPro() {
        // Only openPro logs analytics before posting its event. Help and settings just post.
        ButtonMetaData buttonMetaData = new ButtonMetaData(ButtonId.HOME_PROFILE.getValue(), AnalyticsElement.HOME_PROFILE.getValue(), null,null);
        trackEvent(ScreenCode.PRO01, AnalyticsEventType.BUTTON_CLICKED, -1, buttonMetaData);
        proClickEvent.setValue(new Event<>(true));
    }

    public void openHelp() {
        helpClickEvent.setValue(new Event<>(true));
    }

    public void openSettings() {
        settingsClickEvent.setValue(new Event<>(true));
    }

    public void setHeaderText(String text) {
        headerText.setValue(text);
    }

    public void updateDaysLeft(int days) {
        // More than 15 days gives the due-later text, 1 to 15 gives due-soon, and 0 or less gives
        // overdue in a different color. For example, 16 gives later, 15 gives soon and 0 gives
        // overdue.
        if (days > 15) {
            subtitleText.setValue(getApplication().getString(R.string.dashboard_check_due_later));
            subtitleColor.setValue(R.color.dashboard_text_dark);
        } else if (days > 0) {
            subtitleText.setValue(getApplication().getString(R.string.dashboard_check_due_soon));
            subtitleColor.setValue(R.color.dashboard_text_dark);
        } else {
            subtitleText.setValue(getApplication().getString(R.string.dashboard_check_overdue));
            subtitleColor.setValue(R.color.camera_overlay_progress);
        }
        updateSeparator();
    }

    public void setRiskIcon(int riskState) {
        // Values 1 to 6 map to their own icon and title. Any other value, including 0, shows the
        // unknown state in a non-dark color, which also forces the " | " separator.
        switch (riskState) {
            case 1:
                setIconAndTitle(R.drawable.ic_skin_type_1, R.string.skin_type_1_title);
                break;

            case 2:
                setIconAndTitle(R.drawable.ic_skin_type_2, R.string.skin_type_2_title);
                break;

            case 3:
                setIconAndTitle(R.drawable.ic_skin_type_3, R.string.skin_type_3_title);
                break;

            case 4:
                setIconAndTitle(R.drawable.ic_skin_type_4, R.string.skin_type_4_title);
                break;

            case 5:
                setIconAndTitle(R.drawable.ic_skin_type_5, R.string.skin_type_5_title);
                break;

            case 6:
                setIconAndTitle(R.drawable.ic_skin_type_6, R.string.skin_type_6_title);
                break;

            default:
                titleText.setValue(getApplication().getString(R.string.dashboard_skin_type_unknown));
                iconRes.setValue(R.drawable.ic_skin_type_unknown);
                titleColor.setValue(R.color.camera_overlay_progress);
                break;

        }
        updateSeparator();
    }

    public void setUser(User user) {
        // If both names are non-empty the result is "First Last". If only one is non-empty, that
        // name is used alone. Otherwise the default string is used. user itself must not be null.
        if (user.getFirstName() != null && !user.getFirstName().isEmpty() && user.getLastName() != null && !user.getLastName().isEmpty()) {
            nameText.setValue(String.format("%s %s", user.getFirstName(), user.getLastName()));
        } else if (user.getFirstName() != null && !user.getFirstName().isEmpty()) {
            nameText.setValue(user.getFirstName());
        } else if (user.getLastName() != null && !user.getLastName().isEmpty()) {
            nameText.setValue(user.getLastName());
        } else {
            nameText.setValue(getApplication().getString(R.string.dashboard_name_default));
        }
    }

    /**
     * Sets the name directly, skipping setUser's fallback rules.
     */
    public void setNameText(String text) {
        this.nameText.setValue(text);
    }
}
