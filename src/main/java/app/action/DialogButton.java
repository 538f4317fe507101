/*
 * Lists three dialog buttons; the Kotlin entries list is built once from values() in declaration
 * order.
 */
package app.action;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DialogButton {
    BACK_BUTTON,
    CLOSE_BUTTON,
    NO_BUTTON,
    ;

    private static final EnumEntries<DialogButton> $ENTRIES = EnumEntriesKt.enumEntries(values())
            ;
}
