/*
 * Zero-argument lambda that builds, only when invoked, the message naming a rejected month value.
 */
package com.braze.enums

import kotlin.jvm.internal.Lambda

class d_2(@JvmField val a: Int) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any = "No month with value $a, value must be in (0,11)"
}
