package app.collect;

import java.util.Map;

interface CustomMap<K, V> extends Map<K, V>, Ra.a_2{

    /**
     * Key lookup declared next to Map.get; implementations define how the two relate.
     */
    Object lookupValue(Object key);
}
