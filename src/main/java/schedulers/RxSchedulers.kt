package schedulers

import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer

/**
 * Holds the Otto bus that carries camera captures to the screens that started the camera, from the main thread.
 */
object RxSchedulers {

    val bus: Bus = Bus(ThreadEnforcer.MAIN, "capture")
}
