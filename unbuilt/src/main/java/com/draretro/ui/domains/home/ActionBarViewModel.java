package com.draretro.ui.domains.home;

import actionbar.ActionBarObserver;
import actionbar.ActionBarRouter;

import analytics.AnalyticsApi;

import android.app.Application;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.A_2;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import callbacks.ActionBarCallback;
import callbacks.ActionBarListener;

import com.draretro.R;
import com.draretro.data.model.ActionData;
import com.draretro.data.model.ActionItem;
import com.draretro.data.model.ActionItemBraze;
import com.draretro.infrastructure.DrareTroApp;

import java.util.HashMap;
import java.util.Map;

import spans.ClickableSpanStyle;
import spans.FontService;
import spans.SpanBuilder;

import utils.StringResolver;

/**
 * Mirrors the router's current action item into observable title, icon and progress state, and
 * asks the router for a fresh item on every start and after every handled click.
 */
public class ActionBarViewModel extends AndroidViewModel implements LifecycleObserver, ActionBarObserver {

    ActionBarRouter router;

    FontService fontProvider;


    AnalyticsApi tracker;

    private A_2<CharSequence> title = new A_2<>();
    private A_2<Integer> iconResId = new A_2<>();

    private A_2<Boolean> progressVisible = new A_2<>(true);

    private A_2<String> iconText = new A_2<>();

    private A_2<String> iconUrl = new A_2<>();

    private ActionBarCallback callback;

    private ActionBarListener listener;

    private ActionItem actionItem;

    public ActionBarViewModel(Application application) {
        super(application);

        DrareTroApp.getInstance().getAppComponent().inject(this);
    }

    private void updateTitle() {
        String headline = StringResolver.resolve(getApplication(), actionItem.getTitle());
        String clickableElementText = StringResolver.resolve(getApplication(), actionItem.getCta());
        // A missing CTA leaves the headline alone. Otherwise the CTA is wrapped in the "bold" tag
        // so SpanBuilder styles only it with the bold clickable style, e.g. "Check now" and "Go"
        // become "Check now <bold>Go</bold>".
        String text = clickableElementText != null ? headline + " <bold>" + clickableElementText + "</bold>" : headline;

        Map<String, ClickableSpanStyle> tags = new HashMap<>();
        tags.put("bold", new ClickableSpanStyle(
                fontProvider.boldFont(), 12,
                ContextCompat.getColor(getApplication(), R.color.blue_gradient_1),
                0,
                true));

        title.n(new SpanBuilder(text).build(tags,
                new ClickableSpanStyle(fontProvider.regularFont(),
                        12, ContextCompat.getColor(getApplication(), 2131100541), 0, false)));
    }

    public A_2<Integer> getIconResId() {
        return iconResId;
    }

    public A_2<String> getIconText() {
        return iconText;
    }

    public A_2<String> getIconUrl() {
        return iconUrl;
    }

    public A_2<CharSequence> getTitle() {
        return title;
    }

    public A_2<Boolean> getProgressVisible() {
        return progressVisible;
    }

    public void onActionClick() {
        if(actionItem != null && actionItem.getAction() != null) {
            String action = StringResolver.resolve(getApplication(), actionItem.getAction());
            // Without a callback or a non-empty resolved action, the click does nothing: no
            // tracking, no reload, and the card is not marked viewed.
            if (callback != null && action != null && !action.isEmpty()) {
                callback.handleAction(action);
                // This runs before reload is requested, so it reports the item that was clicked.
                trackShown();
                reload();

                // Only Braze-backed items carry a card to mark as viewed.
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

    public void setCallback(ActionBarCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActionItemChanged(ActionItem actionItem) {
        this.actionItem = actionItem;
        // A null item reaches refresh and leaves all existing state unchanged.
        refresh();
    }

    private void trackShown() {
        if(actionItem != null) {
            tracker.trackActionClick(actionItem.getActionClass().getId(),
                    actionItem.getPriority());
        }
    }

    private void trackHidden() {
        if(actionItem != null) {
            tracker.trackActionDisplay(actionItem.getActionClass().getId(),
                    actionItem.getPriority());
        }
    }

    private void refresh() {
        if(actionItem == null) return;
        updateTitle();
        ActionData icon = actionItem.getIcon();
        if (icon != null) {
            // A positive resource id takes precedence. The string value is used only when the id
            // is zero or negative.
            if (icon.getResId() > 0) {
                iconResId.n(icon.getResId());
            } else {
                showIcon(icon.getValue());
            }
        }

        // A display is reported on every non-null item change, not once per item.
        trackHidden();
        // Progress starts as true and is switched off only once an item has arrived.
        progressVisible.n(false);

    }

    private void showIcon(String value) {
        if (value == null) return;
        if (isValidUrl(value)) {
            iconUrl.n(value);
        } else {
            iconText.n(value);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        reload();
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        // setListener must be called before the router reports loading, because the listener is
        // not null-checked here.
        listener.setLoading(loading);
    }

    public void reload() {
        router.requestAction(this);
    }
}
