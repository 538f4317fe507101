package com.draretro.ui.domains.assessment.flow.healthProfile;

/**
 * Pairs a profile category with the chosen option's position. The index only means something
 * through the type-specific switch below.
 */
public class HealthProfileItem {

    private HealthProfileItemType type;
    int index;

    public HealthProfileItem(HealthProfileItemType type, int index) {
        this.type = type;
        this.index = index;
    }

    /**
     * Only indices 1 and 2 have a label. Zero or any other value gives -1, the "nothing chosen"
     * marker.
     */
    private int getRiskProfileLabelId(int index) {
        switch (index) {
            case 1:
                return 2131887810;
            case 2:
                return 2131887954;
            default:
                return -1;
        }
    }

    /**
     * Indices 1 to 6 each map to a label. Anything outside that range gives -1.
     */
    private int getSkinTypeLabelId(int index) {
        switch (index) {
            case 1:
                return 2131887948;
            case 2:
                return 2131887966;
            case 3:
                return 2131887944;
            case 4:
                return 2131887946;
            case 5:
                return 2131887942;
            case 6:
                return 2131887997;
            default:
                return -1;
        }
    }

    // Returns -1 when no option has been chosen for this item
    public int getLabelId() {
        switch (type) {
            case SKIN_TYPE:
                return getSkinTypeLabelId(index);
            case RISK_PROFILE:
                return getRiskProfileLabelId(index);
        }

        // Any constant added to the enum without a case above also reports nothing chosen.
        return -1;
    }

    public HealthProfileItemType getType() {
        return type;
    }

    /**
     * The value is the string resource shown as the row title by the view holder.
     */
    public enum HealthProfileItemType {

        SKIN_TYPE(2131887996),
        RISK_PROFILE(2131887836);

        private int value;

        HealthProfileItemType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
