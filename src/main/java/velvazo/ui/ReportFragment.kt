/*
 * Shows the details of one Analysis and lets the user add a report as a PDF from one of three
 * sources: picking a PDF file, scanning pages with the ML Kit document scanner, or turning up to
 * five picked images into a new PDF. Each source ends by passing a URI string to openReport on the
 * activity-scoped shared view model. Analyses arrive from singleAnalysisFlow while the view is at
 * least STARTED, and each one rebinds the views and the click listeners. The chooser for adding a
 * report is reachable only after the first analysis has been bound, because that binding installs
 * the listeners.
 */
package velvazo.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.appconfig.RiskResources
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.draretro.R
import com.draretro.R.color
import com.draretro.R.drawable
import com.draretro.R.layout
import com.draretro.R.string
import com.draretro.R.style
import com.draretro.data.model.Analysis
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.components.webView.WebViewActivity
import com.draretro.ui.domains.reports.VelvazoReportActivity
import com.draretro.ui.domains.reports.VelvazoReportsViewModel
import com.squareup.picasso.Picasso
import app.binding2.SpotDetailBaseBinding
import kotlinx.coroutines.launch
import richtext.SpanStyle
import richtext.StyledText
import richtext.TypefaceProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import javax.inject.Inject

class ReportFragment : Fragment() {

    /**
     * Injected in onViewCreated, so it may only be used after that point, as bindAnalysis does.
     */
    @Inject
    lateinit var fontService: TypefaceProvider
    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    private lateinit var binding: SpotDetailBaseBinding
    /**
     * Taken from the activity's ViewModelProvider, so it is shared with whatever else in the
     * activity uses this view model.
     */
    private lateinit var sharedViewModel: VelvazoReportsViewModel

    /**
     * Built on the first scan. Gallery import is disabled and the page count is capped at
     * MAX_SCANNABLE_IMAGES.
     */
    private val scannerOptions by lazy {
        com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions.Builder()
            .setGalleryImportAllowed(false)
            .setPageLimit(MAX_SCANNABLE_IMAGES)
            .setScannerMode(3)
            .setResultFormats(102)
            .build()
    }
    /**
     * All three launchers are registered as field initializers because the Activity Result API
     * requires registration before the fragment is created.
     */
    private val documentLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        onDocumentPicked(uri)
    }
    private val intentSenderLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        onScanResult(result)
    }
    /**
     * The picker itself stops the user from selecting more than MAX_SCANNABLE_IMAGES images.
     */
    private val imagesLauncher = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(MAX_SCANNABLE_IMAGES)
    ) { uris ->
        onImagesPicked(uris)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root view.
        binding = DataBindingUtil.inflate(inflater, layout.fragment_spot_details, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DrareTroApp.getInstance().appComponent.injectBodyMapService(this)
        // This must be set before collection starts, since bindAnalysis reads reportTitleFlow from
        // it.
        sharedViewModel = ViewModelProvider(requireActivity()).get(VelvazoReportsViewModel::class.java)
        observeAnalysis()
    }

    private fun launchScanner() {
        // getStartScanIntent resolves asynchronously. On success, the scanner runs through
        // intentSenderLauncher and its result reaches onScanResult.
        val scanner = com.google.mlkit.vision.documentscanner.GmsDocumentScanning.getClient(scannerOptions)
        scanner.getStartScanIntent(requireActivity())
            .addOnSuccessListener { intentSender ->
                intentSenderLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
            }
            .addOnFailureListener { exception ->
                // Scanner start failures are shown to the user.
                context?.let { Toast.makeText(it, exception.localizedMessage ?: exception.toString(), Toast.LENGTH_LONG).show() }
            }
    }

    private fun observeAnalysis() {
        // The view lifecycle scope is cancelled when the view is destroyed. repeatOnLifecycle
        // stops collecting at STOP and restarts at START, so binding only happens while the views
        // exist.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                sharedViewModel.singleAnalysisFlow.collect(AnalysisEmitter(this@ReportFragment))
            }
        }
    }

    private fun pickPdf() {
        // The MIME filter restricts the picker to PDF files.
        documentLauncher.launch(arrayOf("application/pdf"))
    }

    private fun pickImages() {
        imagesLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    private fun onDocumentPicked(uri: Uri?) {
        // A null uri, as when the picker is cancelled, opens nothing.
        uri?.let { publishUri(it) }
    }

    private fun onImagesPicked(uris: List<Uri>) {
        // A cancelled picker yields an empty list, and nothing is exported.
        if (uris.isNotEmpty()) {
            // Decoding, scaling and writing the PDF all run synchronously inside this result
            // callback.
            exportImagesToPdf(requireContext(), uris)
        }
    }

    private fun onScanResult(result: ActivityResult) {
        // Any result code other than -1 ends here without opening a report.
        if (result.resultCode != -1) {
            return
        }
        // A missing intent, a missing PDF result or a missing URI returns silently.
        val pdfUri = com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult.fromActivityResultIntent(result.data)?.pdf?.uri ?: return
        sharedViewModel.openReport(pdfUri.toString())
    }

    private fun showSourceChooser() {
        val sources = arrayOf(
            getString(string.histology_choose_pdf),
            getString(string.histology_scan_pdf),
            getString(string.histology_convert_images)
        )
        val sheet = BottomSheetDialog(
            requireContext(),
            style.Base_AppTheme_Rounded_BottomSheet
        )
        val listView = ListView(requireContext())
        listView.adapter = CenteredListAdapter(sources, requireContext())
        // Positions follow the order of the sources array.
        listView.setOnItemClickListener { _, _, position, _ ->
            when (position) {
                0 -> pickPdf()
                1 -> launchScanner()
                2 -> pickImages()
            }
            // The sheet closes right after any choice, before the launched picker or scanner
            // returns.
            sheet.dismiss()
        }
        sheet.setContentView(listView)
        sheet.show()
    }

    // Renders each decodable image as one PDF page and publishes the written file.
    private fun exportImagesToPdf(context: Context, uris: List<Uri>) {
        // If an image fails to decode, it is skipped. Page numbers still follow list positions, so
        // if images 1 and 3 decode but 2 fails, the pages are numbered 1 and 3.
        val pdfDocument = PdfDocument()
        uris.forEachIndexed { index, uri ->
            val originalBitmap = decodeBitmap(context, uri) ?: return@forEachIndexed
            val bitmap = scaleBitmap(originalBitmap, MAX_PAGE_SIZE)
            // Each page takes the size of its scaled bitmap, so a 4000x3000 photo gives a 1080x810
            // page.
            val pageInfo = PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, index + 1).create()
            val page = pdfDocument.startPage(pageInfo)
            page.canvas.drawBitmap(bitmap, 0f, 0f, null)
            pdfDocument.finishPage(page)
        }
        // A random UUID in the name keeps each export from overwriting earlier ones in the same
        // folder.
        val fileName = "report_${UUID.randomUUID()}.pdf"
        // The file goes to the app-specific external Documents directory.
        val destinationFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), fileName)
        try {
            // Writing happens only after every page is finished, and use closes the stream even if
            // writeTo throws.
            FileOutputStream(destinationFile).use { fileOutputStream -> pdfDocument.writeTo(fileOutputStream) }
            // The file URI is published only after a successful write.
            publishUri(Uri.fromFile(destinationFile))
        } catch (exception: IOException) {
            // On an IOException the error is only logged, and no report is opened.
            exception.printStackTrace()
        } finally {
            // The document is closed in finally so its pages are released on both success and
            // failure.
            pdfDocument.close()
        }
    }

    /**
     * Picked PDFs and exported image PDFs share this path. Scanned PDFs call openReport directly
     * with the same string form.
     */
    private fun publishUri(uri: Uri) {
        sharedViewModel.openReport(uri.toString())
    }

    private fun bindClickListeners() {
        // This runs on every bind, and each call replaces the previous listener on the same view.
        binding.closeIcon.setOnClickListener { onDetailsClicked() }
        binding.chipsLayout.setOnClickListener { onAddClicked() }
    }

    /**
     * When the host is not a VelvazoReportActivity, the cast yields null and the click does
     * nothing.
     */
    private fun onDetailsClicked() {
        (requireActivity() as? VelvazoReportActivity)?.navigateBack()
    }

    private fun onAddClicked() {
        showSourceChooser()
    }

    private fun bindAnalysis(analysis: Analysis) {
        // The "url" entry in the map below uses this style, whose ClickableSpan opens the privacy
        // policy web view. The gray style below is passed as the default to buildSpannable.
        val privacyPolicySpan = SpanStyle(
            fontService.getRegular(),
            PRIVACY_POLICY_SIZE,
            ContextCompat.getColor(requireContext(), color.globe_blue),
            0,
            false,
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    val intent = WebViewActivity.createPrivacyPolicyIntent(activity)
                    startActivity(intent)
                }
            }
        )
        val defaultPriorSpanStyle = SpanStyle(
            fontService.getRegular(),
            PRIVACY_POLICY_SIZE,
            ContextCompat.getColor(requireContext(), R.color.gray_dark),
            0,
            false
        )

        val privacyPolicySpanStyles = HashMap<String, SpanStyle>()
        privacyPolicySpanStyles["url"] = privacyPolicySpan

        val regular = binding.histoSpotDetail.captionView
        // The [ID] placeholder in the template is replaced with the analysis id. A template such
        // as "No. [ID]" with id 42 becomes "No. 42".
        regular.text = binding.root.context.getString(string.histo_id).replace("[ID]", analysis.analysisId.toString())
        val symptomsView = binding.histoSpotDetail.subtitleView
        symptomsView.text = RiskResources.symptomsText(binding.root.context, analysis)
        val descriptionView = binding.histoSpotDetail.valueView
        // This reads the current value once rather than collecting, so a later title change
        // appears only on the next bind.
        descriptionView.text = sharedViewModel.reportTitleFlow.value
        val clickableSpan = binding.histoSpotDetail.titleView
        clickableSpan.text = analysis.title
        // This folder placeholder is shown first and is then replaced by either the Picasso load
        // or the plain placeholder below.
        binding.histoSpotDetail.iconView.setImageDrawable(ContextCompat.getDrawable(binding.root.context, drawable.folder_analysis_placeholder))
        if (!TextUtils.isEmpty(analysis.imageUrl)) {
            Picasso.get().load(analysis.imageUrl)
                .placeholder(drawable.placeholder)
                .error(drawable.placeholder)
                .noFade()
                .into(binding.histoSpotDetail.iconView)
        } else {
            binding.histoSpotDetail.iconView.setImageDrawable(ContextCompat.getDrawable(binding.root.context, drawable.placeholder))
        }

        // The badge label and background are both chosen from recommendationState through
        // RiskResources.
        binding.histoSpotDetail.badgeView.text = binding.root.context.getString(RiskResources.riskLabelResource(analysis.recommendationState))
        binding.histoSpotDetail.badgeView.background = ResourcesCompat.getDrawable(binding.root.context.resources, RiskResources.riskBackgroundResource(analysis.recommendationState), null)
        if (!TextUtils.isEmpty(analysis.imageUrl)) {
            Picasso.get().load(analysis.imageUrl)
                .placeholder(drawable.ic_centered_fullscreen)
                .error(drawable.placeholder)
                .into(binding.histoSpotDetail.iconView)
        }
        val styledText = StyledText(getString(string.favorite_action))
        binding.descriptionText.text = styledText.buildSpannable(privacyPolicySpanStyles, defaultPriorSpanStyle)
        // Without LinkMovementMethod, taps would not reach the ClickableSpan.
        binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()

        // Listeners are installed only here, so the close icon and the chips do nothing until the
        // first analysis arrives.
        bindClickListeners()
    }

    /**
     * Returns null when decoding throws an IOException; other exceptions propagate to the caller.
     */
    private fun decodeBitmap(context: Context, uri: Uri): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // On API 28 and later, ImageDecoder is asked for a mutable, software-allocated bitmap,
            // so the result can be scaled and drawn onto an ordinary page canvas.
            bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val source = ImageDecoder.createSource(context.contentResolver, uri)
                ImageDecoder.decodeBitmap(source) { decoder, _, _ ->
                    decoder.setMutableRequired(true)
                    decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
                }
            } else {
                // Earlier API levels fall back to the MediaStore decoder.
                MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
            }
        } catch (exception: IOException) {
            exception.printStackTrace()
        }
        return bitmap
    }

    // Scales the bitmap so that its longer side equals maxSize, keeping the aspect ratio.
    private fun scaleBitmap(bitmap: Bitmap, maxSize: Int): Bitmap {
        // The longer side always becomes maxSize, so small images are enlarged too. With maxSize
        // 1080, 4000x3000 gives 1080x810, 3000x4000 gives 810x1080, 500x400 gives 1080x864, and a
        // square takes the else branch and gives 1080x1080.
        var width = bitmap.width
        var height = bitmap.height
        val ratio = width.toFloat() / height.toFloat()
        if (ratio > 1) {
            width = maxSize
            // toInt truncates, so the shorter side can come out one pixel below the exact ratio.
            height = (width / ratio).toInt()
        } else {
            height = maxSize
            width = (height * ratio).toInt()
        }
        // Passing true applies filtering while scaling, which smooths the resized image.
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /**
     * This is the public entry point used by AnalysisEmitter for each non-null analysis.
     */
    fun updateAnalysis(analysis: Analysis) {
        bindAnalysis(analysis)
    }

    private companion object {
        /**
         * The same text size is used for both the link style and the default style.
         */
        const val PRIVACY_POLICY_SIZE = 12

        /**
         * This caps both the scanner's page count and the number of images that can be picked.
         */
        const val MAX_SCANNABLE_IMAGES = 5
        /**
         * This is the length of the longer side of each image page after scaling.
         */
        const val MAX_PAGE_SIZE = 1080
    }
}
