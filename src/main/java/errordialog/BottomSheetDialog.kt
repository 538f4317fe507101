package errordialog

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows one dialog fragment in the given fragment manager under a numeric tag (ErrorMessageDisplayer
 * passes the error code). A dialog already showing under the same tag is not shown twice, and
 * nothing is shown once the manager has saved its state.
 */
class BottomSheetDialog(
    context: Context,
    private val fragmentManager: FragmentManager,
    private val dialog: DialogFragment
) {

    fun show(tag: Int) {
        val name = tag.toString()
        if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(name) != null) {
            return
        }
        dialog.show(fragmentManager, name)
    }
}
