// A stand-in for Adyen checkout v5's Environment (com.adyen.checkout.core), which is not served
// here: only the environments the app names. Nothing is ever sent to them.
package com.adyen.checkout.core

class Environment private constructor(val name: String) {
    override fun toString(): String = name

    companion object {
        @JvmField val TEST = Environment("TEST")
        @JvmField val EUROPE = Environment("EUROPE")
    }
}
