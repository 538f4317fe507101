package analysis;

/**
 * The result a user received for a checked spot after seeing a doctor. The value is what a RESULT
 * follow-up sends as its value.
 */
public enum AnalysisResultType {
    AK("AK"),
    BCC("BCC"),
    SCC("SCC"),
    MELANOMA("Melanoma"),
    ATYPICAL("Atypical"),
    NOT_HARMFUL("NotHarmful"),
    VELVAZO("Velvazo"),
    OTHER("Other"),
    OTHER_HARMFUL("OtherHarmful"),
    OTHER_NOT_HARMFUL("OtherNotHarmful");

    private final String value;

    AnalysisResultType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The type with this value, or null when none has it.
     */
    public static AnalysisResultType fromValue(String value) {
        for (AnalysisResultType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }
}
