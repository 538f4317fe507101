/*
 * Base for sources that load action items asynchronously and hand them to a shared callback;
 * subclasses set loaded once a load ends, whether it worked or not.
 */
package app.actions;

import app.actions.ActionsCallback;

public abstract class ActionProvider {
    protected ActionsCallback listener;
    protected boolean loaded;

    public ActionProvider(ActionsCallback listener) {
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
