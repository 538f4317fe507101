/*
 * Shows a captured picture for review in the US assessment flow and lets the user confirm it or
 * take it again. onCreate gets and injects the session view model and copies the fragment
 * arguments into the inherited picture fields. onCreateView binds the views and restyles both
 * texts, and onViewCreated wires the two buttons. Confirming opens PreReminderFragment as a child
 * dialog with the picture data. Retaking counts a session retry and relaunches the camera. The
 * fragment is registered on AppEventBus from onCreate to onDestroy, and on UiEventBus from onStart
 * to onStop.
 */
package com.draretro.ui.domains.assessment.flow.review.us

import com.draretro.R
import app.eventbus.AppEventBus
import eventbus.UiEventBus
import richtext.SpanStyle
import richtext.StyledText
import app.analysis.UserSessionViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import butterknife.BindView
import butterknife.ButterKnife
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.components.OpenSansBoldButton
import com.draretro.ui.components.OpenSansTextView
import com.draretro.ui.domains.assessment.flow.review.ReviewPictureFragment

class USReviewPictureFragment : ReviewPictureFragment() {

    @BindView(R.id.fragment_us_review_picture_title_text)
    lateinit var reviewPictureTv1: OpenSansTextView

    @BindView(R.id.fragment_us_review_picture_subtitle_text)
    lateinit var reviewPictureTv2: OpenSansTextView

    @BindView(R.id.primary_button)
    lateinit var reviewPictureBtnOk: OpenSansBoldButton

    @BindView(R.id.secondary_button)
    lateinit var reviewPictureBtnRetake: OpenSansBoldButton

    private lateinit var viewModel: UserSessionViewModel

    /**
     * Comes from the drareTroCameraModeIsManual argument and defaults to false; it is passed on to
     * PreReminderFragment.
     */
    private var isManual = false

    private fun onOkClicked() {
        showConfirmDialog() // navigate to Prereminder
    }

    private fun onRetakeClicked() {
        // The retry is counted before the camera is launched again.
        viewModel.incrementSessionRetries()
        launchCamera(false)
    }

    private fun showConfirmDialog() {
        val preReminderFragment = PreReminderFragment.newInstance(folderId, imagePath, photoId, isManual, coordinateX, coordinateY, coordinateZ)
        // Showing the dialog on childFragmentManager ties it to this fragment's lifecycle.
        preReminderFragment.show(childFragmentManager, preReminderFragment.tag)
    }

    private fun applyBoldToTextViews() {
        // textSize is in pixels, so dividing by scaledDensity gives sp; for example, 42 px at a
        // density of 2.625 gives 16. Both texts use the first view's size.
        val textViewsSize = (reviewPictureTv1.textSize.toInt() / resources.displayMetrics.scaledDensity).toInt()
        val boldStyle = SpanStyle(
            viewModel.fontService.getBold(),
            textViewsSize,
            reviewPictureTv1.currentTextColor,
            0,
            false
        )
        // Text marked with the "bold" key gets the bold style, and all other text gets the regular
        // default style passed to buildSpannable.
        val textSpanStyleMap = HashMap<String, SpanStyle>().apply {
            this["bold"] = boldStyle
        }
        reviewPictureTv1.text = StyledText(reviewPictureTv1.text.toString()).buildSpannable(textSpanStyleMap,
            SpanStyle(viewModel.fontService.getRegular(), textViewsSize, reviewPictureTv1.currentTextColor, 0, false))

        // The second text gets the first view's size but keeps its own text color.
        reviewPictureTv2.text = StyledText(reviewPictureTv2.text.toString()).buildSpannable(textSpanStyleMap,
            SpanStyle(viewModel.fontService.getRegular(), textViewsSize, reviewPictureTv2.currentTextColor, 0, false))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(UserSessionViewModel::class.java)
        DrareTroApp.getInstance().appComponent.injectAssessmentSync(viewModel)
        AppEventBus.bus.register(this)
        if (arguments != null) {
            imagePath = requireArguments().getString("kPicturePath")
            photoId = requireArguments().getString("kZipPath")
            fromCases = requireArguments().getBoolean("kFromCases")
            fromWhere =
                requireArguments().getParcelable("kFromToWhereObject")
            // folderId is -1 and isManual is false when their keys are missing.
            folderId = requireArguments().getInt("folder_id", -1)
            isManual = requireArguments().getBoolean("drareTroCameraModeIsManual", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_us_review_picture, container, false).apply {
        // Binding has to run before applyBoldToTextViews, because that method reads the bound text
        // views.
        ButterKnife.bind(this@USReviewPictureFragment, this)
        applyBoldToTextViews()
    }

    override fun onDestroy() {
        // This unregistration pairs with the register call in onCreate.
        AppEventBus.bus.unregister(this)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The registration is active only while the fragment is started, and it is undone in
        // onStop.
        UiEventBus.bus.register(this)
    }

    override fun onStop() {
        super.onStop()
        UiEventBus.bus.unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up click listeners for Buttons
        reviewPictureBtnOk.setOnClickListener { onOkClicked() }
        reviewPictureBtnRetake.setOnClickListener { onRetakeClicked() }
    }

}
