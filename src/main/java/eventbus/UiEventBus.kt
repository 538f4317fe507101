package eventbus

import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer

/**
 * Holds the Otto bus for screen-to-screen UI events, apart from the app-wide one, from the main thread.
 */
object UiEventBus {

    val bus: Bus = Bus(ThreadEnforcer.MAIN, "ui")
}
