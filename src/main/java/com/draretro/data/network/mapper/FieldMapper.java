/*
 * Declares a conversion from an object to a name-to-value map of request fields.
 */
package com.draretro.data.network.mapper;

import java.util.Map;

public interface FieldMapper<T> {
	Map<String, Object> mapFields(T object);
}
