/*
 * Extends an action item with the Folder it refers to. Action bar rules are inherited unchanged,
 * while inbox entry opens only to FOLLOW_UP items. Equality adds the folder to the inherited
 * fields.
 */
package com.draretro.data.model;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.Objects;

public class ActionItemFollowUp extends ActionItem {

    private Folder folder;

    public ActionItemFollowUp(@NonNull ActionClass actionClass, int priority, @NonNull ActionData title, ActionData cta, ActionData action, String message, boolean immediate, ActionData icon, Date dueDate, @NonNull Folder folder) {
        super(actionClass, priority, title, cta, action, message, immediate, icon, dueDate);
        this.folder = folder;
    }

    public Folder getFolder() {
        return folder;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The base equals handles the class check and the shared fields, leaving only the folder
        // to compare.
        if (!super.equals(o)) return false;
        ActionItemFollowUp that = (ActionItemFollowUp) o;
        return Objects.equals(getFolder(), that.getFolder());
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getFolder());
    }

    @Override
    public boolean isAllowedForInbox() {
        // Only FOLLOW_UP items reach the inbox; items of any other class stay out.
        return actionClass != null && actionClass == ActionClass.FOLLOW_UP;
    }
}
