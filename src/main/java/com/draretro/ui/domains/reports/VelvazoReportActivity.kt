/*
 * Hosts the report flow in one fragment container and lets the view model drive navigation.
 * onCreate injects the view model through the app component and starts collecting its event flow.
 * It asks for a refresh of analyses only on a first launch. Each navigation event replaces the
 * container's fragment and pushes a back-stack entry, while a Loading event only shows the
 * progress bar, which the next replacement hides again. navigateBack decides whether back leaves
 * the activity or returns to the previous screen.
 */
package com.draretro.ui.domains.reports

import android.os.Bundle
import android.view.Menu
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.appconfig.HelpUrls
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.base.BaseActivity
import com.draretro.ui.domains.reports.ReportState.Loading as LoadingState
import com.draretro.ui.domains.reports.ReportState.ShowHelp as ShowHelpState
import com.draretro.ui.domains.reports.ReportState.ShowIntro as ShowIntroState
import com.draretro.ui.domains.reports.ReportState.ShowOverview as ShowOverviewState
import com.draretro.ui.domains.reports.ReportState.ShowPdfPreview as ShowPdfPreviewState
import com.draretro.ui.domains.reports.ReportState.ShowPreview as ShowPreviewState
import com.draretro.ui.domains.reports.ReportState.ShowSpotDetails as ShowSpotDetailsState
import com.draretro.ui.domains.reports.ReportState.ShowSpotList as ShowSpotListState
import com.draretro.ui.domains.reports.ReportState.ShowSpotSelection as ShowSpotSelectionState
import app.binding2.FragmentContainerBinding
import app.events2.hide
import app.events2.show
import velvazo.ui.VelvazoFilterFragment
import velvazo.ui.VelvazoReportFragment
import velvazo.ui.VelvazoReportFragment2
import velvazo.ui.ReportFragment
import velvazo.ui.ReportsFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.draretro.ui.domains.reports.FileUploadFragment as ReportPreviewFragment

class VelvazoReportActivity : BaseActivity() {

    private lateinit var binding: FragmentContainerBinding
    private lateinit var viewModel: VelvazoReportsViewModel

    /**
     * Every screen goes on the back stack, including the first, which is why navigateBack finishes
     * on a single entry instead of popping to an empty container. commitAllowingStateLoss lets a
     * transaction run even after state is saved, because events keep arriving while the activity
     * is stopped; such a transaction can be lost if the activity is recreated.
     */
    private fun replaceFragment(fragment: Fragment) {
        binding.progressBar.hide()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The view model survives configuration changes, while injection runs again on every
        // onCreate.
        viewModel = ViewModelProvider(this)[VelvazoReportsViewModel::class.java]
        val applicationComponent = DrareTroApp.getInstance().appComponent
        applicationComponent.injectReportsScreen(viewModel)

        startEventCollection()
        // A restored activity keeps its fragments and the retained view model, so the refresh runs
        // only on a first creation.
        if (savedInstanceState == null) {
            viewModel.refreshAnalyses()
        }
    }

    private fun startEventCollection() {
        // lifecycleScope is cancelled in onDestroy, not onStop, so collection goes on while the
        // activity is in the background.
        lifecycleScope.launch {
            launch {
                collectEvents()
            }
        }
    }

    private suspend fun collectEvents() {
        // collectLatest cancels the handler for an earlier event when a new one arrives; these
        // handlers do not suspend, so each event is handled in full.
        viewModel.eventFlow.collectLatest { event ->
            when (event) {
                ShowSpotListState -> replaceFragment(VelvazoFilterFragment())
                is ShowOverviewState ->
                    replaceFragment(
                        VelvazoReportFragment2().apply {
                            // The flag from the event reaches the overview fragment in its
                            // arguments, under the key fromUploading.
                            arguments = Bundle().apply {
                                putBoolean("fromUploading", event.fromUploading)
                            }
                        }
                    )

                ShowSpotSelectionState -> replaceFragment(ReportsFragment())
                ShowSpotDetailsState -> replaceFragment(ReportFragment())
                // Intro and help both use ReportWebFragment with a URL from the companion object
                // and differ only in the boolean flag.
                ShowIntroState -> replaceFragment(ReportWebFragment.newInstance(reportTitle, false))
                ShowHelpState -> replaceFragment(ReportWebFragment.newInstance(reportSubtitle, true))
                is ShowPreviewState -> replaceFragment(ReportPreviewFragment.newInstance(event.path))
                is ShowPdfPreviewState -> replaceFragment(VelvazoReportFragment())
                // Loading adds no fragment; the bar stays visible until the next replaceFragment
                // hides it.
                LoadingState -> binding.progressBar.show()
            }
        }
    }

    /**
     * Back closes the activity when only the first screen is stacked or when the overview is
     * showing, so back from the overview never returns to earlier screens. Otherwise it goes
     * through the dispatcher, which gives registered callbacks the first chance.
     */
    fun navigateBack() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)

        if (supportFragmentManager.backStackEntryCount == 1 || currentFragment is VelvazoReportFragment2) {
            finish()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Routes the system back key through navigateBack so that both follow the same rules.
     */
    override fun onBackPressed() {
        navigateBack()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.analysis_flow_options_menu, menu)
        return true
    }

    companion object {
        /**
         * Computed once, when the companion is initialised, and shared by all instances.
         */
        private val reportTitle = HelpUrls.articleUrl()
        private val reportSubtitle = HelpUrls.helpUrl()
    }
}
