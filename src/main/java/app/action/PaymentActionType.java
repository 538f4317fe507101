/*
 * Declares payment action kinds; HANDLE_ACTION is the one constant, also exposed through Kotlin
 * enum entries.
 */
package app.action;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentActionType {
   HANDLE_ACTION(),
    ;

    private static final EnumEntries<PaymentActionType> $ENTRIES = EnumEntriesKt.enumEntries(values())
            ;
}
