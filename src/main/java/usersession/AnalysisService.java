package usersession;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes in the parameters of the link a session was opened from (the attribution payload the
 * splash screen receives) and keeps what the app acts on later: the link data sent with tracked
 * events, the partner the user came from, a promo code to redeem and a deep link to open.
 */
public interface AnalysisService {

    /**
     * Records the partner the link names, if any.
     */
    void trackEventA(JSONObject params) throws JSONException;

    /**
     * Keeps the whole payload as the link metadata of later tracked events.
     */
    void trackEventB(JSONObject params);

    /**
     * Stores the deep link the payload carries, if any, until it is dispatched.
     */
    void trackEventC(JSONObject params) throws JSONException;

    /**
     * Stores the promo code the payload carries, if any, until it is redeemed.
     */
    void trackEventD(JSONObject params) throws JSONException;
}
