/*
 * Reads per-request connect, read and write timeouts, in milliseconds, from three request headers
 * and applies them to the chain before proceeding. Each header is checked on its own, and a
 * missing one keeps the chain's current value. The with...Timeout calls return a new chain, so
 * only this call is affected.
 */
package com.draretro.data.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.TimeUnit

// Lets a request override the chain's timeouts through headers, which are removed before proceeding.
class TimeoutInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var connectTimeout: Int = chain.connectTimeoutMillis()
        var readTimeout: Int = chain.readTimeoutMillis()
        var writeTimeout: Int = chain.writeTimeoutMillis()

        val builder = request.newBuilder()

        val connectHeaderValue = request.header(CONNECT_TIMEOUT)
        if (connectHeaderValue != null) {
            // toInt throws NumberFormatException on a non-numeric value, failing the call.
            connectTimeout = connectHeaderValue.toInt()
            builder.removeHeader(CONNECT_TIMEOUT)
        }

        val readHeaderValue = request.header(READ_TIMEOUT)
        if (readHeaderValue != null) {
            readTimeout = readHeaderValue.toInt()
            builder.removeHeader(READ_TIMEOUT)
        }

        val writeHeaderValue = request.header(WRITE_TIMEOUT)
        if (writeHeaderValue != null) {
            writeTimeout = writeHeaderValue.toInt()
            builder.removeHeader(WRITE_TIMEOUT)
        }

        // Example: READ_TIMEOUT set to 60000 gives a 60-second read timeout, while connect and
        // write keep the chain's values.
        return chain
            .withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
            .proceed(builder.build())
    }

    companion object {
        private const val CONNECT_TIMEOUT = "CONNECT_TIMEOUT"
        private const val READ_TIMEOUT = "READ_TIMEOUT"
        private const val WRITE_TIMEOUT = "WRITE_TIMEOUT"
    }
}
