/*
 * Shows one camera onboarding card and reports its opening to analytics. Its action button returns
 * RESULT_OK to the caller with a backFromOnboarding flag of true, then closes the host activity.
 * The view model is created and injected in onViewCreated, before trackScreenOpened uses it.
 */
package com.draretro.ui.domains.camera.onboarding

import com.draretro.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsEventType
import analytics.ScreenCode
import app.base.BaseFragment
import com.draretro.infrastructure.DrareTroApp
import app.binding2.CardBinding as CameraUsOnboardingBinding
import com.draretro.ui.domains.camera.onboarding.CameraUsOnboardingViewModel

class CameraUsOnboardingFragment : BaseFragment() {

    private var binding: CameraUsOnboardingBinding? = null
    /**
     * Throws if read before onCreateView assigns the binding.
     */
    private val bindingRef get() = binding!!

    private lateinit var cameraUsOnboardingViewModel: CameraUsOnboardingViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_camera_us_onboarding,
            container,
            false
        )

        (requireActivity().application as DrareTroApp)
            .appComponent
            .injectBillingHelper(this)

        return bindingRef.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment and injected right after creation, before any use.
        cameraUsOnboardingViewModel =
            ViewModelProvider(this).get(
                CameraUsOnboardingViewModel::class.java
            )

        DrareTroApp.getInstance()
            .appComponent
            .injectNetworkListener(cameraUsOnboardingViewModel)

        trackScreenOpened()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        bindingRef.actionButton.setOnClickListener {
            // The result is set before finish so the starting activity receives it; both calls are
            // skipped when the fragment is detached.
            activity?.setResult(
                Activity.RESULT_OK,
                Intent().putExtra("backFromOnboarding", true)
            )
            activity?.finish()
        }
    }

    private fun trackScreenOpened() {
        cameraUsOnboardingViewModel.trackEvent(
            ScreenCode.SKC10,
            AnalyticsEventType.SCREEN_OPENED,
            -1
        )
    }
}
