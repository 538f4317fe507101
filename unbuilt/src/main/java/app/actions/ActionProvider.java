package app.actions;

import actions.ActionItemListener;

/**
 * Base for sources of action items. Subclasses set loaded once their work ends, including when
 * they emit nothing.
 */
public abstract class ActionProvider {
    protected ActionItemListener listener;
    protected boolean loaded;

    public ActionProvider(ActionItemListener listener) {
        this.listener = listener;
    }

    public abstract void start();

    public abstract void stop();

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
