/*
 * Ends onboarding by returning to the home screen, either inside an existing HomeActivity or by
 * launching a new one.
 */
package app.onboarding3

import android.content.Intent
import com.draretro.ui.domains.home.HomeActivity

class HomeNavigationFragment : BaseOnboardingFragment() {

    override fun navigateToHome() {
        val activity = requireActivity()
        // Inside HomeActivity the onboarding fragment is popped synchronously before the activity
        // is told onboarding closed and completed.
        if (activity is HomeActivity) {
            activity.supportFragmentManager.popBackStackImmediate()
            activity.onOnboardingClosed()
            activity.setOnboardingCompleted(true)
        } else {
            val homeIntent = Intent(requireContext(), HomeActivity::class.java).apply {
                // Elsewhere HomeActivity starts with NEW_TASK and CLEAR_TOP, and the current
                // activity finishes.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                if (viewModel.isSkinToneQuizEnabled()) {
                    putExtra("SHOULD_SHOW_SKIN_TONE_QUIZ", true)
                }
            }
            activity.startActivity(homeIntent)
            activity.finish()
        }
    }
}
