/*
 * Maps an Adyen AnalyticsConfiguration's level to a PriorityLevel: ALL and a missing level map to
 * ALL, and NONE maps to INITIAL. resolveMode is the public entry point, and mapMode switches on
 * case numbers that WhenMappings assigns to enum ordinals.
 */
package app.timer;

import com.adyen.checkout.components.core.AnalyticsLevel;
import com.adyen.checkout.components.core.AnalyticsConfiguration;

import kotlin.NoWhenBranchMatchedException;

public abstract class ModeMapper {
    public static final PriorityLevel resolveMode(AnalyticsConfiguration status) {
        return mapMode(status);
    }

    private static final PriorityLevel mapMode(AnalyticsConfiguration status) {
        AnalyticsLevel mode;
        // A null settings object and a null mode both resolve to ALL, the same result as
        // AnalyticsLevel.ALL.
        if (status == null || (mode = status.getLevel()) == null) {
            return PriorityLevel.ALL;
        }
        // Ordinals without an entry in the table read as 0, so any level other than ALL or NONE
        // falls through to NoWhenBranchMatchedException.
        int i = WhenMappings.$EnumSwitchMapping$0[mode.ordinal()];
        if (i != 1) {
            if (i == 2) {
                return PriorityLevel.INITIAL;
            }
            throw new NoWhenBranchMatchedException();
        }
        return PriorityLevel.ALL;
    }

    // Maps display mode ordinals to the cases used by mapMode.
    public abstract static class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            int[] mapping = new int[AnalyticsLevel.values().length];
            // Each entry is set inside its own try, so a constant missing from the runtime enum
            // leaves only its slot at 0 and the rest of the table is still built.
            try {
                mapping[AnalyticsLevel.ALL.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                mapping[AnalyticsLevel.NONE.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            $EnumSwitchMapping$0 = mapping;
        }
    }
}
