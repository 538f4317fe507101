/*
 * Shows one folder's list of analyses, with a large image, date, ID and note for the selected one,
 * and lets the user add notes, edit or delete the folder, delete a photo, or capture a new photo.
 * onCreate reads the intent extras into StudyViewModel, sets up the header and the LiveData
 * observers, and onResume calls loadStudy. The fetch result fills the list through
 * populateAssessments and showAnalysis, which store the chosen analysis back in the view model for
 * later note and delete actions. The activity is registered on an event bus from onCreate to
 * onDestroy, and its two @Subscribe handlers act only on capture events tagged with this class's
 * name, which openCamera attaches before launching the camera. Deletions go through dialogs to the
 * view model and come back as one-shot LiveData events.
 */
package com.draretro.ui.domains.assessment.flow.review.us

import ui.AnalysisListAdapter
import analytics.AnalyticsElement
import analytics.AnalyticsEventType
import analytics.ButtonId
import analytics.ButtonMetaData
import analytics.ScreenCode
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BaseRecyclerAdapter
import schedulers.RxSchedulers
import com.draretro.R
import com.draretro.data.model.Analysis
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.base.BaseActivity
import com.draretro.ui.components.permissions.PermissionDialogFragment
import com.draretro.ui.domains.assessment.flow.review.automatic.ReviewAutomaticPictureFragment
import com.draretro.ui.domains.assessment.flow.review.manual.ReviewManualPictureFragment
import com.draretro.ui.domains.assessment.flow.review.manual.ReviewParkedPhotoFragment
import com.draretro.ui.domains.camera.CameraActivity
import com.draretro.ui.domains.check.CheckSpotActivity
import com.draretro.ui.domains.folders.edit.EditFolderActivity
import com.draretro.ui.domains.folders.pictureDetails.notes.NotesActivity
import com.draretro.ui.domains.home.HomeActivity
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import app.binding2.ContentBindingBase
import ui.deletespot.DeleteSkinSpotDialog
import assessment.AssessmentViewModel
import app.dialogs.ChoiceDialog
import app.dialogs.ConfirmDialog
import com.squareup.otto.Subscribe
import app.camera.CapturedImage
import capture.SaveAutomaticImagesEvent
import app.format.DateFormats
import app.colors.Location2
import app.analysis.StudyViewModel
import app.image.ImageBorderTransform
import app.imagestore.AppUtils
import app.imagestore.ZipArchiver
import java.io.File
import java.util.NoSuchElementException

/**
 * Also serves as the list's item-selection listener and as the callback target that
 * showFolderDialog hands to the folder deletion dialog.
 */
class USPictureComparisonActivity : BaseActivity(), BaseRecyclerAdapter.OnItemSelectedListener, DeleteSkinSpotDialog.Listener {

    /**
     * Called back by DeleteSkinSpotDialog and asks once more before deleting the whole folder.
     * buildTitleText fills the folder title into the dialog title, and the title is null while
     * studyResponse is not loaded.
     */
    override fun onDeleteSkinSpot() {
        AlertDialog.Builder(this, R.style.Theme_Dermio_Dialog_Alert)
                .setTitle(buildTitleText())
                .setMessage(R.string.dialog_delete)
                .setPositiveButton(R.string.ok) { dialog, which -> onDeleteConfirmed() }
                .setNegativeButton(R.string.cancel) { dialog, which -> onDeleteCancelled() }
                .create().show()
    }

    private lateinit var binding: ContentBindingBase
    private lateinit var viewModel: StudyViewModel
    private lateinit var deviceViewModel: AssessmentViewModel
    /**
     * Read by populateAssessments and showAnalysis, and assigned in onCreateView, so it must exist
     * before any fetch result arrives or the lateinit access throws.
     */
    private lateinit var assessmentsAdapter: AnalysisListAdapter

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
                true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        assessmentsAdapter = AnalysisListAdapter(this)
        return super.onCreateView(name, context, attrs)
    }

    /**
     * Order matters here: the binding must be inflated before setupHeader and the observers touch
     * it, and readIntentExtras must run before setupHeader because the header choice depends on
     * studyTitle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContentBindingBase.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(StudyViewModel::class.java)
        deviceViewModel = ViewModelProvider(this).get(AssessmentViewModel::class.java)
        // Injects into the view model before the first load, which onResume triggers.
        val component = DrareTroApp.getInstance().appComponent
        component.injectImageUploader(viewModel)
        // Undone in onDestroy. While registered, the bus delivers CapturedImage and
        // SaveAutomaticImagesEvent posts to the @Subscribe handlers at the end of the class.
        RxSchedulers.bus.register(this)
        readIntentExtras()
        setupHeader()
        observeViewModel()

        // Logged once per onCreate, so a recreated activity, for example after rotation, logs the
        // screen again.
        trackScreenOpened()
        setupClickListeners()
    }

    /**
     * Reloads the study each time the screen returns, so changes made in the notes or edit-folder
     * screens, or a new capture, show up on return.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
    }

    override fun onDestroy() {
        super.onDestroy()
        RxSchedulers.bus.unregister(this)
    }

    /**
     * Whichever fetch observer fires, success or error, clears this progress indicator.
     */
    private fun refreshData() {
        showProgress()
        viewModel.loadStudy()
    }

    private fun setupHeader() {
        setupToolbar()
        // A null or unrecognised studyTitle falls into the else branch and closes the screen at
        // once. "BodyMap" and "AssessmentFlow" each set the action button label, and only one of
        // them hides headerLayout.
        when (viewModel.studyTitle) {
            "BodyMap" -> showAssessmentHeader()
            "AssessmentFlow" -> showBodyMapHeader()
            else -> finish()
        }
        binding.progressView.visibility = View.VISIBLE
    }

    private fun setupClickListeners() {
        binding.actionButton.setOnClickListener { onBackClick() }
        binding.noteButton.setOnClickListener { onNoteClick() }
        binding.deletePhotoButton.setOnClickListener { onDeletePhotoClick() }
        binding.deleteSpotButton.setOnClickListener { onDeleteSpotClick() }
        binding.editSpotButton.setOnClickListener { onEditSpotClick() }
    }

    private fun onBackClick() {
        // Without a studyTitle the button does nothing. Otherwise the same origin values choose
        // between capturing again and leaving the flow.
        val origin = viewModel.studyTitle ?: return
        when (origin) {
            "BodyMap" -> checkAgain()
            "AssessmentFlow" -> finishAssessmentFlow()
            else -> {
                finish()
            }
        }
    }

    private fun checkAgain() {
        val buttonName = AnalyticsElement.BODY_SPOT_DETAIL_CHECK_AGAIN.value
        trackButtonClick(ButtonId.BODY_SPOT_DETAIL_CHECK_AGAIN.value, buttonName)
        // Without camera permission a permission dialog is shown instead, and this click starts no
        // capture.
        if (AppUtils.hasCameraPermission(this)) {
            checkDeviceAndCapture()
        } else {
            PermissionDialogFragment.newInstance(3, 3).show(supportFragmentManager, "")
        }
    }

    /**
     * The analytics event differs for an existing non-blank note versus none, but both paths open
     * the notes screen for the current analysis.
     */
    private fun onNoteClick() {
        val note = viewModel.analysis?.note
        if (note != null && !note.isBlank()) {
            val buttonName = AnalyticsElement.BODY_SPOT_DETAIL_EDIT_NOTE.value
            trackButtonClick(ButtonId.BODY_SPOT_DETAIL_EDIT_NOTE.value, buttonName)
        } else {
            val buttonName = AnalyticsElement.BODY_SPOT_DETAIL_ADD_NOTE.value
            trackButtonClick(ButtonId.BODY_SPOT_DETAIL_ADD_NOTE.value, buttonName)
        }
        openNotes()
    }

    private fun onDeletePhotoClick() {
        val buttonName = AnalyticsElement.BODY_SPOT_DETAIL_DELETE_PHOTO.value
        trackButtonClick(ButtonId.BODY_SPOT_DETAIL_DELETE_PHOTO.value, buttonName)
        onDeletePhoto()
    }

    private fun onDeleteSpotClick() {
        val buttonName = AnalyticsElement.BODY_SPOT_DETAIL_DELETE_SPOT.value
        trackButtonClick(ButtonId.BODY_SPOT_DETAIL_DELETE_SPOT.value, buttonName)
        showFolderDialog()
    }

    private fun onEditSpotClick() {
        val buttonName = AnalyticsElement.BODY_SPOT_DETAIL_EDIT_SPOT.value
        trackButtonClick(ButtonId.BODY_SPOT_DETAIL_EDIT_SPOT.value, buttonName)
        openEditFolder()
    }

    /**
     * Every button click on this screen is logged under the same screen code, carrying only the
     * button id and name.
     */
    private fun trackButtonClick(buttonIdentifier: String, buttonName: String) {
        val data = ButtonMetaData(buttonIdentifier, buttonName, null, null)
        viewModel.logEvent(ScreenCode.BSD01, AnalyticsEventType.BUTTON_CLICKED, -1, data)
    }

    private fun trackScreenOpened() {
        viewModel.logEvent(ScreenCode.BSD01, AnalyticsEventType.SCREEN_OPENED, -1, null)
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val bar: ActionBar? = supportActionBar
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true)
            bar.setDisplayShowTitleEnabled(false)
            val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
            toolbarTitle.visibility = View.GONE
        }
    }

    /**
     * Each handler body runs only when getContentIfNotHandled returns non-null content, and every
     * handler clears the progress indicator first.
     */
    private fun observeViewModel() {
        // A failed fetch leaves nothing to show, so confirming the error dialog returns to
        // HomeActivity and closes this screen.
        viewModel.fetchStudyApiError.observe(this, Observer { event ->
            event.getContentIfNotHandled()?.let {
                dismissProgress()
                binding.progressView.visibility = View.GONE
                val dialog = ConfirmDialog.newInstance(
                        R.string.dialog_process_error_title,
                        R.string.dialog_process_error_message,
                        R.string.dialog_process_error_ok) {
                    it.dismiss()
                    startActivity(Intent(this, HomeActivity::class.java))
                    finish()
                }
                dialog.show(supportFragmentManager, ConfirmDialog.TAG)
            }
        })
        viewModel.fetchStudyLiveData.observe(this, Observer { event ->
            event.getContentIfNotHandled()?.let {
                dismissProgress()
                // A null analyses list leaves the screen untouched. Only a non-null list reaches
                // populateAssessments.
                viewModel.analyses?.let { populateAssessments(it) }
            }
        })
        viewModel.deleteAnalysisApiError.observe(this, Observer { event ->
            event.getContentIfNotHandled()?.let {
                dismissProgress()
                val dialog = ConfirmDialog.newInstance(
                        R.string.dialog_process_error_title,
                        R.string.remove_images_error,
                        R.string.dialog_ok) {
                    it.dismiss()
                }
                dialog.show(supportFragmentManager, ConfirmDialog.TAG)
            }
        })
        // After one analysis is deleted, confirming reloads the study, and populateAssessments
        // then refills the list and reselects an analysis.
        viewModel.deleteAnalysisLiveData.observe(this, Observer { event ->
            event.getContentIfNotHandled()?.let {
                dismissProgress()
                val dialog = ConfirmDialog.newInstance(
                        R.string.results_are_being_deleted_title,
                        R.string.remove_images_success,
                        R.string.dialog_ok) {
                    it.dismiss()
                    refreshData()
                }
                dialog.show(supportFragmentManager, ConfirmDialog.TAG)
            }
        })
        viewModel.deleteStudyApiError.observe(this, Observer { event ->
            event.getContentIfNotHandled()?.let {
                dismissProgress()
                val dialog = ConfirmDialog.newInstance(
                        R.string.dialog_process_error_title,
                        R.string.remove_group_error,
                        R.string.dialog_ok) {
                    it.dismiss()
                }
                dialog.show(supportFragmentManager, ConfirmDialog.TAG)
            }
        })
        // Once the whole folder is deleted there is nothing left to show, so confirming closes the
        // screen.
        viewModel.deleteStudyLiveData.observe(this, Observer { event ->
            event.getContentIfNotHandled()?.let {
                dismissProgress()
                val dialog = ConfirmDialog.newInstance(
                        R.string.results_are_being_deleted_title,
                        R.string.remove_group_optimistic,
                        R.string.dialog_ok) {
                    it.dismiss()
                    finish()
                }
                dialog.show(supportFragmentManager, ConfirmDialog.TAG)
            }
        })
    }

    private fun populateAssessments(analyses: List<Analysis>) {
        binding.progressView.visibility = View.GONE
        binding.titleText.text = viewModel.studyResponse?.title
        // An empty list is handled like a fetch failure: an error dialog is shown, and confirming
        // it closes the screen.
        if (analyses.isNotEmpty()) {
            val assessments = binding.analysesList
            assessments.adapter = assessmentsAdapter
            assessmentsAdapter.submitAnalyses(analyses)
            // With a remembered selection, the matching analysis is shown and scrolled into view.
            // For ids [10, 11, 12] and selectedAnalysisId 11, it scrolls to position 1. If no id
            // matches, NoSuchElementException is thrown.
            if (viewModel.hasSelectedAnalysis()) {
                for (analysis in analyses) {
                    if (analysis.analysisId == viewModel.selectedAnalysisId) {
                        showAnalysis(analysis)
                        binding.analysesList.scrollToPosition(analyses.indexOf(analysis))
                        return
                    }
                }
                throw NoSuchElementException("Collection contains no element matching the predicate.")
            } else {
                // Otherwise the first analysis in list order is shown.
                showAnalysis(analyses.first())
            }
        } else {
            val dialog = ConfirmDialog.newInstance(
                    R.string.dialog_process_error_title,
                    R.string.dialog_process_error_message,
                    R.string.dialog_process_error_ok) {
                it.dismiss()
                finish()
            }
            dialog.show(supportFragmentManager, ConfirmDialog.TAG)
        }

    }

    private fun showAssessmentHeader() {
        binding.actionButton.text = getString(R.string.assessment_flow)
    }

    private fun showBodyMapHeader() {
        binding.headerLayout.root.visibility = View.GONE
        binding.actionButton.text = getString(R.string.body_map)
    }

    /**
     * Example: with a folder title of "Arm", the "[VALUE]" placeholder in delete_dialog_message
     * becomes "Arm". Returns null when studyResponse is not loaded.
     */
    private fun buildTitleText(): String? {
        val response = viewModel.studyResponse
        return if (response != null) {
            val message = R.string.delete_dialog_message
            getString(message).replace("[VALUE]", response.title)
        } else {
            null
        }
    }

    /**
     * Stores the analysis and its id in the view model, so later deletes and notes act on it and a
     * reload from onResume reselects it.
     */
    private fun showAnalysis(selectedAnalysis: Analysis) {
        viewModel.analysis = selectedAnalysis
        viewModel.selectedAnalysisId = selectedAnalysis.analysisId
        assessmentsAdapter.selectAnalysis(selectedAnalysis)
        val someBinding = binding

        // Picasso loads asynchronously. The date, the ID text and the delete-photo button are
        // updated only after the image loads, while the note below is set right away.
        Picasso.get().load(selectedAnalysis.imageUrl)
                .error(R.drawable.no_image)
                .transform(ImageBorderTransform(24, 0))
                .into(someBinding.analysisImage, object : Callback {
                    override fun onSuccess() {
                        someBinding.dateText.text = DateFormats.usDateFormat.format(selectedAnalysis.createdAt)
                        someBinding.idText.text = "ID:" + selectedAnalysis.analysisId
                        someBinding.deletePhotoButton.visibility = View.VISIBLE
                    }

                    // After a failed load, INVISIBLE hides the delete button but keeps its space,
                    // and the date and ID text are left as they were.
                    override fun onError(e: Exception) {
                        someBinding.deletePhotoButton.visibility = View.INVISIBLE
                    }
                })
        // A null note shows the placeholder text with the add-note label. Any non-null note, even
        // an empty one, is shown as text with the edit label.
        if (selectedAnalysis.note != null) {
            someBinding.noteText.text = selectedAnalysis.note
            someBinding.noteButton.text = getString(R.string.edit_note)
        } else {
            someBinding.noteText.text = getString(R.string.note_not_added)
            someBinding.noteButton.text = getString(R.string.add_note)
        }
    }

    /**
     * The adapter passes an untyped item, so a non-Analysis item makes this cast throw
     * ClassCastException.
     */
    override fun onItemSelected(item: Any?) {
        val selectedAnalysis = item as Analysis
        onAnalysisSelected(selectedAnalysis)
    }

    fun onAnalysisSelected(item: Analysis) {
        showAnalysis(item)
    }

    /**
     * Missing extras leave studyId and selectedAnalysisId at -1 and studyTitle at null, and a null
     * studyTitle makes setupHeader finish the screen.
     */
    private fun readIntentExtras() {
        viewModel.studyTitle = intent?.getStringExtra("opened_from")
        viewModel.studyId = intent?.getIntExtra("folder_id", -1)
        viewModel.selectedAnalysisId = intent?.getIntExtra("analysis_id", -1)
    }

    /**
     * With only one analysis, deleting the photo goes through the folder deletion dialog rather
     * than the single-analysis choice dialog.
     */
    private fun onDeletePhoto() {
        if (viewModel.hasSingleAnalysis()) {
            showFolderDialog()
        } else {
            showDeleteSpotDialog()
        }
    }

    /**
     * Does nothing until studyResponse is loaded.
     */
    private fun showFolderDialog() {
        val study = viewModel.studyResponse ?: return
        val dialog = DeleteSkinSpotDialog.newInstance(
                study.studyId, study.title, this)
        dialog.show(supportFragmentManager, dialog.tag)
    }

    private fun showDeleteSpotDialog() {
        ChoiceDialog.newInstance(R.string.title_details
                , R.string.message_details
                , R.string.yes
                , R.string.no
                , object : ChoiceDialog.ChoiceListener {
            override fun onPositive(df: ChoiceDialog) {
                df.dismissAllowingStateLoss()
            }

            override fun onNegative(df: ChoiceDialog) {
                viewModel.deleteCurrentAnalysis()
                df.dismissAllowingStateLoss()
            }
        }).show(supportFragmentManager, ChoiceDialog.TAG)
    }

    /**
     * The device check answers through a callback. A disabled device logs the user out instead of
     * opening the camera.
     */
    private fun checkDeviceAndCapture() {
        deviceViewModel.checkDeviceEnabled { deviceEnabled ->
            if (!deviceEnabled) {
                AppUtils.logoutUnauthorized(this)
            } else {
                openCamera(this)
            }
        }
    }

    private fun openCamera(activity: AppCompatActivity) {
        // Without a studyId, no camera is opened.
        val folderId = viewModel.studyId ?: return
        val arguments = Bundle()
        arguments.putInt("folder_id", folderId)
        arguments.putParcelable(
                "kFromToWhereObject", Location2(
                USPictureComparisonActivity::class.java.name)
        )
        val intent = Intent(activity, CameraActivity::class.java)
        intent.putExtra("only_manual_photo", false)
        intent.putExtras(arguments)
        startActivity(intent)
    }

    /**
     * 41227 is the request code that openNotes uses. The returned note text is shown at once, and
     * onResume then reloads the study as well.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 41227 && resultCode == Activity.RESULT_OK) {
            val noteAdded = data?.getStringExtra("kNoteAdded")
            if (noteAdded != null) {
                binding.noteText.text = noteAdded
            }
        }
    }

    private fun onDeleteConfirmed() {
        showProgress()
        viewModel.deleteCurrentStudy()
        dismissProgress2()
    }

    private fun onDeleteCancelled() {
        dismissProgress2()
    }

    /**
     * With no studyTitle, or with "AssessmentFlow", the back press is swallowed. With "BodyMap",
     * the default back runs and HomeActivity is started. Any other origin just finishes.
     */
    override fun onBackPressed() {
        val origin = viewModel.studyTitle ?: return
        when (origin) {
            "BodyMap" -> {
                super.onBackPressed()
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            }
            "AssessmentFlow" -> {
                return
            }
            else -> {
                finish()
            }
        }

    }

    /**
     * The two flags clear the whole task, leaving HomeActivity as the only screen, so no finish
     * call is needed.
     */
    private fun finishAssessmentFlow() {
        val buttonName = AnalyticsElement.BODY_SPOT_DETAIL_ASSESSMENT_FLOW_DONE.value
        trackButtonClick(ButtonId.BODY_SPOT_DETAIL_ASSESSMENT_FLOW_DONE.value, buttonName)
        val intent = Intent(this, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    /**
     * Does nothing until studyResponse is loaded. Otherwise it passes the folder id to the edit
     * screen.
     */
    private fun openEditFolder() {
        viewModel.studyResponse?.run {
            val intent = Intent(this@USPictureComparisonActivity, EditFolderActivity::class.java)
            intent.putExtra("folder_id", this.studyId)
            startActivity(intent)
        }
    }

    private fun openNotes() {
        viewModel.analysis?.run {
            val intent = Intent(this@USPictureComparisonActivity, NotesActivity::class.java)
            // SINGLE_TOP reuses a NotesActivity already on top instead of stacking a second one.
            // The result comes back through onActivityResult with code 41227.
            intent.run { flags = Intent.FLAG_ACTIVITY_SINGLE_TOP }
            intent.putExtra("kAnalysisId", this.analysisId)
            startActivityForResult(intent, 41227)
        }
    }

    /**
     * Events whose fromToWhere target is not this class's name are ignored, so only captures
     * tagged the way openCamera tags them are handled here.
     */
    @Subscribe
    fun saveManualPictureTaken(saveManualImageEvent: CapturedImage) {
        if (saveManualImageEvent.fromToWhere.where != USPictureComparisonActivity::class.java.name) {
            return
        }
        // Saves the captured image to a file, records it through AppUtils, and opens
        // CheckSpotActivity with the file's path.
        val file: File = viewModel.imageSaver.saveCapturedImage(saveManualImageEvent)
        AppUtils.saveManualImage(this, file)
        val intent = Intent(this, CheckSpotActivity::class.java)
        intent.putExtra("kPicturePath", file.absolutePath)
        intent.putExtra("showAnalyze", true)
        intent.putExtra("kFromToWhereObject", saveManualImageEvent.fromToWhere)
        // A photo-only capture is reviewed in ReviewParkedPhotoFragment, and any other capture in
        // ReviewManualPictureFragment. The fragment is passed by its simple class name.
        val fragmentName = if (saveManualImageEvent.isOnlyManualPhoto) {
            ReviewParkedPhotoFragment::class.java.simpleName
        } else {
            ReviewManualPictureFragment::class.java.simpleName
        }
        intent.putExtra("extra_fragment_name", fragmentName)
        // folder_id is added only when the event carries one.
        if (saveManualImageEvent.hasFolderId()) {
            intent.putExtra("folder_id", saveManualImageEvent.folderId)
        }
        intent.putExtra("only_manual_photo", saveManualImageEvent.isOnlyManualPhoto)
        startActivity(intent)
    }

    /**
     * Handles multi-image automatic captures, and a null or empty file list does nothing.
     */
    @Subscribe
    fun savePictureTaken(saveAutomaticImagesEvent: SaveAutomaticImagesEvent) {
        if (saveAutomaticImagesEvent.fromToWhere.where != USPictureComparisonActivity::class.java.name) {
            return
        }
        val files = saveAutomaticImagesEvent.files
        if (files != null && files.isNotEmpty()) {
            // The images are zipped into a new file from AppUtils. The zip path and the first
            // image's path are both passed on to CheckSpotActivity.
            val zipFile: File = AppUtils.createZipFile(this)
            val zipArchiver = ZipArchiver(files, zipFile)
            val newZipFile = zipArchiver.zip()
            Log.d("Compress", newZipFile.absolutePath)
            AppUtils.saveAutomaticImages(this, files, zipFile)
            val intent = Intent(this, CheckSpotActivity::class.java)
            intent.putExtra("kPicturePath", files[0].absolutePath)
            intent.putExtra("kZipPath", zipFile.absolutePath)
            intent.putExtra("extra_fragment_name", ReviewAutomaticPictureFragment::class.java.simpleName)
            if (saveAutomaticImagesEvent.hasFolderId()) {
                intent.putExtra("folder_id", saveAutomaticImagesEvent.folderId)
            }
            intent.putExtra("kFromToWhereObject", saveAutomaticImagesEvent.fromToWhere)
            startActivity(intent)
        }
    }
}
