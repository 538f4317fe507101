/*
 * Models an action shown to the user, with a class, priority, display data, optional due date and
 * an immediate flag. isAllowedForActionBar filters by priority cap and due date, and
 * isAllowedForInbox is false here, left for subclasses to widen. compareTo orders items by class
 * id, then by priority, so sorted lists group categories with lower ids first. Equality covers all
 * nine fields and requires identical runtime classes.
 */
package com.draretro.data.model;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class ActionItem implements Comparable<ActionItem> {

    /**
     * Items with priority above 255 never pass isAllowedForActionBar.
     */
    public static final int PRIORITY_MAX = 255;

    protected ActionClass actionClass;
    protected int priority;
    protected ActionData title;
    protected ActionData cta;
    protected ActionData action;
    protected String message;
    protected boolean immediate;
    protected ActionData icon;
    protected Date dueDate;

    public ActionItem(@NonNull ActionClass actionClass, int priority, @NonNull ActionData title, ActionData cta, ActionData action, String message, boolean immediate, ActionData icon, Date dueDate) {
        this.actionClass = actionClass;
        this.priority = priority;
        this.title = title;
        this.cta = cta;
        this.action = action;
        this.message = message;
        this.immediate = immediate;
        this.icon = icon;
        this.dueDate = dueDate;
    }


    public ActionData getAction() {
        return action;
    }

    public ActionClass getActionClass() {
        return actionClass;
    }

    public ActionData getCta() {
        return cta;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public ActionData getIcon() {
        return icon;
    }

    public String getMessage() {
        return message;
    }

    public int getPriority() {
        return priority;
    }

    public ActionData getTitle() {
        return title;
    }

    public boolean isImmediate() {
        return immediate;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        // getClass rather than instanceof means a base item never equals a subclass item, even
        // with the same fields.
        if (o == null || getClass() != o.getClass()) return false;
        ActionItem that = (ActionItem) o;
        return getPriority() == that.getPriority() &&
                isImmediate() == that.isImmediate() &&
                getActionClass() == that.getActionClass() &&
                Objects.equals(getTitle(), that.getTitle()) &&
                Objects.equals(getCta(), that.getCta()) &&
                Objects.equals(getAction(), that.getAction()) &&
                Objects.equals(getMessage(), that.getMessage()) &&
                Objects.equals(getIcon(), that.getIcon()) &&
                Objects.equals(getDueDate(), that.getDueDate());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getActionClass(), getPriority(), getTitle(), getCta(), getAction(), getMessage(), isImmediate(), getIcon(), getDueDate());
    }

    public boolean isAllowedForActionBar() {
        if (priority > PRIORITY_MAX)
            return false;
        // Items without a due date pass the priority check alone; dated items must be due strictly
        // later than the current time.
        if (dueDate != null) {
            Calendar now = Calendar.getInstance();
            Calendar calDueDate = Calendar.getInstance();
            calDueDate.setTime(dueDate);
            // A due date one minute ahead returns true; one equal to or before now returns false.
            return calDueDate.after(now);
        }
        return true;
    }

    public boolean isAllowedForInbox() {
        return false;
    }

    @Override
    public int compareTo(ActionItem actionItem) {
        // Class id is compared first: SAFETY (0) with priority 200 sorts before MEDICAL (1) with
        // priority 10, since 0−1 is negative. Within one class, a lower priority number sorts
        // first.
        int classCompare = this.getActionClass().getId() - actionItem.getActionClass().getId();
        return classCompare == 0 ? this.getPriority() - actionItem.getPriority() : classCompare;
    }
}
