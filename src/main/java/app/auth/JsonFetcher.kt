/*
 * Downloads the text at a URL on a new thread, parses it with Gson into the requested class, and
 * posts either the result or the exception to an observer on the main thread. A volatile flag is
 * set by fetchJson and cleared by cancel. Results are only posted while the flag is set. The flag
 * is checked on the worker thread when the outcome is ready, so a cancel made after the post is
 * queued does not stop delivery.
 */
package app.auth

import android.os.Handler
import android.os.Looper
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.draretro.data.network.NetworkApiProviderObserver
import java.io.DataInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URL
import kotlin.concurrent.thread

/**
 * Base for UseCases that download a JSON file at a URL, and deliver the result
 * to a callback on the main thread.
 */
abstract class JsonFetcher : UseCase() {
    /**
     * Marked volatile so the worker thread sees the write made by cancel on another thread.
     */
    @Volatile
    private var active = false

    /**
     * Lenient parsing is used, and snake_case JSON names map to camelCase fields, for example
     * "library_groups" to libraryGroups.
     */
    private val gson: Gson by lazy {
        GsonBuilder().setLenient()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
    }

    private fun runCallback(block: () -> Unit) {
        block()
    }

    /** Only deliver `block` if we are still active, i.e. [stop] hasn't been
     *  called since we started. */
    private fun postCallback(block: () -> Unit) {
        if (active) {
            Handler(Looper.getMainLooper()).post { runCallback(block) }
        }
    }

    override fun cancel() {
        active = false
    }

    protected fun <T> fetchJson(url: String, clazz: Class<T>, callback: NetworkApiProviderObserver<in T>) {
        active = true

        thread {
            try {
                // The URL is passed through ServerRedirect.rewrite before it is opened.
                val inputStream = DataInputStream(URL(com.draretro.data.network.ServerRedirect.rewrite(url)).openStream())
                val jsonString = inputStream.use { it.readText() }
                val result = gson.fromJson(jsonString, clazz)
                postCallback {
                    callback.onSuccess(result)
                }
            } catch (e: Exception) {
                postCallback {
                    callback.onFailure(e, -1)
                }
            }
        }
    }

    /**
     * Decodes the stream as UTF-8 in chunks of up to 1024 chars until read returns -1, then
     * returns all the text read.
     */
    private fun InputStream.readText(): String {
        val buffer = CharArray(1024)
        val out = StringBuilder()
        val `in` = InputStreamReader(this, "UTF-8")
        while (true) {
            val charCount = `in`.read(buffer, 0, buffer.size)
            if (charCount < 0) {
                break
            }
            out.appendRange(buffer, 0, charCount)
        }
        return out.toString()
    }
}
