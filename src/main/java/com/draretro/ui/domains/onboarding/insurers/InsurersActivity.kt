/*
 * Hosts the insurer onboarding flow in one container and swaps fragments in response to events
 * from an activity-scoped OnboardingViewModel. The flow starts on the insurer list. A navigate
 * event that carries a name opens the detail form, a loading event opens the search screen, a
 * showError event opens the pending info screen, and an error event shows a toast. Every swap goes
 * through replaceFragment, which names each back stack entry after the fragment's simple class
 * name, and back handling uses that name to detect the info screen.
 */
package com.draretro.ui.domains.onboarding.insurers

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding2.SimpleCardBinding
import app.insurers.InsurerListFragment
import app.insurers.InsurerSearchFragment
import app.insurers.OnboardingViewModel
import analytics.ScreenCode
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.base.BaseActivity
import com.draretro.ui.domains.onboarding.OnBoardingInfoFragment

class InsurersActivity : BaseActivity() {

    private lateinit var binding: SimpleCardBinding
    private lateinit var viewModel: OnboardingViewModel

    override fun onBackPressed() {
        // Pops only when more than one entry exists and the info screen is not on top; otherwise
        // back finishes the activity. For example, list then detail gives a count of 2, so back
        // returns to the list, and with only the list the count is 1 and the activity closes.
        if (supportFragmentManager.backStackEntryCount > 1 && !isInfoFragmentOnTop()) {
            hideKeyboard()
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_insurers
        )

        viewModel = ViewModelProvider(this).get(OnboardingViewModel::class.java)
        DrareTroApp.getInstance().appComponent.injectUploadTask(viewModel)
        lifecycle.addObserver(viewModel)

        // The image closes the flow at once, while the text follows the same back stack rules as
        // the system back button.
        binding.imageView.setOnClickListener { finish() }
        binding.textView.setOnClickListener { onBackPressed() }

        observeViewModel()
        // On recreation the fragment manager restores the existing back stack, so adding the list
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            showInitialFragment()
        }
    }

    private fun showInitialFragment() {
        replaceFragment(InsurerListFragment())
    }

    private fun showInsurerFragment(insurerName: String) {
        replaceFragment(InsurerDetailFragment.newInstance(insurerName))
    }

    private fun showNextFragment() {
        replaceFragment(InsurerSearchFragment())
    }

    private fun showLoadedState() {
        // Hides the header controls while the pending info screen shows; back then finishes the
        // activity because the info entry is on top.
        binding.textView.visibility = View.GONE
        binding.imageView.visibility = View.GONE
        binding.dividerView.visibility = View.GONE

        hideKeyboard()
        replaceFragment(
            OnBoardingInfoFragment.newInstance(
                R.string.Onboarding_Insurance_Pending_Title,
                R.string.Onboarding_Insurance_Pending_Description,
                R.string.Common_Action_Close
            )
        )
        viewModel.analyticsApi.trackSubState(ScreenCode.ONB03, 5)
        viewModel.trackScreen(
            ScreenCode.ONB03.screenIdentifier,
            "SCREEN_OPENED",
            5
        )
    }

    private fun hideKeyboard() {
        val view = this.currentFocus
        view?.let {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    private fun observeViewModel() {
        viewModel.loading.observe(this, ActivityFunctionObserver
        {
            it.content?.let { showNextFragment() }
        })

        viewModel.navigateEvent.observe(this, ActivityFunctionObserver
        {
            it.content?.let { insurerName -> showInsurerFragment(insurerName) }
        })

        viewModel.showError.observe(this, ActivityFunctionObserver
        {
            it.content?.let { showLoadedState() }
        })

        viewModel.errorEvent.observe(this, ActivityFunctionObserver
        {
            it.content?.let { showErrorToast() }
        })
    }

    private fun showErrorToast() {
        Toast.makeText(this, R.string.errorMessage, Toast.LENGTH_SHORT).show()
    }

    // True when the top back stack entry is the info screen shown after the request
    private fun isInfoFragmentOnTop(): Boolean {
        // The count check guards the index lookup; the match relies on replaceFragment naming
        // entries with the class simple name.
        return supportFragmentManager.backStackEntryCount > 0 &&
                OnBoardingInfoFragment::class.java.simpleName ==
                supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1).name
    }

    private fun replaceFragment(fragment: Fragment) {
        // Each replacement goes on the back stack under its class name, so back undoes it and
        // isInfoFragmentOnTop can recognise it.
        supportFragmentManager.beginTransaction()
            .replace(R.id.viewContainer, fragment, fragment.javaClass.simpleName)
            .addToBackStack(fragment.javaClass.simpleName)
            .commit()
    }

}
