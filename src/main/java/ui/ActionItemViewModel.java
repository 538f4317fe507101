/*
 * Backs one ActionBarUi item. setItem receives an ActionItem and turns it into LiveData for a
 * styled title, an icon and a loading flag. onActionClicked forwards the resolved action string to
 * a listener and logs it. refresh runs on lifecycle start and after a forwarded click, and it
 * hands this object to the router through attach. Dependencies are injected in the constructor,
 * while the owner must set both listeners.
 */
package ui;

import com.draretro.R;
import actions.ActionBarUi;
import actions.ActionItemManager;

import analytics.AnalyticsTracker;

import app.events2.StringResolver;

import richtext.SpanStyle;
import richtext.StyledText;
import richtext.TypefaceProvider;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.draretro.data.model.ActionData;
import com.draretro.data.model.ActionItem;
import com.draretro.data.model.ActionItemBraze;
import com.draretro.infrastructure.DrareTroApp;

import java.util.HashMap;
import java.util.Map;

public class ActionItemViewModel extends AndroidViewModel implements LifecycleObserver, ActionBarUi {

    /**
     * These three fields are package-private so ActionItemViewModelInjector can assign them. They
     * are null until the constructor's injection call returns.
     */
    ActionItemManager router;
    AnalyticsTracker analytics;
    TypefaceProvider textTheme;
    /**
     * Must be set before setUnread runs, because setUnread dereferences it without a check.
     */
    private ConsentListener visibilityListener;
    private ActionUrlListener actionUrlListener;
    private MutableLiveData<CharSequence> richTitle = new MutableLiveData<>();
    private MutableLiveData<Integer> iconRes = new MutableLiveData<>();
    /**
     * Starts true and turns false only after a non-null item has been applied in updateFromItem.
     */
    private MutableLiveData<Boolean> loading = new MutableLiveData<>(true);
    private MutableLiveData<String> iconText = new MutableLiveData<>();
    private MutableLiveData<String> iconUrl = new MutableLiveData<>();
    private ActionItem actionItem;

    public ActionItemViewModel(@NonNull Application application) {
        super(application);
        DrareTroApp.getInstance().getAppComponent().injectSessionListener(this);
    }

    private void logActionClicked() {
        if (actionItem != null) {
            analytics.trackActionBarClicked(actionItem.getActionClass().getId(), actionItem.getPriority());
        }
    }

    private void logActionDismissed() {
        if (actionItem != null) {
            analytics.trackActionBarPresented(actionItem.getActionClass().getId(), actionItem.getPriority());
        }
    }

    private void updateFromItem() {
        // A null item leaves every LiveData unchanged, including loading.
        if (actionItem == null) return;
        updateRichTitle();

        ActionData icon = actionItem.getIcon();
        if (icon != null) {
            // A positive resource id takes priority. Otherwise the icon's string value is routed
            // by setIconValue, and a null string sets nothing.
            if (icon.getResId() > 0) {
                iconRes.setValue(icon.getResId());
            } else {
                setIconValue(icon.getValue());
            }
        }
        // Reports the item to analytics each time one is applied.
        logActionDismissed();

        loading.setValue(false);

    }

    private void setIconValue(String value) {
        if (value == null) {
            return;
        }
        // URL-shaped values go to iconUrl and anything else goes to iconText, so a value like "A"
        // becomes icon text.
        if (isUrl(value)) {
            iconUrl.setValue(value);
        } else {
            iconText.setValue(value);
        }
    }

    private void updateRichTitle() {
        // When a cta exists it is wrapped in a bold tag, which StyledText styles with the "bold"
        // entry. For example, title "Check" with cta "now" gives "Check <bold>now</bold>".
        String title = StringResolver.resolve(getApplication(), actionItem.getTitle());
        String cta = StringResolver.resolve(getApplication(), actionItem.getCta());
        String text;
        if (cta != null) {
            text = title + " <bold>" + cta + "</bold>";
        } else {
            text = title;
        }
        HashMap<String, SpanStyle> customTypes = new HashMap<>();
        // Both styles use size 12. The tagged part gets the bold typeface and one color, while
        // untagged text gets the regular typeface and another color.
        customTypes.put("bold", new SpanStyle(textTheme.getBold(), 12, ContextCompat.getColor(getApplication(), R.color.due_date_text_none), 0, true));
        StyledText richText = new StyledText(text);
        richTitle.setValue(richText.buildSpannable(customTypes, new SpanStyle(textTheme.getRegular(), 12, ContextCompat.getColor(getApplication(), R.color.camera_consent_link_text), 0, false)));
    }

    public MutableLiveData<Integer> getIconRes() {
        return iconRes;
    }

    public MutableLiveData<String> getIconText() {
        return iconText;
    }

    public MutableLiveData<String> getIconUrl() {
        return iconUrl;
    }

    public MutableLiveData<CharSequence> getRichTitle() {
        return richTitle;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public void onActionClicked() {
        // An item without an action makes the click a no-op.
        if (actionItem == null || actionItem.getAction() == null) {
            return;
        }
        String actionVal = StringResolver.resolve(getApplication(), actionItem.getAction());
        // With no listener, or an unresolved or empty action string, nothing is logged or
        // refreshed and nothing is marked viewed.
        if (actionUrlListener != null && actionVal != null && !actionVal.isEmpty()) {
            actionUrlListener.onActionUrl(actionVal);
            logActionClicked();
            // After forwarding, the router is asked again through refresh, and a card-backed
            // subtype is also marked as viewed.
            refresh();
            if (actionItem instanceof ActionItemBraze) {
                ((ActionItemBraze) actionItem).getBrazeCard().setViewed(true);
            }
        }

    }

    public void setVisibilityListener(ConsentListener listener) {
        visibilityListener = listener;
    }

    public void setActionUrlListener(ActionUrlListener listener) {
        actionUrlListener = listener;
    }

    @Override
    public void setItem(ActionItem actionItem) {
        this.actionItem = actionItem;
        updateFromItem();
    }

    /**
     * Runs only if the owner has registered this object as an observer on a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        refresh();
    }

    @Override
    public void setUnread(boolean show) {
        // Throws NullPointerException if setVisibilityListener was never called.
        visibilityListener.onConsentChanged(show);
    }

    public static boolean isUrl(String text) {
        return text.matches("^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");
    }

    public void refresh() {
        // Passes this view model to the router as its ActionBarUi.
        router.attach(this);
    }
}
