/*
 * Wraps an inbox message from the Leanplum SDK as an action item, keeping the message and its text
 * next to the fields passed up to ActionItem. Equality and hashing extend the parent's by also
 * comparing message ids. Action bar eligibility adds an unread check on the message, while inbox
 * eligibility depends only on the action class.
 */
package com.draretro.data.model;

import com.leanplum.LeanplumInboxMessage;

import java.util.Date;
import java.util.Objects;

public class ActionItemLeanPlum extends ActionItem {

    private LeanplumInboxMessage leanplumMessage;
    private String messageContent;

    public ActionItemLeanPlum(ActionClass actionClass, int totalOptions, ActionData title,
            ActionData closeHandler, ActionData header, String buttonText, boolean interactive,
            ActionData imageHandler, Date date, LeanplumInboxMessage leanplumInboxMessage, String messageContent) {
        super(actionClass, totalOptions, title, closeHandler, header, buttonText, interactive, imageHandler, date);
        this.leanplumMessage = leanplumInboxMessage;
        this.messageContent = messageContent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if(!super.equals(o)) {
            return false;
        }
        ActionItemLeanPlum actionItemLeanPlum = (ActionItemLeanPlum) o;
        // Only message ids are compared, not the content strings or read state, so two wrappers of
        // distinct message objects with the same id and equal parent fields are equal.
        return Objects.equals(getLeanplumMessage().getMessageId(), actionItemLeanPlum.getLeanplumMessage().getMessageId());
    }

    public LeanplumInboxMessage getLeanplumMessage() {
        return leanplumMessage;
    }

    public String getMessageContent() {
        return messageContent;
    }

    @Override
    public int hashCode() {
        // Combines the parent hash with the message id, the same two parts equals checks, so equal
        // items hash alike.
        return Objects.hash(super.hashCode(), getLeanplumMessage().getMessageId());
    }

    @Override
    public boolean isAllowedForActionBar() {
        // Once the message is marked read the item leaves the action bar even when the parent rule
        // allows it.
        return super.isAllowedForActionBar() && !leanplumMessage.isRead();
    }

    @Override
    public boolean isAllowedForInbox() {
        // Replaces the parent rule entirely: only SAFETY, ACCOUNT or MEDICAL qualify, and a null
        // class is rejected.
        return actionClass != null &&
                (actionClass == ActionClass.SAFETY || actionClass == ActionClass.ACCOUNT || actionClass == ActionClass.MEDICAL);
    }

}
