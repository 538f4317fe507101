/*
 * Drives an action bar that shows one ActionItem: a styled title with an optional bold
 * call-to-action, an icon given as a resource, a URL or text, and a progress flag. On each
 * lifecycle start, and after each handled click, reload passes this view model to the router
 * through attach. setItem stores the item, and refresh then publishes it to the LiveData fields
 * and reports it as presented. A click resolves the item's action, hands it to the URL callback,
 * reports the click and reloads.
 */
package com.draretro.ui.domains.home;

import actions.ActionBarUi;
import actions.ActionItemManager;

import analytics.AnalyticsTracker;

import android.app.Application;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import ui.ActionUrlListener;
import callbacks.ActionBarListener;

import com.draretro.R;
import com.draretro.data.model.ActionData;
import com.draretro.data.model.ActionItem;
import com.draretro.data.model.ActionItemBraze;
import com.draretro.infrastructure.DrareTroApp;

import java.util.HashMap;
import java.util.Map;

import richtext.SpanStyle;
import richtext.TypefaceProvider;
import richtext.StyledText;

import app.events2.StringResolver;

public class ActionBarViewModel extends AndroidViewModel implements LifecycleObserver, ActionBarUi {

    ActionItemManager router;

    TypefaceProvider fontProvider;


    AnalyticsTracker tracker;

    private MutableLiveData<CharSequence> title = new MutableLiveData<>();
    private MutableLiveData<Integer> iconResId = new MutableLiveData<>();

    /**
     * Starts true so progress shows until refresh publishes the first item; nothing here sets it
     * back to true.
     */
    private MutableLiveData<Boolean> progressVisible = new MutableLiveData<>(true);

    private MutableLiveData<String> iconText = new MutableLiveData<>();

    private MutableLiveData<String> iconUrl = new MutableLiveData<>();

    private ActionUrlListener callback;

    private ActionBarListener listener;

    private ActionItem actionItem;

    public ActionBarViewModel(Application application) {
        super(application);

        // Nothing else in this class assigns router, fontProvider or tracker, so this must run
        // before reload, refresh or any tracking.
        DrareTroApp.getInstance().getAppComponent().inject(this);
    }

    private void updateTitle() {
        String headline = StringResolver.resolve(getApplication(), actionItem.getTitle());
        String clickableElementText = StringResolver.resolve(getApplication(), actionItem.getCta());
        // A missing CTA leaves the headline alone. Otherwise the CTA is wrapped in the "bold" tag
        // so StyledText styles only it with the bold clickable style, e.g. "Check now" and "Go"
        // become "Check now <bold>Go</bold>".
        String text = clickableElementText != null ? headline + " <bold>" + clickableElementText + "</bold>" : headline;

        // Style for text inside the bold tag only; all other text uses the regular style passed as
        // the second argument below.
        HashMap<String, SpanStyle> tags = new HashMap<>();
        tags.put("bold", new SpanStyle(
                fontProvider.getBold(), 12,
                ContextCompat.getColor(getApplication(), R.color.blue_gradient_1),
                0,
                true));

        title.setValue(new StyledText(text).buildSpannable(tags,
                new SpanStyle(fontProvider.getRegular(),
                        12, ContextCompat.getColor(getApplication(), R.color.action_bar_text), 0, false)));
    }

    public MutableLiveData<Integer> getIconResId() {
        return iconResId;
    }

    public MutableLiveData<String> getIconText() {
        return iconText;
    }

    public MutableLiveData<String> getIconUrl() {
        return iconUrl;
    }

    public MutableLiveData<CharSequence> getTitle() {
        return title;
    }

    public MutableLiveData<Boolean> getProgressVisible() {
        return progressVisible;
    }

    public void onActionClick() {
        // Nothing happens unless an item with an action is set, the action resolves to a non-empty
        // string and a callback is registered.
        if(actionItem != null && actionItem.getAction() != null) {
            String action = StringResolver.resolve(getApplication(), actionItem.getAction());
            if (callback != null && action != null && !action.isEmpty()) {
                callback.onActionUrl(action);
                // Tracking and reload happen only after the callback has the URL; reload attaches
                // to the router again, as onStart does.
                trackShown();
                reload();

                // The card is marked viewed after reload is requested, and only for
                // ActionItemBraze items.
                if(actionItem instanceof ActionItemBraze) {
                    ((ActionItemBraze)actionItem).getBrazeCard().setViewed(true);
                }
            }
        }
    }

    public void setListener(ActionBarListener listener) {
        this.listener = listener;
    }


    public static boolean isValidUrl(String url) {
        return url.matches("^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]");
    }

    public void setCallback(ActionUrlListener callback) {
        this.callback = callback;
    }

    /**
     * A null item is stored, but refresh then changes nothing.
     */
    @Override
    public void setItem(ActionItem actionItem) {
        this.actionItem = actionItem;
        refresh();
    }

    private void trackShown() {
        if(actionItem != null) {
            tracker.trackActionBarClicked(actionItem.getActionClass().getId(),
                    actionItem.getPriority());
        }
    }

    private void trackHidden() {
        if(actionItem != null) {
            tracker.trackActionBarPresented(actionItem.getActionClass().getId(),
                    actionItem.getPriority());
        }
    }

    private void refresh() {
        if(actionItem == null) return;
        updateTitle();
        ActionData icon = actionItem.getIcon();
        if (icon != null) {
            // A positive resource id wins over the string value; with no icon, earlier icon values
            // stay as they were.
            if (icon.getResId() > 0) {
                iconResId.setValue(icon.getResId());
            } else {
                showIcon(icon.getValue());
            }
        }

        trackHidden();
        progressVisible.setValue(false);

    }

    private void showIcon(String value) {
        if (value == null) return;
        if (isValidUrl(value)) {
            iconUrl.setValue(value);
        } else {
            iconText.setValue(value);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        reload();
    }

    /**
     * The listener is used without a null check, so setListener must be called before this.
     */
    @Override
    public void setUnread(boolean loading) {
        listener.setLoading(loading);
    }

    public void reload() {
        router.attach(this);
    }
}
