/*
 * Shows error dialogs whose OK button dismisses the dialog and then finishes the hosting activity,
 * where the base displayer only dismisses it.
 */
package errordialog

import android.app.Activity
import androidx.fragment.app.FragmentManager
import app.dialogs.ConfirmDialog
import com.draretro.R

class ActivityErrorDisplayer(private val activity: Activity, fragmentManager: FragmentManager)
    : ErrorMessageDisplayer(activity, fragmentManager) {

    /**
     * The title and button texts match the base dialog; only the confirm action differs.
     */
    override fun createDialog(message: String): ConfirmDialog {
        return ConfirmDialog.newInstanceWithText(
            getContext().getString(R.string.error_title),
            message,
            getContext().getString(R.string.ok_button))
        { confirmDialog -> dismissAndFinish(confirmDialog) }
    }

    private fun dismissAndFinish(confirmDialog: ConfirmDialog) {
        confirmDialog.dismiss()
        activity.finish()
    }
}
