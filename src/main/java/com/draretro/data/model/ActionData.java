/*
 * Holds an action value given either as an int resource id or as a string. The constructor not
 * used leaves its field at 0 or null, and equals and hashCode compare both fields, so two
 * instances match only when id and string both agree.
 */
package com.draretro.data.model;

import java.util.Objects;

public class ActionData {
    private int resId;
    private String value;


    public ActionData(int resId) {
        this.resId = resId;
    }

    public ActionData(String value) {
        this.value = value;
    }

    public int getResId() {
        return resId;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ActionData that = (ActionData) o;
        // ActionData(0) and an ActionData built from a null string both end with resId 0 and value
        // null, so they compare equal.
        return getResId() == that.getResId() &&
                Objects.equals(getValue(), that.getValue());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getResId(), getValue());
    }
}
