/*
 * Builds a titled confirm dialog for an error text and shows it in a BottomSheetDialog under a
 * numeric tag. showError and show both go through showMessage, which calls the overridable
 * createDialog. Subclasses can therefore change the confirm action without changing how dialogs
 * are shown.
 */
package errordialog

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.dialogs.ConfirmDialog
import com.draretro.R
import errors.AppException

open class ErrorMessageDisplayer(private val context: Context, private val fragmentManager: FragmentManager) {
    protected fun getContext(): Context {
        return context
    }

    protected open fun createDialog(message: String): ConfirmDialog {
        return ConfirmDialog.newInstanceWithText(
            context.getString(R.string.error_title),
            message,
            context.getString(R.string.ok_button))
        { confirmDialog -> this.dismissDialog(confirmDialog) }
    }

    private fun dismissDialog(confirmDialog: ConfirmDialog) {
        confirmDialog.dismiss()
    }

    fun showMessage(message: String, tag: Int) {
        val dialog = BottomSheetDialog(context, fragmentManager, createDialog(message))
        dialog.show(tag)
    }

    fun showError(errorMessage: String, errorCode: Int) {
        var result = errorMessage
        // A 500 code replaces the given text with the generic backend error string, while other
        // codes keep the text; in both cases the code is passed on as the dialog tag.
        if (errorCode == 500) {
            result = context.getString(R.string.backend_error)
        }
        showMessage(result, errorCode)
    }

    /**
     * A null exception message is shown as an empty string.
     */
    fun show(error: AppException) = showError(error.message.orEmpty(), error.errorCode)
}
