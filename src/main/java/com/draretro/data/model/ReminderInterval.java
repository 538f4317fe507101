/*
 * Realm-stored pair of two ints, nameId and value, with setters and a two-argument constructor for
 * filling them.
 */
package com.draretro.data.model;

import io.realm.RealmObject;

public class ReminderInterval extends RealmObject
{
    /**
     * Realm uses this no-argument constructor; the two-argument one is for building instances in
     * code.
     */
    public ReminderInterval() {}

    private int nameId;
    private int value;

    public int getNameId()
    {
        return nameId;
    }

    public int getValue()
    {
        return value;
    }

    public void setNameId(int nameId)
    {
        this.nameId = nameId;
    }

    public void setValue(int value)
    {
        this.value = value;
    }

    public ReminderInterval(int nameId, int value)
    {
        this.nameId = nameId;
        this.value = value;
    }
}
