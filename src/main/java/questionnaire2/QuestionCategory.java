/*
 * Three question categories; their entries list is built once from values() in declaration order.
 */
package questionnaire2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum QuestionCategory {
    SKIN_TONE,
    EYE_COLOR,
    HAIR_COLOR;
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
