package app.events2;

import android.content.Context;

import com.draretro.data.model.ActionData;

/**
 * Turns an ActionData into display text: its string resource when it has one, otherwise its raw
 * value. A null ActionData (or context, for a resource) gives null.
 */
public final class StringResolver {

    private StringResolver() {
    }

    public static String resolve(Context context, ActionData data) {
        if (data == null) {
            return null;
        }
        if (data.getResId() > 0) {
            return context == null ? null : context.getString(data.getResId());
        }
        return data.getValue();
    }
}
