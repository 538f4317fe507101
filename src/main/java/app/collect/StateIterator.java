/*
 * Iterator that produces elements lazily: a subclass implements computeNext(), which must call
 * setReady(value) to offer one element or markDone() to end the sequence. hasNext() runs
 * computeNext() only when no element is waiting, and next() returns the waiting value and drops
 * back to not ready, so each computed element is returned once; remove() always throws.
 */
package app.collect;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class StateIterator<Q> implements Iterator<Q>, kotlin.jvm.internal.markers.KMappedMarker {

    protected abstract void computeNext();
    private Q value;
    // 0 = not ready, 1 = ready, 2 = done, 3 = failed (computing)
    private int state = 0;

    /**
     * State 3 is set first, so a computeNext() that calls neither setReady nor markDone leaves the
     * iterator in state 3.
     */
    private boolean tryComputeNext() {
        state = 3;
        computeNext();
        return state == 1;
    }

    protected final void markDone() {
        state = 2;
    }


    protected final void setReady(Q value) {
        this.value = value;
        state = 1;
    }


    public boolean hasNext() {
        switch (state) {
            case 2:
                return false;
            case 0:
                return tryComputeNext();
            case 3:
                throw new IllegalArgumentException("hasNext called when the iterator is in the FAILED state.");
        }

        return true;
    }


    public Q next() {

        if (state == 1) { // READY
            state = 0; // NOT_READY
            return value;
        }
        // Without a prior hasNext(), next() computes the element itself and throws
        // NoSuchElementException if computeNext() ended the sequence.
        if (state == 2 || !tryComputeNext()) { // DONE
            throw new NoSuchElementException();
        }
        state = 0; // NOT_READY
        return value;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
