/*
 * Enumerates action categories, each with a fixed integer id from 0 to 8. The ids drive ordering
 * in ActionItem.compareTo, where a lower id sorts first, and createById turns a stored id back
 * into a constant.
 */
package com.draretro.data.model;

public enum ActionClass {
    SAFETY(0),
    MEDICAL(1),
    FOLLOW_UP(2),
    OPERATIONAL(3),
    ACCOUNT(4),
    PROFILE_JOURNEY(5),
    REWARDS(6),
    MARKETING(7),
    INFO(8);

    private int id;

    ActionClass(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Ids outside 0–8 fall back to INFO, so createById(12) returns INFO rather than failing.
     */
    public static ActionClass createById(int id) {
        switch (id) {
            case 0:
                return SAFETY;
            case 1:
                return MEDICAL;
            case 2:
                return FOLLOW_UP;
            case 3:
                return OPERATIONAL;
            case 4:
                return ACCOUNT;
            case 5:
                return PROFILE_JOURNEY;
            case 6:
                return REWARDS;
            case 7:
                return MARKETING;
            case 8:
                return INFO;
            default:
                return INFO;
        }
    }
}
