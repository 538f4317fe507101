/*
 * Pairs a health-profile category with a chosen option number and turns that pair into Android
 * string resource ids. The enum holds the category's title string, and getLabelId sends the number
 * through that category's own switch to get the option's label. Any number with no matching label
 * gives -1, which the list row treats as "not set".
 */
package com.draretro.ui.domains.assessment.flow.healthProfile;

import com.draretro.R;

public class HealthProfileItem {

    private HealthProfileItemType type;
    /**
     * One-based option number. Risk profile accepts 1 to 2 and skin type accepts 1 to 6, and 0 or
     * any other value maps to -1. For example, SKIN_TYPE with 4 gives health_profile_skin_type_4,
     * while RISK_PROFILE with 3 gives -1.
     */
    int index;

    public HealthProfileItem(HealthProfileItemType type, int index) {
        this.type = type;
        this.index = index;
    }

    private int getRiskProfileLabelId(int index) {
        switch (index) {
            case 1:
                return R.string.health_profile_risk_profile_1;
            case 2:
                return R.string.health_profile_risk_profile_2;
            default:
                return -1;
        }
    }

    private int getSkinTypeLabelId(int index) {
        switch (index) {
            case 1:
                return R.string.health_profile_skin_type_1;
            case 2:
                return R.string.health_profile_skin_type_2;
            case 3:
                return R.string.health_profile_skin_type_3;
            case 4:
                return R.string.health_profile_skin_type_4;
            case 5:
                return R.string.health_profile_skin_type_5;
            case 6:
                return R.string.health_profile_skin_type_6;
            default:
                return -1;
        }
    }

    // Returns -1 when no option has been chosen for this item
    public int getLabelId() {
        // Switching on a null type throws NullPointerException. The return after the switch covers
        // any enum value that has no case here.
        switch (type) {
            case SKIN_TYPE:
                return getSkinTypeLabelId(index);
            case RISK_PROFILE:
                return getRiskProfileLabelId(index);
        }

        return -1;
    }

    public HealthProfileItemType getType() {
        return type;
    }

    public enum HealthProfileItemType {

        SKIN_TYPE(R.string.health_profile_skin_type),
        RISK_PROFILE(R.string.health_profile_risk_profile);

        /**
         * String resource id of the category's title, returned as is by getValue.
         */
        private int value;

        HealthProfileItemType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
