package app.eventbus

import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer

/**
 * Holds the app-wide Otto bus that screens and services register with and post on, from the main thread.
 */
object AppEventBus {

    val bus: Bus = Bus(ThreadEnforcer.MAIN, "app")
}
