/*
 * Extends an action item with a Feedback record and a feedback type. An item reaches the action
 * bar only if the base checks pass, the feedback is unread and the type is not PHOTO_PROBLEM.
 * Inbox entry is limited to MEDICAL items. Equality adds feedback and type to the inherited
 * fields.
 */
package com.draretro.data.model;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.Objects;

public class ActionItemFeedback extends ActionItem {

    private Feedback feedback;
    private FeedbackType feedbackType;

    public ActionItemFeedback(@NonNull ActionClass actionClass, int priority, @NonNull ActionData title, ActionData cta, ActionData action, String message, boolean immediate, ActionData icon, Date dueDate, @NonNull Feedback feedback, @NonNull FeedbackType feedbackType) {
        super(actionClass, priority, title, cta, action, message, immediate, icon, dueDate);
        this.feedback = feedback;
        this.feedbackType = feedbackType;
    }

    public Feedback getFeedback() {
        return feedback;
    }

    public FeedbackType getFeedbackType() {
        return feedbackType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The inherited equals already checks the runtime class and the nine base fields, so only
        // the two added fields remain.
        if (!super.equals(o)) return false;
        ActionItemFeedback that = (ActionItemFeedback) o;
        return Objects.equals(getFeedback(), that.getFeedback()) &&
                getFeedbackType() == that.getFeedbackType();
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), getFeedback(), getFeedbackType());
    }

    @Override
    public boolean isAllowedForActionBar() {
        // feedback is dereferenced here, so a null feedback throws NullPointerException once the
        // base checks pass.
        return super.isAllowedForActionBar() && (feedback.getState() == Feedback.State.UNREAD && feedbackType != FeedbackType.PHOTO_PROBLEM);
    }

    @Override
    public boolean isAllowedForInbox() {
        // Only MEDICAL items reach the inbox, whatever their feedback state or type.
        return actionClass != null && actionClass == ActionClass.MEDICAL;
    }

    public enum  FeedbackType {
        URGENT,
        VISIT,
        MONITOR,
        PHOTO_PROBLEM;
    }
}
