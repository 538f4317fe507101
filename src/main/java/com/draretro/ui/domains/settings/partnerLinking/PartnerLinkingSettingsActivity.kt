/*
 * Hosts the onboarding fragment as the partner-linking settings screen, and changes its toolbar
 * and back behaviour based on the "opened_from" intent extra. onCreate stores that extra before
 * configureNavigation runs. configureNavigation and onBackPressed both branch on the same three
 * cases: absent, equal to HomeActivity's simple class name, or any other value.
 */
package com.draretro.ui.domains.settings.partnerLinking

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.binding2.FrameWithIncludeBinding
import com.draretro.R
import com.draretro.ui.base.BaseActivity
import com.draretro.ui.domains.home.HomeActivity
import app.injection.OnboardingFragment
import app.events2.hide

class PartnerLinkingSettingsActivity : BaseActivity() {

    private lateinit var binding: FrameWithIncludeBinding
    /**
     * Null means the extra was absent. It is set in onCreate and read again each time back is
     * pressed.
     */
    private var openedFrom: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_partner_linking_settings)

        openedFrom = intent.getStringExtra("opened_from")

        configureNavigation()
    }

    private fun configureNavigation() {
        if (openedFrom == null) {
            setupActionBar()
        } else if (openedFrom == HomeActivity::class.java.simpleName) {
            // From the home screen there is no up toolbar, and the included layout is hidden. Any
            // other non-null value neither sets up the action bar nor hides anything.
            binding.innerBinding.root.hide()
        }

        showAdditionalSignUpDetails()
    }

    @Suppress("DEPRECATION")
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Only a null origin passes back to the system. From home, or from any other origin, back
        // does nothing.
        if (openedFrom == null) {
            super.onBackPressed()
        } else if (openedFrom == HomeActivity::class.java.simpleName) {
            // Back navigation is ignored when opened from the home screen.
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun showAdditionalSignUpDetails() {
        // The tag check keeps a second fragment from being added when onCreate runs again after
        // recreation, because the fragment manager restores the first one under this tag.
        if (supportFragmentManager.findFragmentByTag("AdditionalSignUpDetails") != null) return
        val fragment = OnboardingFragment.newInstance("opened_from_settings")
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.fragment_container, fragment, "AdditionalSignUpDetails")
        fragmentTransaction.commit()
    }

    private fun setupActionBar() {
        val toolbar: Toolbar? = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.let { ab ->
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setDisplayShowTitleEnabled(false)
            // The title goes into a custom TextView, so the action bar's own title is turned off
            // above.
            findViewById<TextView>(R.id.toolbar_title).text =
                resources.getString(R.string.settings_partner_linking)
        }
    }
}
