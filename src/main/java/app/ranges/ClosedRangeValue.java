package app.ranges;

/**
 * Read-only range: inclusive start and end as Comparable, plus an emptiness check.
 */
public interface ClosedRangeValue {
    Comparable getEndInclusive();

    Comparable getStart();

    boolean isEmpty();
}
