/*
 * A popup callback where OK dismisses the host activity's progress and finishes it, and close does
 * nothing.
 */
package com.draretro.ui.domains.onboarding.login

import app.dialogs.PopupCallback
import com.draretro.ui.base.BaseActivity

class EmailPopupListener(private val activity: BaseActivity) : PopupCallback {

    override fun onOk() {
        activity.dismissProgress2()
        activity.finish()
    }

    override fun onClose() {
    }
}
