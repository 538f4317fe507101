/*
 * Runs a four-page camera onboarding in a ViewPager. Each page selection, and the first page at
 * creation, updates the title and button text from two position-indexed arrays. It also reports
 * the page as a sub-state both to the analytics tracker and through the track event repository.
 * The main button moves to the next page or finishes on the last one, while the image finishes at
 * once. Injection in onCreate must come before updatePage, which uses both injected members.
 */
package com.draretro.ui.domains.camera.onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import analytics.AnalyticsEventType
import analytics.AnalyticsTracker
import analytics.ScreenCode
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.base.BaseActivity
import databinding.CameraOnBoardingBinding
import data.tracking.TrackEventRepository
import data.tracking.TrackEventRequestModel
import app.colors.ParallaxPageTransformer
import app.auth.ApiError
import app.auth.UseCase
import app.auth.UseCaseCallback

class CameraOnBoardingActivity : BaseActivity() {
    companion object

    private lateinit var binding: CameraOnBoardingBinding
    /**
     * Set by injectCameraOnboarding in onCreate; reading it before that throws.
     */
    lateinit var analyticsApi: AnalyticsTracker
    lateinit var trackEvent: TrackEventRepository

    private var pagerAdapter: CameraPagerAdapter? = null
    /**
     * Zero-based index of the page shown, kept in step with the pager by onPageSelected.
     */
    private var currentPage: Int = 0

    /**
     * One entry per page, indexed by position; only the last button label reads start instead of
     * next.
     */
    private val kTitleMessageIds = intArrayOf(R.string.camera_onboarding_title_1, R.string.camera_onboarding_title_2, R.string.camera_onboarding_title_3, R.string.camera_onboarding_title_4)
    private val kPrimaryButtonIds = intArrayOf(R.string.camera_onboarding_next, R.string.camera_onboarding_next, R.string.camera_onboarding_next, R.string.camera_onboarding_start)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (applicationContext as DrareTroApp)
            .appComponent
            .injectCameraOnboarding(this)

        binding = CameraOnBoardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViewPager()
        setupPageTransformer()
        setupPageListener()
        setupIndicator()
        // Called directly because the pager does not report its initial page through
        // onPageSelected, so page 0 would otherwise not be tracked.
        updatePage(currentPage)
    }

    private fun setupViewPager() {
        // All four pages are created up front and held in the adapter's list.
        val fragments = List(4) { position ->
            OnboardingPageFragment.newInstance(position)
        }

        pagerAdapter = CameraPagerAdapter(supportFragmentManager, fragments)
        binding.pager.setAdapter(pagerAdapter)
    }

    private fun setupPageTransformer() {
        // Parallax factor per view id
        val layerDepthMap = mapOf(
            R.id.smallImage.toInt() to 0.45f,
            R.id.svgImage.toInt() to 0.20f
        )

        binding.pager.setPageTransformer(
            false,
            ParallaxPageTransformer(layerDepthMap)
        )
    }

    private fun setupPageListener() {
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(position: Int) = Unit

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) = Unit

            override fun onPageSelected(position: Int) {
                currentPage = position
                updatePage(position)
            }
        })

        setupButtons()
    }

    private fun setupButtons() {
        binding.button.setOnClickListener {
            onNextClicked()
        }

        binding.image.setOnClickListener {
            finish()
        }
    }

    private fun setupIndicator() {
        binding.indicator.setViewPager(binding.pager)
    }

    private fun onNextClicked() {
        // Position 3 is the last of the four pages.
        if (currentPage == 3) {
            finish()
        } else {
            // The pre-increment moves currentPage first. The pager then calls onPageSelected,
            // which sets it again and updates the title, button and tracking.
            binding.pager.setCurrentItem(++currentPage)
        }
    }

    private fun trackScreenEvent(
        screenId: String,
        eventName: String,
        screenSubstate: Int
    ) {
        trackEvent.sendEvent(
            TrackEventRequestModel(
                screenId,
                eventName,
                screenSubstate,
                null
            ),
            TrackEventCallback()
        )
    }

    private fun updatePage(position: Int) {
        binding.title.setText(kTitleMessageIds[position])
        binding.button.setText(kPrimaryButtonIds[position])

        // Analytics sub-states are one-based, so page 0 is reported as 1.
        val subscreen = position + 1
        val screenCode = ScreenCode.SKC06

        analyticsApi.trackSubState(screenCode, subscreen)
        trackScreenEvent(
            screenCode.getScreenIdentifier(),
            AnalyticsEventType.SCREEN_OPENED.getEventName(),
            subscreen
        )
    }

    private class CameraPagerAdapter(
        fm: FragmentManager,
        private val fragments: List<Fragment>
    ) : FragmentStatePagerAdapter(fm, 1) {

        override fun getCount(): Int = fragments.size

        override fun getItem(position: Int): Fragment =
            fragments[position]
    }

    /**
     * Casts every success result to TrackEventRepository.Success, so a different ApiSuccess type
     * would throw; errors are ignored.
     */
    class TrackEventCallback : UseCaseCallback<UseCase.ApiSuccess> {
        override fun onSuccess(result: UseCase.ApiSuccess) {
            val success = result as TrackEventRepository.Success
            onTrackSuccess(success)
        }

        override fun onError(error: ApiError) = Unit

        fun onTrackSuccess(response: TrackEventRepository.Success) = Unit
    }
}
