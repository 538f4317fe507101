/*
 * Map interface that adds a lookupValue(Object) method and carries Kotlin's KMappedMarker.
 */
package app.collect;

import java.util.Map;

interface CustomMap<K, V> extends Map<K, V>, kotlin.jvm.internal.markers.KMappedMarker{

    Object lookupValue(Object key);
}
