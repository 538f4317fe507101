/*
 * AbstractCollection base whose final size() delegates to computeSize(), so subclasses supply the
 * count there instead of overriding size().
 */
package app.collect;

import java.util.AbstractCollection;
import java.util.Collection;

public abstract class ReadOnlyCollection<Q> extends AbstractCollection<Q> implements Collection<Q>, kotlin.jvm.internal.markers.KMutableCollection{

    protected ReadOnlyCollection(){}

    @Override
    public final int size() {
        return computeSize();
    }

    public abstract int computeSize();
}
