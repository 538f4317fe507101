package callbacks;

/**
 * The host of the home action bar: told what the action router reports for the bar (its
 * unread/loading flag), to show or hide its indicator.
 */
public interface ActionBarListener {
    void setLoading(boolean loading);
}
