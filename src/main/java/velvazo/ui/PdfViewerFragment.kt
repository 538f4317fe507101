/*
 * Downloads one report PDF over HTTP into the app cache, then renders every page to a bitmap and
 * stacks the pages in a scrollable container. newInstance puts the url and report id into the
 * arguments. onViewCreated reads them back, shows the progress bar and starts downloadPdf. Its
 * OkHttp callback runs off the main thread and posts UI work back with runOnUiThread. Network and
 * HTTP failures end in a toast, while rendering failures are only logged.
 */
package velvazo.ui

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.binding2.FragmentPdfViewerBinding
import app.binding2.ThumbnailCardBinding
import app.events2.hide
import app.events2.show
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

class PdfViewerFragment : Fragment() {

    private lateinit var binding: FragmentPdfViewerBinding

    companion object {
        /**
         * Fragment arguments are kept when the fragment is recreated; these keys must match the
         * ones onViewCreated reads.
         */
        fun newInstance(url: String, reportId: Int): PdfViewerFragment {
            val fragment = PdfViewerFragment()
            val bundle = Bundle().apply {
                putString("pdf_url", url)
                putInt("report_id", reportId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * A new OkHttpClient is built on each call. enqueue runs the request asynchronously, so both
     * callbacks run on a background thread.
     */
    private fun downloadPdf(pdfUrl: String, reportId: Int) {
        val client = OkHttpClient()
        val request = Request.Builder().url(pdfUrl).build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                showDownloadError()
            }

            override fun onResponse(call: Call, response: Response) {
                // If the fragment has lost its context before the response arrives, the response
                // is closed and dropped without any message.
                val ctx = context ?: run {
                    response.close()
                    return
                }
                if (!response.isSuccessful) {
                    response.close()
                    showDownloadError()
                    return
                }
                // There is one cache file per report id; for example, id 42 gives report_42.pdf.
                // The file is rewritten on each download rather than reused.
                val file = File(ctx.cacheDir, "report_$reportId.pdf")
                if (file.exists()) {
                    file.delete() // Delete old file if exists
                }

                // The copy runs on the callback thread. With a null body nothing is written, so
                // renderPdf later fails to open the deleted file, and that failure is only logged.
                response.body?.byteStream()?.use { input ->
                    file.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }

                // Views may only be touched on the main thread. If the activity is gone, nothing
                // is hidden or rendered.
                activity?.runOnUiThread {
                    binding.pdfProgressBar.hide()
                    renderPdf(file)
                }
            }
        })
    }


    /**
     * Callable from any thread; it does nothing once the fragment has no activity.
     */
    private fun showDownloadError() {
        activity?.let { act ->
            act.runOnUiThread {
                binding.pdfProgressBar.hide()
                Toast.makeText(act, "The report could not be downloaded.", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Runs on the main thread. Each page becomes an ARGB_8888 bitmap at its page size in pixels,
     * at 4 bytes per pixel, so a 612x792 page takes about 1.9 MB. All the bitmaps stay held by
     * views.
     */
    private fun renderPdf(file: File) {
        var fileDescriptor: ParcelFileDescriptor? = null
        var pdfRenderer: PdfRenderer? = null
        try {
            fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            pdfRenderer = PdfRenderer(fileDescriptor)

            val inflater = LayoutInflater.from(requireContext())

            for (i in 0 until pdfRenderer.pageCount) {
                // PdfRenderer allows only one open page at a time, so each page is closed in
                // finally before the next openPage.
                val page = pdfRenderer.openPage(i)
                val bitmap = try {
                    Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888).also {
                        page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    }
                } finally {
                    page.close()
                }

                // Inflate a page view and show the rendered bitmap in it
                val itemBinding = ThumbnailCardBinding.inflate(inflater, binding.pdfContainer, false)

                itemBinding.thumbnailView.setImageBitmap(bitmap)


                // The card was inflated with attachToRoot false, so it is added here.
                binding.pdfContainer.addView(itemBinding.root)
            }

            binding.pdfScrollView.show()

        } catch (e: Exception) {
            // Any failure, such as a missing or corrupt file, is only printed; the scroll view is
            // then not shown by this method.
            e.printStackTrace()
        } finally {
            // The renderer is closed before its descriptor; either may be null if opening failed.
            pdfRenderer?.close()
            fileDescriptor?.close()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPdfViewerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.pdfProgressBar.show()

        // With no url argument nothing is downloaded and the progress bar stays visible. getInt
        // returns 0 for a missing report id, so the inner let runs whenever arguments exist.
        val pdfUrl = arguments?.getString("pdf_url")
        pdfUrl?.let { url ->
            arguments?.getInt("report_id")?.let { reportId ->
                downloadPdf(url, reportId)
            }
        }
    }
}
