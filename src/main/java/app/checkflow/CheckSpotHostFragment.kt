/*
 * Opens CheckSpotActivity once an account is created, forwarding this fragment's arguments, and
 * finishes the host activity when terms are accepted.
 */
package app.checkflow

import android.content.Intent
import app.onboarding3.BaseBirthdateFragment
import com.draretro.ui.domains.check.CheckSpotActivity

class CheckSpotHostFragment : BaseBirthdateFragment() {
    override fun onAccountCreated() {
        val intent = Intent(activity, CheckSpotActivity::class.java)

        arguments?.let { intent.putExtras(it) }

        intent.putExtra("extra_fragment_name", CheckFlowFragment::class.java.simpleName)
        startActivity(intent)
    }

    override fun onTermsAccepted() {
        activity?.finish()
    }

}
