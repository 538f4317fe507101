/*
 * Holds one FollowupRequest given at construction and returns it unchanged; nothing in the class
 * reassigns it.
 */
package app.followup;

import com.draretro.data.model.FollowupRequest;

public final class FollowupRequestHolder {
    private FollowupRequest request;

    public FollowupRequestHolder(FollowupRequest followupRequest) {
        this.request = followupRequest;
    }

    public FollowupRequest getRequest() {
        return this.request;
    }
}
