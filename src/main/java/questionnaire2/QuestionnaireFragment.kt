/*
 * Shows a full-screen dialog with no title, holding a styled disclaimer and a pager of three
 * onboarding images. A timer moves the pager every five seconds in the order 0, 1, 2, 1, 0, and
 * the pages cross-fade. onCreate injects the typeface provider and onCreateView inflates the
 * binding. onViewCreated then styles the text, sets up the pager and starts the timer, so both
 * binding and fontService must be ready before it runs. The binding's click listener dismisses the
 * dialog.
 */
package questionnaire2

import com.draretro.R
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import app.binding2.PagerTabsBinding

import com.draretro.infrastructure.DrareTroApp

import javax.inject.Inject

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import richtext.SpanStyle
import richtext.StyledText
import richtext.TypefaceProvider

class QuestionnaireFragment : DialogFragment() {

    /**
     * Assigned in onCreateView, and any access before that throws.
     */
    private lateinit var binding: PagerTabsBinding

    /**
     * Filled by the injection in onCreate and read only when the disclaimer is styled.
     */
    @Inject
    lateinit var fontService: TypefaceProvider

    // whether the pager is currently moving forward through the pages
    private var autoAdvanceEnabled = true

    // creating a transition animation
    private fun applyPageTransform(view: View, position: Float) {
        // keep every page in place so the pages cross-fade instead of sliding
        view.translationX = -position * view.width
        // position is the page's offset from the current page, with 0 centred and ±1 one page
        // away. A page inside that range fades towards 1 - |position| over 3000 ms, so 0.25 gives
        // 0.75. Pages further away are hidden at once.
        when {
            position < -1 -> {
                view.alpha = 0f
            }
            position <= 1 -> {
                view.animate().alpha(1 - abs(position)).setDuration(3000L)
            }
            else -> {
                view.alpha = 0f
            }
        }
    }

    private fun setupViewPager() {
        val imageResourceId = listOf(
            R.drawable.ic_onboarding_1,
            R.drawable.ic_onboarding_2,
            R.drawable.ic_onboarding_3
        )
        binding.pager.setPageTransformer { page, position -> applyPageTransform(page, position) }
        val adapter = ImagePagerAdapter(imageResourceId)
        binding.pager.adapter = adapter
        // A limit of 3 keeps all three pages attached, so the transformer keeps setting their
        // alpha. User input is off, so only the timer changes pages.
        binding.pager.offscreenPageLimit = 3
        binding.pager.isUserInputEnabled = false
    }

    /**
     * The loop runs in lifecycleScope and stops when the fragment's lifecycle is destroyed. The
     * delay comes before each move, so the first change happens 5 s after start.
     */
    private fun startAutoAdvance() {
        // automatic transition every 5 seconds
        lifecycleScope.launch(Dispatchers.Main) { // make sure this runs on the main thread
            while (true) {
                delay(5000L) // ms
                goToNextPage()
            }
        }
    }

    /**
     * Trace: at 0 the direction is set forward and the pager goes to 1. At 1 going forward it
     * moves to 2. At 2 the direction is set backward and the pager goes to 1. At 1 going backward
     * it returns to 0. Any other index is left unchanged.
     */
    private fun goToNextPage() {
        // it is checked where we are and in which direction we are moving
        // in order to move to the appropriate next page/position
        when (binding.pager.currentItem) {
            0 -> {
                autoAdvanceEnabled = true
                binding.pager.setCurrentItem(1)
            }
            1 -> {
                if (autoAdvanceEnabled) {
                    binding.pager.setCurrentItem(2)
                } else {
                    binding.pager.setCurrentItem(0)
                }
            }
            2 -> {
                autoAdvanceEnabled = false
                binding.pager.setCurrentItem(1)
            }
        }
    }

    // setting font properties, text
    private fun setupDisclaimerText() {
        // Both styles pass 16 and differ only in typeface and colour: the one keyed "bold" uses
        // accent-coloured bold, and the fallback uses black regular.
        val styles = hashMapOf(
            "bold" to SpanStyle(
                fontService.bold,
                16,
                ContextCompat.getColor(requireContext(), R.color.colorAccent),
                0,
                false
            )
        )

        val defaultStyle =
            SpanStyle(
                fontService.regular,
                16,
                ContextCompat.getColor(requireContext(), R.color.black100),
                0,
                false
            )

        // The disclaimer string resource is turned into a spannable with the named styles and the
        // fallback, then shown in firstLabel.
        binding.firstLabel.text = StyledText(getString(R.string.disclaimer_text))
            .buildSpannable(
                styles,
                defaultStyle
            )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, before onViewCreated reads fontService.
        DrareTroApp.getInstance().appComponent.injectUserRepository(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature must run before the window gets content, and DialogFragment attaches the
        // view only after onCreateDialog, so removing the title works here.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The layout is inflated without attaching it to the container, and DialogFragment places
        // the returned root in the dialog.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_skin_tone_intro, container, false)

        return binding.root
    }

    /**
     * Runs on every resume, so the full-screen size is set again each time the dialog returns.
     */
    override fun onResume() {
        super.onResume()
        // bind width and height to parent
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.setClickListener(View.OnClickListener {
            onCloseClicked(it)
        })

        setupDisclaimerText()
        setupViewPager()

        // The timer starts last, once the pager already has its adapter and transformer.
        startAutoAdvance()
    }

    private fun onCloseClicked(view: View?) {
        // Allowing state loss means a dismiss after the state has been saved does not throw.
        dismissAllowingStateLoss()
    }
}
