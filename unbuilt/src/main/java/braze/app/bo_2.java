package braze.app;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class bo_2 implements Comparator {
    public final int compare(Object obj, Object obj2) {
        // Orders z80 instances by field b, ascending as ComparisonsKt.compareValues defines; a
        // non-z80 argument throws ClassCastException.
        return ComparisonsKt.compareValues(((z80) obj).b, ((z80) obj2).b);
    }
}
