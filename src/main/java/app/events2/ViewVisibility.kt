package app.events2

import android.view.View

/** Shows [view]: the plain-call form of [View.show]. */
fun show(view: View) = view.show()

/** Hides [view] (GONE): the plain-call form of [View.hide]. */
fun hide(view: View) = view.hide()
