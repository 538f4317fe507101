package braze.app;

import compare.Comparisons;

import java.util.Comparator;

public final class bo_2 implements Comparator {
    public final int compare(Object obj, Object obj2) {
        // Orders z80 instances by field b, ascending as Comparisons.compareValues defines; a
        // non-z80 argument throws ClassCastException.
        return Comparisons.compareValues(((z80) obj).b, ((z80) obj2).b);
    }
}
