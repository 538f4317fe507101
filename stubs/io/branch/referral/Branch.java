// Stand-in for the Branch SDK (io.branch.referral), which is not served here. It holds only the
// members the app calls. It has no key, opens no connection and knows no link: a session init
// hands its callback empty referring params (unless a test's own call, setNextReferringParams,
// gives the params of a link) and no error, and the last-attributed-touch query
// hands back empty data and no error. Callbacks arrive on the main thread after the call returns,
// as the SDK's own answers do.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Branch {

    private static Branch instance;
    private static JSONObject nextReferringParams;

    private Branch() {
    }

    /**
     * The shared instance, made on first use. The context is not kept: the stand-in reads no
     * manifest key and stores nothing.
     */
    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    /**
     * The shared instance. Made here too when getAutoInstance was not called first.
     */
    public static synchronized Branch getInstance() {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    /**
     * A test's own call: the next session init hands these referring params, as a link the app was
     * opened from would (e.g. utm_partner, promocode); later inits hand empty ones again.
     */
    public static synchronized void setNextReferringParams(JSONObject params) {
        nextReferringParams = params;
    }

    private static synchronized JSONObject takeReferringParams() {
        JSONObject params = nextReferringParams != null ? nextReferringParams : new JSONObject();
        nextReferringParams = null;
        return params;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder();
    }

    /**
     * Answers with an empty object and no error: there is no last attributed touch.
     */
    public void getLastAttributedTouchData(final BranchLastAttributedTouchDataListener listener) {
        if (listener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onDataFetched(new JSONObject(), null);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public interface BranchLastAttributedTouchDataListener {
        void onDataFetched(JSONObject jsonObject, BranchError error);
    }

    public static class InitSessionBuilder {

        private BranchReferralInitListener callback;

        private InitSessionBuilder() {
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        /**
         * The link URI the activity was opened with. The stand-in resolves no link, so it is
         * not read.
         */
        public InitSessionBuilder withData(Uri data) {
            return this;
        }

        /**
         * Starts the session: the callback gets the referring params a test set (else empty ones)
         * and no error.
         */
        public void init() {
            final BranchReferralInitListener listener = callback;
            if (listener == null) {
                return;
            }
            final JSONObject params = takeReferringParams();
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitFinished(params, null);
                }
            });
        }
    }
}
