/*
 * Receives an async outcome: either the data, or an error code with a message and an optional
 * cause.
 */
package com.draretro.data.repository

interface SimpleResultCallback<T> {
    fun onSuccess(data: T)
    fun onError(code: Int, message: String?, throwable: Throwable?)
}
