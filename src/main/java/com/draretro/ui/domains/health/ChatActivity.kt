/*
 * Runs the chat screen for one assessment. It reads the assessment's details from the launching
 * intent, starts the view model's conversation, and turns each ChatState into a list of ChatItems
 * for ChatAdapter, along with a progress value and a single bottom call-to-action button. One-shot
 * ViewEvents open the attachment sheet, show request results or open the free-text answer panel.
 * Attachments come from a PDF picker, the ML Kit document scanner or a multi-image picker; picked
 * images are first rendered into a PDF, and every path ends in a preview fragment that reports
 * success through a fragment result. Errors appear in at most one indefinite snackbar, which lifts
 * the bottom button by its own height while it is visible.
 */
package com.draretro.ui.domains.health

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import chat.ChatState
import chat.UserReply
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.base.BaseActivity
import com.draretro.ui.domains.reports.FileUploadFragment as ReportPreviewFragment
import com.squareup.picasso.Picasso
import databinding.AssessmentPreviewBinding
import databinding.ChatBinding
import app.events2.boldSubstring
import app.events2.hide as hideView
import app.events2.show as showView
import formatting.DateFormatter
import formatting.formatChatDate
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import velvazo.ui.PdfViewerFragment as PdfPreviewFragment
import analytics.AnalyticsEventType as TrackingAction
import analytics.ButtonId as TrackingButton
import analytics.ButtonMetaData as TrackingEvent
import analytics.ScreenCode as TrackingScreen

class ChatActivity : BaseActivity() {

    private lateinit var binding: ChatBinding
    private lateinit var viewModel: ChatViewModel
    private lateinit var chatAdapter: ChatAdapter

    /**
     * Set true by expandAssessmentPreview and false by collapseAssessmentPreview.
     */
    private var assessmentExpanded = false

    /**
     * Stays -1 when the extra is missing. onCreate starts the conversation only for positive ids,
     * but the value is still sent to analytics and to the upload preview.
     */
    private var assessmentId: Int = -1
    private var title: String = ""
    private var assessed: String = ""
    private var spotImage: String? = null

    /**
     * Null when the CurrentAnswerId extra is absent or not positive. See readIntentExtras.
     */
    private var currentAnswerId: Int? = null
    private var replyLabel: String? = null

    /**
     * Holds at most one snackbar at a time: show() does nothing while this is non-null, and the
     * dismiss callback sets it back to null.
     */
    private var snackbar: Snackbar? = null
    /**
     * The close button's original bottom margin, captured once. Each later adjustment is computed
     * from this base, so repeated snackbars don't stack their heights.
     */
    private var bottomMargin: Int? = null

    private var menuShown = false

    private var currentMode: ChatMode? = null

    /**
     * The last reply reported by ChatAdapter's onReply. An empty id makes retryAfterError fall
     * back to the answer id and label from the intent.
     */
    private var userReply = UserReply("", "", null, null)
    private var recommendationState: String = ""
    private var chatCreatedAt: String = ""

    /**
     * Built on first use. Gallery import is turned off and a scan is limited to 5 pages.
     */
    private val scannerOptions by lazy {
        GmsDocumentScannerOptions.Builder()
            .setGalleryImportAllowed(false)
            .setPageLimit(5)
            .setScannerMode(3)
            .setResultFormats(102)
            .build()
    }

    /**
     * All three launchers are registered as property initializers. registerForActivityResult must
     * be called before the activity reaches STARTED, and this satisfies that.
     */
    private val pdfPickerLauncher =
        registerForActivityResult(
            ActivityResultContracts.OpenDocument()
        ) { onPdfPicked(it) }

    private val scannerLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { onScanResult(it) }

    /**
     * Lets the user pick at most 5 images. A cancelled picker delivers an empty list.
     */
    private val imagePickerLauncher =
        registerForActivityResult(
            ActivityResultContracts.PickMultipleVisualMedia(5)
        ) { onImagesPicked(it) }

    /**
     * The order matters. The fragment result listener is registered before any preview fragment
     * can report, and the extras are read before start() and before populateAssessmentPreview,
     * because both use the fields that the extras fill.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[ChatViewModel::class.java]
        // Dependencies are injected into the view model before any of the calls below use it.
        DrareTroApp.getInstance().appComponent.inject(viewModel)

        registerUploadResultListener()
        readIntentExtras()
        if (assessmentId > 0) viewModel.start(currentAnswerId, replyLabel, assessmentId)

        populateAssessmentPreview()
        bindAssessmentPreview()
        startChatObservers()
        bindClickListeners()
        trackScreenOpened()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Hides the keyboard, which also hides the cancel button and marks sending as in progress. It
     * then detaches the TextWatcher kept in the field's tag, so that the next startAnswerInput
     * doesn't stack a second watcher, and hides the input panel.
     */
    private fun clearAnswerInput() {
        binding.answerInput.run {
            hideKeyboard(answerInputField)

            (answerInputField.tag as? TextWatcher)?.let {
                answerInputField.removeTextChangedListener(it)
            }
            answerInputField.tag = null

            hideView(root)
        }
    }

    /**
     * Mirror of showKeyboard: this hides cancelBtn and sets sending in progress to true;
     * showKeyboard shows the button and sets it to false.
     */
    private fun hideKeyboard(view: View) {
        hideView(binding.cancelBtn)
        viewModel.setSendingInProgress(true)
        val imm = view.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun bindClickListeners() {
        binding.backButton.setOnClickListener { finish() }

        // Cancelling closes the free-text panel and sends the stored userReply.first as the reply.
        binding.cancelBtn.setOnClickListener {
            clearAnswerInput()
            viewModel.submitReply(userReply.first)
        }
    }

    /**
     * Fetches the scanner's IntentSender asynchronously. On success it launches the scanner
     * through scannerLauncher; on failure it shows a non-retry upload error.
     */
    private fun startDocumentScan() {
        GmsDocumentScanning.getClient(scannerOptions).getStartScanIntent(this)
            .addOnSuccessListener { intentSender ->
                scannerLauncher.launch(
                    IntentSenderRequest.Builder(intentSender).build()
                )
            }
            .addOnFailureListener { show(R.string.error_upload, retry = false) }
    }

    /**
     * A cancelled or failed scan returns silently. Only the PDF part of the result is used, and a
     * null result or a missing PDF does nothing.
     */
    private fun onScanResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) return

        GmsDocumentScanningResult
            .fromActivityResultIntent(result.data)
            ?.pdf
            ?.let { openPreview(it.uri) }
    }

    private fun onPdfPicked(uri: Uri?) {
        uri ?: return
        openPreview(uri)
    }

    /**
     * An empty list means the user cancelled the picker, so nothing is exported.
     */
    private fun onImagesPicked(uris: List<Uri>) {
        if (uris.isEmpty()) return
        exportPagesToPdf(this, uris)
    }

    /**
     * Draws each decodable image onto its own PDF page, sized to the scaled bitmap. The document
     * is written to the app's external Documents folder under a random UUID name, so exports never
     * overwrite each other, and the file Uri is then sent to openPreview. The finally block closes
     * the PdfDocument on both the success path and the error path.
     */
    private fun exportPagesToPdf(context: Context, uris: List<Uri>) {
        val pdf = PdfDocument()

        // Page numbers follow the position in the picked list, also when an image can't be decoded
        uris.forEachIndexed { index, uri ->
            val bitmap = decodeBitmap(context, uri) ?: return@forEachIndexed

            // The longer side is scaled to 1080 pixels; see scaleBitmap.
            val finalBitmap = scaleBitmap(bitmap, 1080)

            val pageInfo = PdfDocument.PageInfo.Builder(
                finalBitmap.width,
                finalBitmap.height,
                index + 1
            ).create()

            val page = pdf.startPage(pageInfo)
            page.canvas.drawBitmap(finalBitmap, 0f, 0f, null)
            pdf.finishPage(page)
        }

        // The file name is "report_" followed by a fresh random UUID and ".pdf".
        val file = File(
            context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
            "report_${UUID.randomUUID()}.pdf"
        )

        try {
            FileOutputStream(file).use { pdf.writeTo(it) }
            openPreview(Uri.fromFile(file))

        } catch (e: IOException) {
            e.printStackTrace()
            show(R.string.error_upload, retry = false)
        } finally {
            pdf.close()
        }
    }

    /**
     * Replaces the whole content view with the upload preview fragment and adds it to the back
     * stack as "preview", so Back returns to the chat. The result comes back through the
     * "req_upload_result" listener.
     */
    private fun openPreview(uri: Uri) {
        val fragment = ReportPreviewFragment.newInstance(
            pdfPath = uri.toString(),
            source = "chat",
            assessmentId = assessmentId
        )

        supportFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(android.R.id.content, fragment)
            .addToBackStack("preview")
            .commit()
    }

    /**
     * Uses the PDF data from the current chat state and does nothing when there is none. The
     * viewer also covers the whole content view and is added to the back stack.
     */
    private fun showPdfPreview() {
        val data = viewModel.chatState.value.pdf ?: return
        val fragment = PdfPreviewFragment.newInstance(
            url = data.url,
            reportId = data.reportId
        )
        supportFragmentManager.beginTransaction()
            .setReorderingAllowed(true).replace(android.R.id.content, fragment)
            .addToBackStack("pdf_preview")
            .commit()
    }

    /**
     * On API 28 and later, ImageDecoder is asked for a mutable bitmap in software memory, because
     * a hardware bitmap can't be drawn onto the software canvas of a PdfDocument page. Older
     * versions use the MediaStore call. An IOException yields null, and the caller then skips that
     * image.
     */
    private fun decodeBitmap(context: Context, uri: Uri): Bitmap? {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val source = ImageDecoder.createSource(context.contentResolver, uri)
                ImageDecoder.decodeBitmap(source) { decoder, _, _ ->
                    decoder.setMutableRequired(true)
                    decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
                }
            } else {
                @Suppress("DEPRECATION")
                MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Scales the longer side to maxWidth and keeps the aspect ratio. A 4000x3000 image (ratio
     * 1.33) becomes 1080x810, a 3000x4000 image (ratio 0.75) becomes 810x1080, and a square image
     * (ratio 1, not above 1) becomes 1080x1080.
     */
    private fun scaleBitmap(bitmap: Bitmap, maxWidth: Int): Bitmap {
        val ratio = bitmap.width.toFloat() / bitmap.height
        val width = if (ratio > 1) maxWidth else (maxWidth * ratio).toInt()
        val height = if (ratio > 1) (maxWidth / ratio).toInt() else maxWidth
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /**
     * Missing extras fall back to -1, an empty string or null. When there are no extras at all,
     * the fields keep their defaults and the view model is told the chat is not from the
     * pre-questionnaire.
     */
    private fun readIntentExtras() {
        var fromPreQuestionnaire = false
        intent.extras?.let {
            assessmentId = it.getInt("AssessmentId", -1)
            title = it.getString("Title") ?: ""
            assessed = it.getString("Assessed") ?: ""
            spotImage = it.getString("SpotImage")
            val answerId = it.getInt("CurrentAnswerId", -1)
            // An answer id of -1 (absent) or 0 becomes null, so start() receives null instead of a
            // non-positive id.
            currentAnswerId = answerId.takeIf { it > 0 }
            replyLabel = it.getString("ReplyLabel")
            fromPreQuestionnaire = it.getBoolean("IsFromPreQuestionnaire", false)
            recommendationState = it.getString("RecommendationStateLabel") ?: ""
            chatCreatedAt = it.getString("ChatCreatedAt") ?: ""
        }
        viewModel.setFromPreQuestionnaire(fromPreQuestionnaire)
    }

    /**
     * The expand icon stays at 0 degrees and the collapse icon is turned 180 degrees, so they
     * point opposite ways. Tapping the header expands the preview, and tapping the footer
     * collapses it.
     */
    private fun bindAssessmentPreview() {
        val preview = binding.assessmentPreview

        preview.expandIcon.rotation = 0f
        preview.collapseIcon.rotation = 180f

        preview.assessmentHeader.setOnClickListener {
            expandAssessmentPreview(preview)
        }
        preview.assessmentFooter.setOnClickListener {
            collapseAssessmentPreview(preview)
        }
    }

    /**
     * Expanding swaps the header for the details and footer; collapseAssessmentPreview does the
     * reverse. Each is logged as a button click.
     */
    private fun expandAssessmentPreview(preview: AssessmentPreviewBinding) {
        assessmentExpanded = true

        hideView(preview.assessmentHeader)
        showView(preview.assessmentDetails)
        showView(preview.assessmentFooter)

        trackButtonClick(TrackingButton.VIEW_ASSESSMENT_PREVIEW.value)
    }

    private fun collapseAssessmentPreview(preview: AssessmentPreviewBinding) {
        assessmentExpanded = false

        showView(preview.assessmentHeader)
        hideView(preview.assessmentDetails)
        hideView(preview.assessmentFooter)

        trackButtonClick(TrackingButton.HIDE_ASSESSMENT_PREVIEW.value)
    }

    /**
     * The listener is bound to this activity's lifecycle. A missing "ok" key reads as false and is
     * treated as a failure. On success a visible snackbar is dismissed; on failure the upload
     * error is shown only when no snackbar is already showing.
     */
    private fun registerUploadResultListener() {
        supportFragmentManager.setFragmentResultListener(
            "req_upload_result",
            this
        ) { _, bundle ->
            val success = bundle.getBoolean("ok")
            if (success) {
                viewModel.onUploadSucceeded()
                snackbar?.takeIf { it.isShown }?.dismiss()
            } else {
                viewModel.onUploadFailed()
                if (snackbar?.isShown != true) show(R.string.error_upload, retry = false)
            }
        }
    }

    /**
     * Runs only until the first capture, so later calls keep the margin the button had before any
     * adjustment.
     */
    private fun cacheBottomMargin() {
        if (bottomMargin == null) {
            val lp = binding.closeConversation.layoutParams as ViewGroup.MarginLayoutParams
            bottomMargin = lp.bottomMargin
        }
    }

    /**
     * Example: with a base margin of 16 and a 48-pixel snackbar, showing sets the margin to 64 and
     * hiding restores it to 16. Assigning layoutParams again makes the button lay itself out
     * again.
     */
    private fun adjustBottomMargin(shown: Boolean, extra: Int = 0) {
        cacheBottomMargin()

        val lp = binding.closeConversation.layoutParams as ViewGroup.MarginLayoutParams
        lp.bottomMargin = if (shown) (bottomMargin ?: lp.bottomMargin) + extra else (bottomMargin ?: lp.bottomMargin)

        binding.closeConversation.layoutParams = lp
    }

    /**
     * The snackbar is indefinite, so it stays until something dismisses it. When it appears, it
     * lifts the close button by its own height if that button is visible. When it is dismissed, it
     * restores the margin and clears the field so the next error can be shown. Calls made while a
     * snackbar exists are ignored, even if it is not yet visible.
     */
    private fun show(textRes: Int, retry: Boolean = false) {
        if (snackbar != null) return

        snackbar = Snackbar.make(
            binding.snackbarContainer,
            getString(textRes),
            Snackbar.LENGTH_INDEFINITE
        ).setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
            .apply {
                if (retry) {
                    // The retry action is added only for errors that can be retried, such as a
                    // failed chat load.
                    setAction(getString(R.string.retry_label)) { retryAfterError() }
                    setActionTextColor(ContextCompat.getColor(this@ChatActivity, R.color.vivid_blue))
                }
            }
            .also { styleSnackbar(it) }
            .apply {
                addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        adjustBottomMargin(false)
                        snackbar = null
                    }

                    override fun onShown(transientBottomBar: Snackbar) {
                        val h = transientBottomBar.view.height
                        if (binding.closeConversation.isShown) adjustBottomMargin(true, h)
                    }
                })
            }.also { it.show() }
    }

    /**
     * Clears the error and starts the conversation again. It resumes from the user's last reply
     * when that reply has an id; otherwise it uses the answer id and label from the intent.
     */
    private fun retryAfterError() {
        viewModel.clearError()
        if (userReply.id.isNotEmpty())
            viewModel.start(userReply.id.toInt(), userReply.text, assessmentId)
        else
            viewModel.start(currentAnswerId, replyLabel, assessmentId)
    }

    /**
     * Opens the free-text panel for one answer. It clears the field, removes any earlier watcher,
     * resets the counter to 0/200 and disables Send.
     */
    private fun startAnswerInput(questionCode: String?, answerCode: String) {
        binding.answerInput.run {

            showView(root)

            answerInputField.setText("")
            answerInputField.requestFocus()

            (answerInputField.tag as? TextWatcher)
                ?.let { answerInputField.removeTextChangedListener(it) }

            counter.text = "0/200"
            setInputError(false)
            setSendEnabled(false)

            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) = Unit
                override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) = Unit

                // Example: 12 characters show "12/200" with Send enabled; 201 characters show
                // "201/200" in the error colour with Send disabled; an empty field disables Send.
                override fun afterTextChanged(s: Editable?) {
                    val len = s?.length ?: 0
                    counter.text = "$len/200"
                    setInputError(len > 200)
                    setSendEnabled(len in 1..200)
                }
            }
            answerInputField.addTextChangedListener(watcher)
            // The watcher is kept in the tag so clearAnswerInput and the next startAnswerInput can
            // find it and remove it.
            answerInputField.tag = watcher

            // The keyboard's Done action goes through the Send button, so it passes the same
            // length checks.
            answerInputField.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    sendButton.performClick()
                    true
                } else false
            }

            // Posted so the keyboard request runs after the focus change has been applied to the
            // field.
            answerInputField.post { showKeyboard(answerInputField) }

            sendButton.setOnClickListener {
                // Trimmed first, so an input of only spaces becomes empty and is ignored. Only 1
                // to 200 trimmed characters are sent.
                val txt = answerInputField.text?.toString()?.trim().orEmpty()
                if (txt.isEmpty() || txt.length > 200) return@setOnClickListener
                clearAnswerInput()
                viewModel.submitAnswer(questionCode, answerCode, txt)
            }
        }
    }

    /**
     * The bottom button and its shadow are shown or hidden together. If a snackbar exists, the
     * margin is recomputed so the button stays clear of it only while the button is visible.
     */
    private fun setCloseButtonVisible(visible: Boolean) {
        binding.closeConversation.visibility = if (visible) View.VISIBLE else View.GONE
        binding.shadowAboveCta.visibility = if (visible) View.VISIBLE else View.GONE

        snackbar?.takeIf { it.view != null }
            ?.let { adjustBottomMargin(visible, it.view.height) }
    }

    /**
     * Switches the input background and counter colour between the normal style and the error
     * style.
     */
    private fun setInputError(hasError: Boolean) {
        binding.answerInput.run {
            answerInputField.setBackgroundResource(
                if (hasError) R.drawable.bg_chat_input_error else R.drawable.bg_chat_input
            )
            counter.setTextColor(
                ContextCompat.getColor(
                    root.context,
                    if (hasError) R.color.pastel_red else R.color.dark_grey
                )
            )
        }
    }

    private fun setSendEnabled(enabled: Boolean) {
        binding.answerInput.sendButton.apply {
            isEnabled = enabled
            setImageResource(
                if (enabled) R.drawable.icon_send_enabled else R.drawable.icon_send_disabled
            )
        }
    }

    private fun showKeyboard(targetView: View) {
        showView(binding.cancelBtn)
        viewModel.setSendingInProgress(false)
        targetView
            .context
            .getSystemService(INPUT_METHOD_SERVICE)
            .let { it as InputMethodManager }
            .showSoftInput(targetView, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun onCloseConversationClicked() {
        trackButtonClick(TrackingButton.CLOSE_CONVERSATION.value)
        finish()
    }

    /**
     * Tells the view model to continue, then hides the button until a later state asks for it
     * again.
     */
    private fun onContinueClicked() {
        viewModel.continueQuestionnaire()
        setCloseButtonVisible(false)
        trackButtonClick(TrackingButton.CONTINUE_CONVERSATION.value)
    }

    /**
     * Offers two upload options. Choosing the first starts the camera upload in the view model,
     * and the sheet is dismissed after any choice.
     */
    private fun showUploadSheet() {
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
        val options = arrayOf(getString(R.string.upload_photo), getString(R.string.upload_manually))

        dialog.setContentView(
            createOptionList(options) { optionIndex ->
                onUploadOptionSelected(
                    dialog,
                    optionIndex
                )
            }
        )
        dialog.show()
    }

    private fun onUploadOptionSelected(dialog: BottomSheetDialog, index: Int) {
        when (index) {
            0 -> viewModel.onUploadFromCamera()
        }
        dialog.dismiss()
    }

    private fun showAttachmentSheet() {
        val options = arrayOf(
            getString(R.string.attach_doc_file),
            getString(R.string.attach_scan_doc),
            getString(R.string.attach_photo_file)
        )
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)

        dialog.setContentView(
            createOptionList(options) { optionIndex ->
                onAttachmentOptionSelected(
                    dialog,
                    optionIndex
                )
            })
        dialog.show()
        menuShown = true
    }

    /**
     * Builds a ListView of centred single-line rows. The click position passed to onItemClick
     * equals the option's index in items, which is how callers map choices to actions.
     */
    private fun createOptionList(
        items: Array<out String?>,
        onItemClick: (position: Int) -> Unit
    ): ListView {
        return ListView(this).apply {
            adapter = object : ArrayAdapter<String?>(
                this@ChatActivity, android.R.layout.simple_list_item_1, items
            ) {
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view = super.getView(position, convertView, parent) as TextView
                    view.gravity = Gravity.CENTER
                    return view
                }
            }
            setOnItemClickListener { _, _, position, _ ->
                onItemClick(position)
            }
        }
    }

    /**
     * Index 0 picks a PDF, index 1 scans a document and index 2 picks images, in the same order as
     * the labels in showAttachmentSheet.
     */
    private fun onAttachmentOptionSelected(dialog: BottomSheetDialog, index: Int) {
        when (index) {
            0 -> pickPdfFile()
            1 -> startDocumentScan()
            2 -> pickImagesFromGallery()
        }
        dialog.dismiss()
    }

    /**
     * Restricted to the PDF MIME type. A cancelled picker delivers null, which onPdfPicked
     * ignores.
     */
    private fun pickPdfFile() {
        pdfPickerLauncher.launch(arrayOf("application/pdf"))
    }

    private fun pickImagesFromGallery() {
        imagePickerLauncher.launch(
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        )
    }

    /**
     * The snackbar text allows up to 4 lines. LinkMovementMethod makes any links in it tappable,
     * and the transparent highlight keeps a tap from flashing a colour.
     */
    private fun styleSnackbar(snack: Snackbar) {
        val view = snack.view
        val tv = view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        view.setBackgroundColor(ContextCompat.getColor(this, R.color.stormy_grey))
        tv.typeface = ResourcesCompat.getFont(this, R.font.opensans_regular)
        tv.setTextColor(ContextCompat.getColor(this, R.color.white))
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        tv.maxLines = 4
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.highlightColor = Color.TRANSPARENT
    }

    /**
     * Each label is a resource template with a placeholder. The filled text is passed to
     * boldSubstring together with the template minus its placeholder. Example: a template "ID:
     * [ID]" with id 42 gives "ID: 42" and "ID: ".
     */
    private fun populateAssessmentPreview() {
        val previewBinding = binding.assessmentPreview

        previewBinding.title.text = title

        val recommendationText = getString(R.string.lb_recommendation).replace(
            "[RECOMMENDATION]",
            recommendationState
        )
        val recommendation = recommendationText.boldSubstring(
            getString(R.string.lb_recommendation).replace("[RECOMMENDATION]", "")
        )

        previewBinding.recommendation.text = recommendation

        val idText = getString(R.string.lb_id_number).replace(
            "[ID]",
            assessmentId.toString()
        )

        val id = idText.boldSubstring(
            getString(R.string.lb_id_number).replace("[ID]", "")
        )

        previewBinding.id.text = id

        // The date line is set only when the formatter returns a non-empty string; otherwise the
        // view keeps its layout text.
        val formattedDate = DateFormatter.format(assessed)
        if (!formattedDate.isNullOrEmpty()) {
            val dateText = getString(R.string.lb_date).replace(
                "[DATE]",
                formattedDate
            )
            val date = dateText.boldSubstring(
                getString(R.string.lb_date).replace("[DATE]", "")
            )

            previewBinding.date.text = date
        }

        // Picasso shows the placeholder while loading and the error drawable if loading fails. A
        // blank or missing URL shows the placeholder straight away.
        if (!spotImage.isNullOrBlank()) {
            Picasso.get()
                .load(spotImage)
                .error(R.drawable.ic_no_image)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(previewBinding.image)
        } else {
            previewBinding.image.setImageResource(R.drawable.ic_placeholder_image)
        }
    }

    /**
     * Runs two child coroutines in lifecycleScope: one renders chat state and the other handles
     * one-shot events. Both are cancelled when the activity is destroyed.
     */
    private fun startChatObservers() {
        lifecycleScope.launch {
            launch { collectChatState() }
            launch { observeViewEvents() }
        }
    }

    /**
     * collectLatest drops handling of an older state as soon as a newer one arrives.
     */
    private suspend fun collectChatState() {
        viewModel.chatState.collectLatest { state ->
            observeChatState(state)
        }
    }

    /**
     * repeatOnLifecycle stops collecting when the activity drops below STARTED and resumes when it
     * comes back, so events are handled only while the screen is visible. Each handled event is
     * followed by onEventHandled.
     */
    private fun observeViewEvents() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        ViewEvent.ShowAttachmentSheet -> {
                            showAttachmentSheet()
                            viewModel.onEventHandled()
                        }

                        is ViewEvent.RequestResult -> {
                            if (event.isSuccess) {
                                snackbar?.takeIf { it.isShown }?.dismiss()
                            } else if (snackbar?.isShown != true) {
                                show(R.string.error_sending)
                            }
                            viewModel.onEventHandled()
                        }

                        is ViewEvent.AnswerInput -> {
                            startAnswerInput(event.questionId, event.answerId)
                            viewModel.onEventHandled()
                        }

                        ViewEvent.Idle -> {}
                    }
                }
            }
        }
    }

    /**
     * The branches are checked in order. A first load with no messages shows the spinner, an error
     * wins over existing messages, and loading with messages already present still renders them. A
     * state with no messages, no error and no loading changes nothing.
     */
    private fun observeChatState(state: ChatState) {
        when {
            state.isLoading && state.messages.isEmpty() -> {
                showLoadingState()
            }

            state.error != null -> {
                showErrorState()
            }

            state.messages.isNotEmpty() -> {
                showContent()

                val items = withAssessment(state.messages)
                submitItemsToAdapter(items) { scrollToLast(state) }

                bindProgress(state)
                handleCta(state)
            }
        }
    }

    private fun showLoadingState() {
        showView(binding.progressOverlay)
        hideView(binding.mainLayout)
    }

    /**
     * Shows a retryable snackbar. Because show() ignores calls while one exists, repeated error
     * states don't stack snackbars.
     */
    private fun showErrorState() {
        hideView(binding.progressOverlay)
        showView(binding.mainLayout)

        show(R.string.error_retrieving_chat, true)
    }

    /**
     * Dismisses any visible error snackbar, because content has arrived.
     */
    private fun showContent() {
        snackbar?.takeIf { it.isShown }?.dismiss()
        hideView(binding.progressOverlay)
        showView(binding.mainLayout)
    }

    // The chat always starts with an assessment item; add one when the messages lack it
    private fun withAssessment(items: List<ChatItem>): List<ChatItem> {
        return if (items.any { it is ChatItem.Assessment }) {
            items
        } else {
            listOf(
                ChatItem.Assessment(
                    dateText = formatChatDate(chatCreatedAt)
                )
            ) + items
        }
    }

    /**
     * The adapter is created on the first non-empty state, and its callbacks route back to the
     * view model or to this activity's sheets and preview. submitList diffs in the background, and
     * onCommitted runs only after the new list has been applied, so itemCount is up to date.
     */
    private fun submitItemsToAdapter(
        items: List<ChatItem>,
        onCommitted: () -> Unit
    ) {
        if (!::chatAdapter.isInitialized) {
            chatAdapter = ChatAdapter(
                onReply = { reply ->
                    userReply = reply
                    viewModel.setUserReply(reply)
                },
                onSubmit = { viewModel.submitReply(it) },
                onUploadClick = { showUploadSheet() },
                onAttachmentClick = { showAttachmentSheet() },
                onPdfClick = { showPdfPreview() },
                onButtonClick = { buttonId -> if (buttonId != null) trackButtonClick(buttonId) }
            )

            binding.chatList.apply {
                adapter = chatAdapter
                layoutManager = LinearLayoutManager(this@ChatActivity)
            }
        }

        chatAdapter.submitList(items) {
            onCommitted()
        }
    }

    /**
     * Updates the continue flag, then scrolls to the last index. An empty list gives -1, which is
     * filtered out.
     */
    private fun scrollToLast(state: ChatState) {
        chatAdapter.setContinueAvailable(state.isContinueAvailable)
        chatAdapter.itemCount
            .minus(1)
            .takeIf { it >= 0 }
            ?.let { binding.chatList.scrollToPosition(it) }
    }

    private fun bindProgress(state: ChatState) {
        // A missing progress value shows as 0.
        binding.progressBar.progress = state.progress ?: 0
    }

    /**
     * Close takes priority when both flags are set. With neither flag, the button is hidden and
     * the mode is cleared.
     */
    private fun handleCta(state: ChatState) {
        when {
            state.isCloseAvailable -> renderMode(ChatMode.CLOSE_CONVERSATION)
            state.isContinueAvailable -> renderMode(ChatMode.CONTINUE_QUESTIONNAIRE)
            else -> {
                setCloseButtonVisible(false)
                currentMode = null
            }
        }
    }

    /**
     * The same button serves both modes: its text and click handler are swapped, and then it is
     * made visible.
     */
    private fun renderMode(mode: ChatMode) {
        currentMode = mode

        when (mode) {
            ChatMode.CLOSE_CONVERSATION -> {
                binding.closeConversation.apply {
                    text = getString(R.string.action_close_conversation)
                    setOnClickListener { onCloseConversationClicked() }
                }
            }

            ChatMode.CONTINUE_QUESTIONNAIRE -> {
                binding.closeConversation.apply {
                    text = getString(R.string.continue_questions)
                    setOnClickListener { onContinueClicked() }
                }
            }

            else -> Unit
        }

        setCloseButtonVisible(true)
    }

    /**
     * Logs a click on the chat screen with the assessment id as a string. Both tracking calls in
     * this class pass -1 as the sequence.
     */
    private fun trackButtonClick(buttonName: String) {
        val data = TrackingEvent(
            name = buttonName,
            assessmentId = assessmentId.toString()
        )

        viewModel.trackEvent(
            screenId = TrackingScreen.UHJF_CHAT_SCREEN,
            event = TrackingAction.BUTTON_CLICKED,
            eventSequence = -1,
            eventParams = data
        )
    }

    private fun trackScreenOpened() {
        val event = TrackingEvent(
            assessmentId = assessmentId.toString()
        )
        viewModel.trackEvent(
            screenId = TrackingScreen.UHJF_CHAT_SCREEN,
            event = TrackingAction.SCREEN_OPENED,
            eventSequence = -1,
            eventParams = event
        )
    }

    private companion object
}
