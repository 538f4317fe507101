/*
 * Lets page JavaScript call onButtonClicked, which ignores the message and switches the shared
 * reports model to failure.
 */
package velvazo.ui

import android.webkit.JavascriptInterface
import com.draretro.ui.domains.reports.VelvazoReportsViewModel

class ReportJsBridge(private val viewModel: VelvazoReportsViewModel) {

    @JavascriptInterface
    fun onButtonClicked(message: String) {
        viewModel.showFailureState()
    }
}
