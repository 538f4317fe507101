/*
 * AbstractSet base whose final size() returns computeSize(), the one count subclasses must
 * implement.
 */
package app.collect;

import java.util.AbstractSet;
import java.util.Set;

public abstract class ReadOnlySet<Q> extends AbstractSet<Q> implements Set<Q>, kotlin.jvm.internal.markers.KMutableSet {

    protected ReadOnlySet() {}

    @Override
    public final int size() {
        return computeSize();
    }

    public abstract int computeSize();
}
