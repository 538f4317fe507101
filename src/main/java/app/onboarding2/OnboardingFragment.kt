/*
 * Hosts the onboarding pager. Swipes on the pager or the container move between pages. Selecting a
 * page toggles the action button, title and partner banner, records analytics and swaps the
 * background video. onViewCreated wires up the adapter, listeners and banner. Video setup waits
 * for a global layout pass because it needs the root's measured width, and the page indicator is
 * bound to the pager only inside the first video's prepared callback. The action button hands
 * routing to the activity-scoped view model.
 */
package app.onboarding2

import analytics.ScreenCode
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.appconfig.AppConfigAccessor
import app.binding2.OnboardingPagerBinding
import app.onboarding.OnboardingViewModel
import com.draretro.R
import gesture.SwipeGestureListener

class OnboardingFragment : Fragment() {

    private lateinit var binding: OnboardingPagerBinding
    private lateinit var sharedViewModel: OnboardingViewModel
    private lateinit var pagerAdapter: OnboardingPagerAdapter
    /**
     * Set only by setupPartnerBanner, and true only when a partner logo URL exists. The page
     * listener reads it to decide whether the title and banner come back on pages other than the
     * last.
     */
    private var partnerVisible = false

    private var videoPrepared = false

    /**
     * pageId is 1-based. The same id goes to both the sub-state tracker and the screen-opened
     * event.
     */
    private fun trackPage(pageId: Int) {
        sharedViewModel.analyticsApi.trackSubState(ScreenCode.ONB02, pageId)
        sharedViewModel.trackScreenOpened(ScreenCode.ONB02.screenIdentifier, "SCREEN_OPENED", pageId)
    }

    private fun goToNextPage(): Boolean {
        // Advances only when a later page exists. With 3 pages, index 1 jumps to 2 without smooth
        // scrolling; at index 2 it returns false, so the swipe is not consumed.
        if (binding.viewPager.currentItem < pagerAdapter.getCount() - 1) {
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, false)
            return true
        }
        return false
    }

    private fun setupPageListener() {
        // The listener is registered through the page indicator, which is bound to the pager in
        // setupVideo's prepared callback.
        binding.pageIndicator.setOnPageChangeListener( object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                if (position == pagerAdapter.getCount() - 1) {
                    binding.actionButton.visibility = View.VISIBLE
                    binding.titleView.visibility = View.GONE
                    binding.partnerBanner.visibility = View.GONE
                } else {
                    binding.actionButton.visibility = View.GONE
                    // Without a partner logo, the title and banner stay gone, as
                    // setupPartnerBanner left them.
                    if(partnerVisible) {
                        binding.titleView.visibility = View.VISIBLE
                        binding.partnerBanner.visibility = View.VISIBLE
                    }
                }
                // Converts the 0-based position to a page number. For example, position 2 tracks
                // page 3 and loads the resource named onboarding_video3.
                trackPage(position + 1)
                loadVideo(position + 1)
            }
        })


    }

    private fun setupPartnerBanner() {
        // With a logo URL, the image is loaded into the banner and both views keep their layout
        // visibility. Without one, both views are hidden.
        AppConfigAccessor.getBusinessPartnerLogo()?.let { logoUrlStr ->
            partnerVisible = true
            AppConfigAccessor.loadImage(logoUrlStr, binding.partnerBanner)
        } ?: run {
            partnerVisible = false
            binding.titleView.visibility = View.GONE
            binding.partnerBanner.visibility = View.GONE
        }
    }

    private fun setupTouchListeners () {

        // On the pager, a right swipe is handled only on the first page, where it triggers back.
        // On later pages it returns false, leaving the event to the pager itself.
        binding.viewPager.setOnTouchListener( object :
            SwipeGestureListener(requireContext()) {
            override fun onSwipeLeft(): Boolean {
                return goToNextPage()
            }

            override fun onSwipeRight(): Boolean {
                if (binding.viewPager.currentItem == 0) {
                    requireActivity().onBackPressed()
                    return true
                }
                return false
            }

        })

        // The container also advances on an upward swipe. A right swipe steps back one page with
        // the default smooth scroll, or triggers back on the first page.
        binding.container.setOnTouchListener( object :
            SwipeGestureListener(requireContext()) {
            override fun onSwipeUp(): Boolean {
                return goToNextPage()
            }

            override fun onSwipeLeft(): Boolean {
                return goToNextPage()
            }

            override fun onSwipeRight(): Boolean {
                if (binding.viewPager.currentItem == 0) {
                    requireActivity().onBackPressed()
                    return true
                } else if (binding.viewPager.currentItem > 0) {
                    binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1)
                    return true
                }
                return false
            }

        })

    }

    // Called on every layout pass; the flag limits the setup to the first one.
    private fun setupVideo() {
        if (!videoPrepared) {
           // VideoView.setAudioFocusRequest exists only from API 26. AUDIOFOCUS_NONE keeps
           // playback from requesting audio focus.
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                binding.videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
            }
            // By the first layout pass the root has its measured width, and the video is sized as
            // a square of that width.
            val width = binding.root.width
            binding.videoView.setVideoSize(width, width)
            binding.videoView.setVideoURI(Uri.parse("android.resource://" + requireContext().packageName + "/2131820547"))
            binding.videoView.setOnPreparedListener { mediaPlayer ->
                mediaPlayer.isLooping = true
                mediaPlayer.start()
                // The indicator is bound only here, once the first video is prepared and playing.
                binding.pageIndicator.setViewPager(binding.viewPager)
            }
           videoPrepared = true
        }
    }

    private fun setupViewPager() {
        pagerAdapter = OnboardingPagerAdapter(requireActivity())
        binding.viewPager.adapter = pagerAdapter
        // The initial page produces no selection event, so page 1 is reported here directly.
        trackPage(1)
    }

    private fun loadVideo(pageNumber: Int) {
        // The page number builds the raw resource name; for example, page 2 looks up
        // onboarding_video2.
        val videoId = resources.getIdentifier("onboarding_video$pageNumber", "raw", requireContext().packageName)
        binding.videoView.setVideoURI(Uri.parse("android.resource://${requireContext().packageName}/$videoId"))
        // This replaces setupVideo's prepared listener, so later videos loop and start without
        // rebinding the indicator.
        binding.videoView.setOnPreparedListener { mediaPlayer ->
            mediaPlayer.isLooping = true
            mediaPlayer.start()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding_intro, container, false)
        // Scoping to the activity shares one OnboardingViewModel with any other fragment of that
        // activity.
        sharedViewModel = ViewModelProvider(requireActivity()).get(OnboardingViewModel::class.java)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewPager()
        setupPageListener()
        setupTouchListeners()
        setupPartnerBanner()

        binding.actionButton.setOnClickListener {
            // Routing moves on only when the pricing screens are not skipped. Otherwise the click
            // only clears the promo error.
            if (! AppConfigAccessor.isSkipOnboardingPricingScreens()) {
                sharedViewModel.resolveNextRoute()
            } else {
                sharedViewModel.resetPromoError()
            }
        }

        // Reset on each new view so that a recreated view gets its own video setup on the next
        // layout pass.
        videoPrepared = false
        binding.root.viewTreeObserver.addOnGlobalLayoutListener { setupVideo() }

    }

}
