/*
 * A pending deep link: one of the action names below, an optional extra and email, and an expiry
 * measured from when the object was built. Fields marked @Expose round-trip through Gson; the
 * clock is not marked, and the no-arg constructor, which Gson uses when reading, gives it a fresh
 * system clock. isActive compares the saved time plus the expiry against that clock, and isEmpty
 * tests for the NONE action.
 */
package com.draretro.domain.deeplink;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.media.TimeSource;
import app.imagestore.SystemClock2;

public class Deeplink {
    public static final String PROMOCODE = "promocode";
    public static final String CLINICAL_STUDY = "clinical_studies";
    public static final String INVITE = "invite";
    public static final String SETTINGS = "settings";
    public static final String CASES = "cases";
    public static final String CASE_DETAIL = "case_detail";
    public static final String PURCHASE = "purchase";
    public static final String PROFILE = "profile";
    public static final String LIBRARY = "library";
    public static final String SERVICES = "services";
    public static final String WALLET = "wallet";
    public static final String REMINDERS = "reminders";
    public static final String CAMERA = "camera";
    public static final String FAQ = "faq";
    public static final String SKIN_TYPE = "skintype";
    public static final String RISK_PROFILE = "riskprofile";
    public static final String UV_INDEX = "uvindex";
    public static final String PARTNER_LINKING = "partnerlinking";
    public static final String INSURANCE_LINKING = "insurancelinking";
    public static final String LOGIN = "login";
    public static final String OPEN = "open";
    public static final String NONE = "none";
    public static final String HEALTH_FEEDBACK = "health-feedback";

    @Expose
    @SerializedName("action")
    private String mAction;

    @Expose
    @SerializedName("expire_in")
    private long mExpireIn;

    @Expose
    @SerializedName("email")
    private String mEmail;

    @Expose
    @SerializedName("saved_at")
    private long mSavedAt;

    @Expose
    @SerializedName("extra")
    private String mExtra;

    private TimeSource mClockService;

    /**
     * Built with -1 seconds, so mExpireIn is -1000 and mSavedAt - 1000 > now fails at any time
     * after creation: EMPTY is never active as well as being empty.
     */
    public static final Deeplink EMPTY =
            new Deeplink(NONE, -1l, "-1", "");

    public Deeplink() {
        mClockService = new SystemClock2();
    }

    public Deeplink(String action, long expireInSec, String extra, String email) {
        this(action, expireInSec, new SystemClock2(), extra, email);
    }

    Deeplink(String action, long expireInSec, TimeSource clockService, String extra, String email) {
        mAction = action;
        // Stored in milliseconds: 60 seconds become 60000, so a link saved at 1,000,000 ms stays
        // active until the clock reaches 1,060,000.
        mExpireIn = 1000l * expireInSec;
        mClockService = clockService;
        mSavedAt = clockService.getTimeMillis();
        mExtra = extra;
        mEmail = email;
    }

    public String getAction() {
        return mAction;
    }

    public String getExtra() {
        return mExtra;
    }

    public String getEmail() {
        return mEmail;
    }

    public boolean isActive() {
        // An expiry of 0 means the link never lapses.
        return mExpireIn == 0l || mSavedAt + mExpireIn > mClockService.getTimeMillis();
    }

    public boolean isEmpty() {
        return NONE.equals(mAction);
    }
}
