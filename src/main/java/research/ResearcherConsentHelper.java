package research;

import android.content.Context;

/**
 * Decides whether a researcher account must pass a separate consent screen before the app opens.
 * The app has no such screen: researchers give their consent with their account, so the answer is
 * always no and the splash screen goes on to login for them as for anyone else.
 */
public final class ResearcherConsentHelper {

    public static final ResearcherConsentHelper instance = new ResearcherConsentHelper();

    private ResearcherConsentHelper() {
    }

    public boolean shouldShow(Context context) {
        return false;
    }
}
