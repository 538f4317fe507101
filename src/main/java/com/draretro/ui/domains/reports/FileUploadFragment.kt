/*
 * Previews a chosen file and uploads it as multipart form data for an analysis. onViewCreated
 * reads the "file_uri" argument, shows the file's display name, wires the upload, open and back
 * taps, and styles the terms text. It then collects the view model's state to toggle a progress
 * overlay, show an error dialog or report success. The analysis id comes from a positive
 * "assessment_id" argument, or else from the activity-scoped shared view model.
 */
package com.draretro.ui.domains.reports

import com.draretro.R
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.appconfig.DocumentDialog
import app.binding2.DetailCardBinding
import app.events2.hide
import app.events2.setHtmlText
import app.events2.show
import com.draretro.data.network.ApiResponse
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.components.webView.WebViewActivity
import velvazo.ui.PartsReportViewModel
import java.io.File
import java.io.IOException
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import richtext.SpanStyle
import richtext.StyledText
import richtext.TypefaceProvider

class FileUploadFragment : Fragment() {

    /**
     * Must be assigned before onViewCreated reaches applyLinkedText, which reads its regular
     * typeface for both span styles.
     */
    lateinit var fontService: TypefaceProvider

    companion object Factory {

        /**
         * The URI string is stored under "file_uri", the same key onViewCreated reads back. A
         * [source] "chat" uploads for the chat's [assessmentId] and tells the chat the outcome.
         */
        fun newInstance(pdfPath: String, source: String? = null, assessmentId: Int = -1) =
            FileUploadFragment().apply {
                // Arguments survive fragment recreation; the default assessmentId of -1 counts as
                // absent, because onUploadClicked only accepts positive ids.
                arguments = Bundle().apply {
                    putString("file_uri", pdfPath)
                    putString("source", source)
                    putInt("assessment_id", assessmentId)
                }
            }
    }

    private lateinit var viewModel: PartsReportViewModel
    /**
     * Scoped to the activity, so other fragments of that activity see the same instance; it
     * supplies the fallback analysis id and receives the loading flag after a successful upload.
     */
    private lateinit var sharedViewModel: VelvazoReportsViewModel
    /**
     * Set by showFileName before any click listener exists, so showUploadError can always read it.
     */
    private lateinit var fileName: String
    private var _binding: DetailCardBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private fun onFileOpenClicked(uri: Uri) {
        openFile(uri)
    }

    private fun onBackClicked() {
        requireActivity().onBackPressed()
    }

    private fun showFileName(uri: Uri) {
        // Falls back to "unknown_file" when the resolver or path yields no name.
        fileName = getFileName(uri, requireContext().contentResolver) ?: "unknown_file"
        binding.messageText.setHtmlText(binding.root.context.getString(R.string.uploaded_file_name)
            .replace("[FILE_NAME]", fileName))
    }
    private fun applyLinkedText() {
        // The "url" style carries the only click handler, which opens WebViewActivity's privacy
        // policy intent; the rest of the terms text gets baseStyle.
        val linkCallbacks = hashMapOf(
            "url" to SpanStyle(
                fontService.regular,
                12,
                ContextCompat.getColor(requireContext(), R.color.black),
                0,
                false,
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        startActivity(WebViewActivity.createPrivacyPolicyIntent(activity))
                    }
                }
            )
        )

        val baseStyle = SpanStyle(
            fontService.regular,
            12,
            ContextCompat.getColor(requireContext(), R.color.grey2),
            0,
            false
        )
        binding.bodyText.text = StyledText(getString(R.string.terms_and_conditions))
            .buildSpannable(
                linkCallbacks,
                baseStyle
            )
        // Without a LinkMovementMethod, taps never reach the ClickableSpan.
        binding.bodyText.movementMethod = LinkMovementMethod.getInstance()
    }



    private fun onFileSelected(uri: Uri) {
        showFileName(uri)
        // Each listener captures this uri, so upload and open always act on the file passed in the
        // arguments.
        setupClickListeners(uri)
        applyLinkedText()
    }

    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    private fun getFileName(uri: Uri, contentResolver: ContentResolver): String? {
        var result: String? = null
        if (uri.scheme == "content") {
            contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                result = if (cursor.moveToFirst()) {
                    cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                } else null
            }
        } else {
            result = uri.path?.substringAfterLast('/')
        }
        return result
    }

    private fun observeUploadState() {
        // The scope is tied to the view lifecycle, so collection stops before onDestroyView clears
        // the binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { result ->
                when (result) {
                    is ApiResponse.Loading -> showProgress()

                    is ApiResponse.Success -> handleUploadSucceeded()

                    is ApiResponse.Error -> showUploadError(result.errorResponse.errorCode)

                    // A null state re-enables the controls and hides the overlay without a dialog.
                    null -> hideProgress()

                    else -> {}
                }
            }
        }
    }

    private fun showUploadError(code: Int) {
        binding.optionLayout.isEnabled = true
        binding.footerLayout.isEnabled = true
        binding.progressOverlay.hide()

        // For example, 413 picks the file-too-large strings, while 500 or any other unlisted code
        // falls to the generic upload-failed pair.
        val (titleRes, subtitleRes) = when (code) {
            400 -> R.string.error_dialog_title_invalid_file to R.string.error_dialog_subtitle_invalid_file
            413 -> R.string.error_dialog_title_file_too_large to R.string.error_dialog_subtitle_file_too_large
            415 -> R.string.error_dialog_title_unsupported_format to R.string.error_dialog_subtitle_unsupported_format
            else -> R.string.error_dialog_title_upload_failed to R.string.error_dialog_subtitle_upload_failed
        }

        DocumentDialog(
            requireActivity(),
            getString(titleRes),
            fileName,
            getString(subtitleRes)
        ).show()
        reportToChat(false)
    }

    /** A chat that opened this preview hears whether the upload went through, and is back in front on success. */
    private fun reportToChat(ok: Boolean) {
        if (arguments?.getString("source") != "chat") return
        parentFragmentManager.setFragmentResult("req_upload_result", Bundle().apply { putBoolean("ok", ok) })
        // The back stack is popped only on success; after a failure this screen stays open so the
        // upload can be retried.
        if (ok) parentFragmentManager.popBackStack()
    }

    private fun hideProgress() {
        binding.optionLayout.isEnabled = true
        binding.footerLayout.isEnabled = true
        binding.progressOverlay.hide()
    }

    private fun showProgress() {
        binding.optionLayout.isEnabled = false
        binding.footerLayout.isEnabled = false
        binding.progressOverlay.show()
    }

    private fun handleUploadSucceeded() {
        binding.progressOverlay.hide()
        // Only the overlay is hidden here; the shared view model is flagged as loading before the
        // chat is told.
        sharedViewModel.setLoadingState(true)
        reportToChat(true)
    }

    // file:// URIs are exposed through the FileProvider so other apps can read them
    private fun Uri.toDisplayableUri(): Uri =
        if (scheme != "file") this
        else FileProvider.getUriForFile(
            requireContext(), requireContext().packageName + ".provider",
            File(path!!)
        )

    private fun openFile(uri: Uri) {
        uri.toDisplayableUri().let { fileUri ->
            val mimeType = requireContext().contentResolver.getType(fileUri) ?: "*/*"
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(fileUri, mimeType)
                // The receiving app needs this grant to read a FileProvider or content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                showToast("No app found to open this file.")
            }
        }
    }

    @Throws(IOException::class)
    private fun buildUploadParts(fileUri: Uri): Pair<RequestBody, MultipartBody.Part> {
        val contentResolver = requireContext().contentResolver
        val displayName = getFileName(fileUri, contentResolver) ?: "unknown_file"
        val bytes = contentResolver.openInputStream(fileUri)?.use { it.readBytes() }
            ?: throw IOException("Unable to read file")
        val mimeType = contentResolver.getType(fileUri)
            ?.toMediaTypeOrNull() ?: "application/octet-stream".toMediaTypeOrNull()
        val requestBody = bytes.toRequestBody(mimeType)
        return Pair(
            displayName.toRequestBody("text/plain".toMediaTypeOrNull()),
            MultipartBody.Part.createFormData("file", displayName, requestBody)
        )
    }

    private fun setupClickListeners(uri: Uri) {
        binding.optionLayout.setOnClickListener { onUploadClicked(uri) }
        binding.footerLayout.setOnClickListener { onFileOpenClicked(uri) }
        binding.iconImage.setOnClickListener { onBackClicked() }
    }

    private fun onUploadClicked(uri: Uri) {
        // Without the chat's assessment or a selected analysis, nothing is uploaded.
        val analysisId = arguments?.getInt("assessment_id", -1)?.takeIf { it > 0 }
            ?: sharedViewModel.singleAnalysisFlow.value?.analysisId ?: run {
            showToast("No analysis selected.")
            return
        }
        try {
            // buildUploadParts runs first, so a read failure means loadReport is never called.
            viewModel.loadReport(buildUploadParts(uri), analysisId)
        } catch (e: IOException) {
            showToast("Failed to read file for upload.")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        _binding = DetailCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding so the fragment holds no destroyed views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection runs before the view models are created, and the event bus is injected into
        // the new view model before any state is collected.
        DrareTroApp.getInstance().appComponent.injectReportsDetail(this)
        viewModel = ViewModelProvider(this)[PartsReportViewModel::class.java]
        DrareTroApp.getInstance().appComponent.injectEventBus(viewModel)

        sharedViewModel = ViewModelProvider(requireActivity())[VelvazoReportsViewModel::class.java]

        // Without a "file_uri" argument, no listeners are set and upload state is never observed.
        arguments?.getString("file_uri")?.let { uri ->
            onFileSelected(Uri.parse(uri))
            observeUploadState()
        }

    }
}
