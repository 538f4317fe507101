/*
 * Shows an intro screen whose three images cross-fade in place on a timer, above a styled title
 * and a continue button that swaps in the next quiz fragment. onCreateView inflates the binding
 * and fetches the activity-scoped FileCache, and the setup calls in onViewCreated need both: the
 * title needs its fonts and the screen-opened event goes through it. A coroutine tied to the
 * view's lifecycle calls advancePage every five seconds, and isForward carries the bounce
 * direction from one call to the next.
 */
package com.draretro.ui.domains.awareness.questionnaire.skinTone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsEventType
import analytics.ScreenCode
import app.binding2.PagerScreenBinding
import app.events2.replaceFragment
import com.draretro.R
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import questionnaire2.FileCache
import questionnaire2.ImagePagerAdapter
import richtext.SpanStyle
import richtext.StyledText

class SkinToneQuizFragment : Fragment() {
    private lateinit var binding: PagerScreenBinding
    private lateinit var viewModel: FileCache
    /**
     * Direction of travel for advancePage; it starts forward so the first move goes from page 0 to
     * page 1.
     */
    private var isForward: Boolean = true

    private fun setupViewPager() {
        val images =
            listOf(
                R.drawable.skin_tone_onboarding_1,
                R.drawable.skin_tone_onboarding_2,
                R.drawable.skin_tone_onboarding_3
            )
        binding.viewPager.setPageTransformer { page, position ->
            applyPageTransform(page, position)
        }
        binding.viewPager.adapter = ImagePagerAdapter(images)
        // With three pages this keeps every page attached, so the transformer sets translation and
        // alpha on all of them and not only on the visible one.
        binding.viewPager.offscreenPageLimit = 3
        // Swiping is off, so page changes come only from advancePage.
        binding.viewPager.isUserInputEnabled = false
    }

    private fun applyPageTransform(page: View, position: Float) {
        // Undoes the pager's side-by-side layout so every page sits over the same spot, which
        // makes a page change a fade rather than a slide.
        page.translationX = -position * page.width
        if (position < -1f) { // [-Infinity, -1)
            page.alpha = 0F
        } else if (position <= 1f) { // [-1, 1]
            // Fades by distance from the centre: a page at position 0.5 animates toward alpha 0.5
            // over three seconds, and the centred page animates toward 1.
            page.animate().alpha(1f - abs(position)).setDuration(3000)
        } else { // (1, +Infinity]
            page.alpha = 0F
        }
    }

    private fun setupDescriptionText() {
        // Styles that buildSpannable looks up by key; only "bold" is defined here, and
        // defaultStyle is passed as the fallback for the rest of the text.
        val spanStyle = hashMapOf<String, SpanStyle>()
        val boldFont = viewModel.fonts.bold
        val boldColour = ContextCompat.getColor(requireContext(), R.color.black)
        spanStyle["bold"] = SpanStyle(
            boldFont,
            16,
            boldColour,
            0,
            false
        )
        val regularFont = viewModel.fonts.regular
        val regularColour = ContextCompat.getColor(requireContext(), R.color.skin_tone_quiz_body_text)
        val defaultStyle = SpanStyle(
            regularFont,
            16,
            regularColour,
            0,
            false
        )
        val text = getString(R.string.skin_tone_question_header)
        val styledText = StyledText(text)
        val formattedText = styledText.buildSpannable(spanStyle, defaultStyle)
        binding.titleText.text = formattedText
    }

    private fun setupContinueButton() {
        binding.actionButton.setOnClickListener { v -> openSkinToneQuiz(v) }
    }

    private fun openSkinToneQuiz(v: View?) {
        (requireActivity() as SkinToneQuizActivity).replaceFragment(
            SkinToneQuizFragment2.newInstance("opened_from_skin_tone_quiz")
        )
    }

    private fun startAutoAdvance() {
        // The view lifecycle scope is cancelled when the view is destroyed, and the loop then
        // stops at its next delay.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            while (true) {
                // Advances every 5 seconds for as long as the view's lifecycleScope is active.
                delay(5000)
                advancePage()
            }
        }
    }

    // Moves back and forth over pages 0 -> 1 -> 2 -> 1 -> 0, isForward keeps the direction.
    private fun advancePage() {
        // Example: starting at page 0 the sequence runs 1, 2, 1, 0, 1 and so on; an index outside
        // 0 to 2 is left unchanged.
        when (binding.viewPager.currentItem) {
            0 -> {
                isForward = true
                binding.viewPager.currentItem = 1
            }

            1 -> {
                if (isForward) {
                    binding.viewPager.currentItem = 2
                } else {
                    binding.viewPager.currentItem = 0
                }
            }

            2 -> {
                isForward = false
                binding.viewPager.currentItem = 1
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_skin_tone_intro, container, false)
        viewModel = ViewModelProvider(requireActivity())[FileCache::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDescriptionText()
        setupContinueButton()
        setupViewPager()
        startAutoAdvance()
        // Logged each time the view is created, not once per fragment instance.
        viewModel.trackEvent(ScreenCode.STQ03, AnalyticsEventType.SCREEN_OPENED, 1)
    }
}
