/*
 * Carries one user action, chosen from four fixed constants, which Gson writes under "user_action"
 * as the constant's name, for example "REMIND_ME_LATER".
 */
package com.draretro.data.network.model;

import com.google.gson.annotations.SerializedName;

public class ZendeDexActionRequest {
    public enum Status {
        START,
        REMIND_ME_LATER,
        CANCEL,
        DO_NOT_REMIND,
    }

    @SerializedName("user_action")
    private final Status userAction;

    public ZendeDexActionRequest(Status userAction) {
        this.userAction = userAction;
    }

    public Status getUserAction() {
        return userAction;
    }
}
