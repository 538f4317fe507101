/*
 * Realm-stored pair of a feedback id and its message type string; it is set once through the
 * two-argument constructor and only read afterwards.
 */
package com.draretro.data.model;

import io.realm.RealmObject;

/**
 * Class that refers to a FolderEntryFeedbackElement
 * This class is a RealmObject
 */
public class FolderEntryFeedbackElement extends RealmObject {

    int feedbackId;
    String messagetype;

    /**
     * Realm needs this no-argument constructor to create instances itself.
     */
    public FolderEntryFeedbackElement() {

    }

    public FolderEntryFeedbackElement(int feedbackId, String messagetype) {
        this.feedbackId = feedbackId;
        this.messagetype = messagetype;
    }

    public int getFeedbackId() {
        return feedbackId;
    }

    public String getMessagetype() {
        return messagetype;
    }
}
