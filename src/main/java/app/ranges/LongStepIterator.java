/*
 * Iterates a long arithmetic progression from first to last by step, counting down when step is
 * zero or negative. Emptiness is fixed in the constructor, and nextLong adds step until the value
 * lands exactly on last.
 */
package app.ranges;

import kotlin.collections.LongIterator;

import java.util.NoSuchElementException;

public final class LongStepIterator extends LongIterator {
    private final long end;
    private boolean hasNext;
    private long next;
    private final long step;

    public LongStepIterator(long first, long last, long step) {
        this.step = step;
        this.end = last;
        boolean notEmpty = true;
        // Example: (0, 10, 5) yields 0, 5, 10; (10, 0, 1) is empty, so next holds last and the
        // first nextLong call throws NoSuchElementException.
        if (step <= 0 ? first < last : first > last) {
            notEmpty = false;
        }
        this.hasNext = notEmpty;
        this.next = notEmpty ? first : last;
    }

    @Override
    public long nextLong() {
        long value = this.next;
        // The end value is returned exactly once, then the iterator is exhausted.
        if (value == this.end) {
            if (this.hasNext) {
                this.hasNext = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = this.step + value;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }
}
