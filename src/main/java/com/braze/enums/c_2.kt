/*
 * Zero-argument lambda that builds, only when invoked, the message for an unknown gender value.
 */
package com.braze.enums

import kotlin.jvm.internal.Lambda

class c_2(@JvmField val a: String) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any = "No gender with value $a."
}
