// Stand-in for Realm's runtime, keeping objects in memory: a plain ArrayList. When a stored object
// holds one, objects added to it are stored as well at the next commit.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
        super();
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(objects == null ? new ArrayList<E>() : Arrays.asList(objects));
    }

}
