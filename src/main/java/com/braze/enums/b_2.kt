/*
 * Lambda that builds, only when invoked, the message for a Short News card parsed as Text
 * Announcement, embedding the captured JSON.
 */
package com.braze.enums

import kotlin.jvm.internal.Lambda
import org.json.JSONObject

class b_2(@JvmField val a: JSONObject) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any =
        "Short News card doesn't contain image url, parsing type as Text Announcement. JSON: $a"
}
