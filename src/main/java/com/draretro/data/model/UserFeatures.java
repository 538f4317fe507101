/*
 * Realm-persisted pair of feature flags, which Gson maps from "hide_algo_result" and
 * "standard_check". Every getter and setter goes through the realmGet$/realmSet$ accessors, so on
 * a proxy instance the values are read from and written to Realm. On an unmanaged instance they
 * live in the two boolean fields.
 */
package com.draretro.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_draretro_data_model_UserFeaturesRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class UserFeatures extends RealmObject implements com_draretro_data_model_UserFeaturesRealmProxyInterface {

    @SerializedName("hide_algo_result")
    private boolean hideAlgoResult;

    @SerializedName("standard_check")
    private boolean standardCheck;

    public UserFeatures() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Sets hideAlgoResult to false through the accessor, so the write also reaches a proxy
        // after its context is injected. standardCheck gets no explicit write and keeps its
        // default.
        realmSet$hideAlgoResult(false);
    }

    public boolean getHideAlgoResult() {
        return realmGet$hideAlgoResult();
    }

    public boolean getStandardCheck() {
        return realmGet$standardCheck();
    }

    public void setHideAlgoResult(boolean hideAlgoResult) {
        realmSet$hideAlgoResult(hideAlgoResult);
    }

    public void setStandardCheck(boolean standardCheck) {
        realmSet$standardCheck(standardCheck);
    }

    /**
     * These field-backed accessors serve unmanaged instances. The public methods above call them
     * rather than the fields, so that a proxy override takes effect.
     */
    @Override
    public boolean realmGet$hideAlgoResult() {
        return hideAlgoResult;
    }

    @Override
    public boolean realmGet$standardCheck() {
        return standardCheck;
    }

    @Override
    public void realmSet$hideAlgoResult(boolean hideAlgoResult) {
        this.hideAlgoResult = hideAlgoResult;
    }

    @Override
    public void realmSet$standardCheck(boolean standardCheck) {
        this.standardCheck = standardCheck;
    }

}
