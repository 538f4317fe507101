package authenticator;

import android.content.Context;

/**
 * Graph entry built by AppModule.provideFileManager over the application Context. Nothing in the
 * app calls into it yet.
 */
public class Authenticator {

    private final Context context;

    public Authenticator(Context context) {
        this.context = context;
    }
}
