/*
 * Two levels, each with a fixed integer priority: INITIAL is 1 and ALL is 2; the static block
 * builds $ENTRIES from values() as a Kotlin EnumEntries list.
 */
package app.timer;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PriorityLevel {
    INITIAL(1),
    ALL(2);

    private static final EnumEntries<PriorityLevel> $ENTRIES;
    private final int priority;

    private PriorityLevel(int i) {
        this.priority = i;
    }

    public final int getPriority() {
        return this.priority;
    }

    static {
        EnumEntries<PriorityLevel> entries;
        entries = EnumEntriesKt.enumEntries(values());
        $ENTRIES = entries;
    }
}
