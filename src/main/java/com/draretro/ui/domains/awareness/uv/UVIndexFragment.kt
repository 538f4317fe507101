/*
 * Shows the UV index for the device's coarse location. onStart checks the location permission and
 * whether location is on, then starts UVIndexService and shows a progress state. When the service
 * posts a UvIndexFinishedEvent on the Otto bus, getUvIndexFinished reads the stored level and city
 * from SingleTinyDB and fills in the matching background, title and advice. The permission layout,
 * progress bar and content scroll are switched by the show*State helpers so that one is visible at
 * a time. The view model must be created and injected in onCreateView, because onStart and the
 * permission callbacks use it.
 */
package com.draretro.ui.domains.awareness.uv

import com.draretro.R
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsEventType
import analytics.ScreenCode
import app.base.BaseFragment
import com.squareup.otto.Subscribe
import com.draretro.data.local.prefs.SingleTinyDB
import com.draretro.domain.uvIndex.UVIndexService
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.base.BaseActivity
import com.draretro.ui.components.OpenSansBoldTextView
import databinding.UvIndexFragmentBinding
import app.eventbus.AppEventBus
import events.UvIndexFinishedEvent
import org.joda.time.DateTime
import app.imagestore.AppUtils
import app.permission.PermissionScreen as UVIndexViewModel
import java.util.Date

class UVIndexFragment : BaseFragment() {

    // ---- UI ----
    private var binding: UvIndexFragmentBinding? = null
    /**
     * Non-null access to the binding; it throws if read before onCreateView assigns binding.
     */
    private val bindingRef get() = binding!!

    private lateinit var uvIndexViewModel: UVIndexViewModel

    // ---- Lifecycle ----
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.uv_index_fragment,
            container,
            false
        )

        // Paired with the unregister call in onDestroy, so getUvIndexFinished can be called from
        // here until the fragment is destroyed.
        AppEventBus.bus.register(this)
        DrareTroApp.getInstance().appComponent.injectUvIndex(this)

        // Scoped to this fragment and injected right after creation, so its members are set before
        // trackScreenOpened and onStart use them.
        uvIndexViewModel = ViewModelProvider(this)
            .get(UVIndexViewModel::class.java)

        DrareTroApp
            .getInstance()
            .appComponent
            .injectAppointmentHelper(uvIndexViewModel)

        bindingRef.root.findViewById<OpenSansBoldTextView>(R.id.text_view_title_appbar)
            .setText(R.string.uv_index_title)

        setupClickListeners()
        trackScreenOpened()

        return bindingRef.root
    }

    override fun onDestroy() {
        super.onDestroy()
        AppEventBus.bus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        (activity as? BaseActivity)?.isUserAuthenticated
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the fragment starts, so returning from the system settings checks the
        // permission and location state again.
        val hasPermission = AppUtils.hasCoarseLocationPermission(context)

        if (!hasPermission) {
            uvIndexViewModel.requestPermission("denied")
            showPermissionDeniedState()
        } else {
            uvIndexViewModel.requestPermission("allow")
            checkLocationAndStart()
        }
    }

    // ---- Permissions ----
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            val granted =
                permissions[Manifest.permission.ACCESS_COARSE_LOCATION] ?: false

            // A missing entry counts as denied; a cancelled request, for example, yields an empty
            // map, so granted is false.
            if (granted) {
                onPermissionGranted()
            } else {
                uvIndexViewModel.requestPermission("denied")
                uvIndexViewModel.analyticsApi.trackLocationPermission(false)

                // The system no longer shows the dialog, so the user has to grant it in the app settings
                if (shouldShowLocationRationale()) {
                    openAppSettings()
                }
            }
        }

    /**
     * Does nothing unless the permission is held and location is on, so no dialog is shown and no
     * state changes otherwise.
     */
    fun recheckLocation() {
        if (AppUtils.hasCoarseLocationPermission(activity) &&
            AppUtils.isLocationEnabled(activity)
        ) {
            checkLocationAndStart()
        }
    }

    /**
     * The result code from the settings screen is not used; the permission and location state are
     * read again instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 1111: returning from the location source settings
        if (activity != null && requestCode == 1111) {
            if (AppUtils.hasCoarseLocationPermission(requireActivity()) &&
                AppUtils.isLocationEnabled(requireActivity())
            ) {
                // Starts the service the same way as checkLocationAndStart but has no dialog
                // fallback. If location is still off, the denied state set earlier stays visible.
                Intent(
                    requireActivity(),
                    UVIndexService::class.java
                ).also {
                    requireActivity().startService(it)
                }
                showServiceRunningState()
            }
        }
    }

    // ---- Actions ----
    @Subscribe
    fun getUvIndexFinished(event: UvIndexFinishedEvent) {
        // The level comes from the stored value, not from the event, so the service has to write
        // it before it posts the event.
        val index = SingleTinyDB.tinyDB.getInt("uvIndexAnalyzed")

        bindingRef.captionText.setText(resources.getString(R.string.uv_index_source_caption))
        val city = SingleTinyDB.tinyDB.getString("serviceResultLocationName")

        // Fills the two placeholders of the template: [DATE] with getCurrentDateText and [CITY]
        // with the stored location name.
        bindingRef.locationDateText.setText(
            resources.getString(R.string.uv_index_location_date)
                .replace("[DATE]", getCurrentDateText())
                .replace("[CITY]", city!!)
        )

        // Background, level label and advice for each UV index level
        when (index) {
            // Only the values 1 to 5 show a result; any other stored value, such as 0, takes the
            // else branch.
            1 -> {
                bindingRef.uvIndexView.setBackgroundResource(R.drawable.uv_index_level_1)
                bindingRef.uvLevelText.setText(R.string.uv_index_level_1_title)
                setResultsVisibility(View.VISIBLE)
                bindingRef.bodyText.setText(resources.getString(R.string.uv_index_level_1_advice))
            }

            2 -> {
                bindingRef.uvIndexView.setBackgroundResource(R.drawable.uv_index_level_2)
                bindingRef.uvLevelText.setText(R.string.uv_index_level_2_title)
                setResultsVisibility(View.VISIBLE)
                bindingRef.bodyText.setText(resources.getString(R.string.uv_index_level_2_advice))
            }

            3 -> {
                bindingRef.uvIndexView.setBackgroundResource(R.drawable.uv_index_level_3)
                bindingRef.uvLevelText.setText(R.string.uv_index_level_3_title)
                setResultsVisibility(View.VISIBLE)
                bindingRef.bodyText.setText(resources.getString(R.string.uv_index_level_3_advice))
            }

            4 -> {
                bindingRef.uvIndexView.setBackgroundResource(R.drawable.uv_index_level_4)
                bindingRef.uvLevelText.setText(R.string.uv_index_level_4_title)
                setResultsVisibility(View.VISIBLE)
                bindingRef.bodyText.setText(resources.getString(R.string.uv_index_level_4_advice))
            }

            5 -> {
                bindingRef.uvIndexView.setBackgroundResource(R.drawable.uv_index_level_5)
                bindingRef.uvLevelText.setText(R.string.uv_index_level_5_title)
                setResultsVisibility(View.VISIBLE)
                bindingRef.bodyText.setText(resources.getString(R.string.uv_index_level_5_advice))
            }

            else -> {
                // With no valid level, the location line and caption are cleared and the four
                // result texts are hidden, leaving only the no-level background and title.
                bindingRef.uvIndexView.setBackgroundResource(R.drawable.uv_index_level_none)
                bindingRef.uvLevelText.setText(R.string.uv_index_level_none_title)
                bindingRef.locationDateText.text = null
                setResultsVisibility(View.GONE)
                bindingRef.captionText.text = ""
            }
        }

        // Reached from every branch, so the content scroll is shown and the progress bar hidden
        // even when no level is available.
        showResultState()
    }

    // ---- Helpers ----
    private fun checkLocationAndStart() {
        // Skips everything when the fragment is not attached to an activity.
        val activity = activity ?: return

        if (AppUtils.isLocationEnabled(activity)) {
            activity.startService(
                Intent(activity, UVIndexService::class.java)
            )
            // This progress state lasts until the finished event switches to the result state.
            showServiceRunningState()
        } else {
            AlertDialog
                .Builder(activity, R.style.AppCompatLightDialogStyle)
                .setTitle(resources.getString(R.string.uv_location_off_title))
                .setMessage(resources.getString(R.string.uv_location_off_message))
                .setIcon(R.drawable.ic_location_off)
                .setPositiveButton(resources.getString(R.string.permission_location_enable)) { dialog, _ ->
                    dialog.dismiss()
                    // Request code 1111 is matched in onActivityResult, which starts the service
                    // if location was turned on.
                    startActivityForResult(
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                        1111
                    )
                }
                .setNegativeButton(resources.getString(R.string.uv_location_off_cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()

            // Set at once while the dialog is still open, so cancelling the dialog leaves the
            // permission layout on screen.
            showPermissionDeniedState()
        }
    }

    private fun setupClickListeners() {
        bindingRef.actionButton.setOnClickListener {
            // The result arrives in permissionLauncher, which either starts the lookup or falls
            // back to the settings screen.
            requestLocationPermission()
        }
    }

    private fun trackScreenOpened() {
        uvIndexViewModel.trackEvent(
            ScreenCode.UVX01,
            AnalyticsEventType.SCREEN_OPENED,
            -1,
            null
        )
    }

    private fun requestLocationPermission() {
        permissionLauncher.launch(
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
        )
    }

    /**
     * Starts the lookup first, then records the granted state in analytics and in the view model.
     */
    private fun onPermissionGranted() {
        checkLocationAndStart()
        uvIndexViewModel.analyticsApi.trackLocationPermission(true)
        uvIndexViewModel.requestPermission("allow")
    }

    private fun openAppSettings() {
        // Opens this app's page in the system settings through a package URI built from its own
        // package name.
        startActivity(
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts(
                    "package",
                    requireContext().packageName,
                    null
                )
            )
        )
    }

    private fun shouldShowLocationRationale(): Boolean {
        // Negated, so it returns true when the system reports that no rationale is needed. After a
        // denial, that means the system will no longer show the request dialog, which is when
        // permissionLauncher opens the settings.
        return !ActivityCompat.shouldShowRequestPermissionRationale(
            requireActivity(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /**
     * Each of the three state helpers sets all three containers, so after any call exactly one of
     * the permission layout, progress bar and content scroll is visible.
     */
    private fun showPermissionDeniedState() {
        bindingRef.permissionLayout.visibility = View.VISIBLE
        bindingRef.contentScroll.visibility = View.GONE
        bindingRef.progressBar.visibility = View.GONE
    }

    private fun showServiceRunningState() {
        bindingRef.contentScroll.visibility = View.GONE
        bindingRef.progressBar.visibility = View.VISIBLE
        bindingRef.permissionLayout.visibility = View.GONE
    }

    private fun showResultState() {
        bindingRef.contentScroll.visibility = View.VISIBLE
        bindingRef.progressBar.visibility = View.GONE
        bindingRef.permissionLayout.visibility = View.GONE
    }

    /**
     * Shows or hides the four text views that together form the advice block below the level.
     */
    private fun setResultsVisibility(visibility: Int) {
        bindingRef.bodyText.visibility = visibility
        bindingRef.infoText.visibility = visibility
        bindingRef.subheadingText.visibility = visibility
        bindingRef.titleBoldText.visibility = visibility
    }

    private fun getCurrentDateText(): String {
        // Formats the day, the full month name in the default locale and the year, separated by
        // spaces, with no zero padding on the day.
        val now = DateTime(Date())
        return "${now.dayOfMonth} ${now.monthOfYear().asText} ${now.year}"
    }

    companion object {
        private val TAG: String = UVIndexFragment::class.java.simpleName

        /**
         * Returns the simple class name, for use as a fragment tag.
         */
        fun getTag(): String = TAG
    }
}
