/*
 * AbstractList base that routes the final size() and remove(int) to abstract computeSize() and
 * removeAt(int), which subclasses implement instead of the List methods.
 */
package app.collect;

import java.util.AbstractList;
import java.util.List;

public abstract class ReadOnlyList<Q> extends AbstractList<Q> implements List<Q>, kotlin.jvm.internal.markers.KMutableList  {

    protected ReadOnlyList() {}

    @Override
    public final Q remove(int index) {
        return removeAt(index);
    }

    @Override
    public final int size() {
        return computeSize();
    }

    public abstract int computeSize();

    public abstract Q removeAt(int index);
}
