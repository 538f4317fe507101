/*
 * Iterates an int arithmetic progression from first to last by step, counting down when step is
 * zero or negative. Emptiness is decided once in the constructor; nextInt returns the current
 * value and adds step until the value equals last, so last must be first plus a whole number of
 * steps.
 */
package app.ranges;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

public final class IntStepIterator extends IntIterator {
    private final int end;
    private boolean hasNext;
    private int next;
    private final int step;

    public IntStepIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        boolean notEmpty = true;
        // Example: (1, 7, 3) yields 1, 4, 7; (5, 1, -2) yields 5, 3, 1; (3, 1, 1) is empty.
        if (step <= 0 ? first < last : first > last) {
            notEmpty = false;
        }
        this.hasNext = notEmpty;
        // When empty, next holds last and hasNext is false, so the first nextInt call throws
        // NoSuchElementException.
        this.next = notEmpty ? first : last;
    }

    @Override
    public int nextInt() {
        int value = this.next;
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
