/*
 * Lists four data center regions, each carrying a path string such as US-1, and exposes the
 * constants as an EnumEntries list.
 */
package region;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DataCenterRegion {
    US_1("US-1"),
    US_2("US-2"),
    US_3("US-3"),
    US_4("US-4");
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String path;

    private DataCenterRegion(String str) {
        this.path = str;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getPath() {
        return this.path;
    }
}
