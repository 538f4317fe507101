/*
 * Adapts a Retrofit call to SimpleResultCallback. The call is enqueued, a successful non-null body
 * goes to onSuccess, HTTP errors and null bodies go to onError with the response code, and
 * transport failures go to onError with code -1.
 */
package com.draretro.data.repository

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun <T> Call<T>.enqueueSimple(callback: SimpleResultCallback<T>) {
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful && response.body() != null) {
                callback.onSuccess(response.body()!!)
            } else {
                callback.onError(response.code(), response.message(), null)
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            callback.onError(-1, t.message, t)
        }
    })
}
