/*
 * Shows a fixed welcome screen after global signup and sends the user to the home screen from its
 * single action button. The shared header layout is filled with a thank-you image, a title, a
 * description and a development disclaimer that is made visible. onCreate must bind the layout
 * before populateContent and setupButtonListener touch the header views.
 */
package com.draretro.ui.domains.onboarding.signup.globalwelcome

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.binding2.HeaderBaseBinding
import com.draretro.R
import com.draretro.ui.base.BaseActivity
import com.draretro.ui.domains.home.HomeActivity

class GlobalUserWelcomeActivity : BaseActivity() {
    private lateinit var binding: HeaderBaseBinding
    /**
     * The empty body with no super call turns off the system back action, so the action button is
     * the only way to leave.
     */
    override fun onBackPressed(){

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_global_user_welcome)
        populateContent()
        setupButtonListener()

    }

    private fun populateContent(){
        binding.headerInclude.iconView.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.img_generic_thank_you))
        binding.headerInclude.titleText.text = getString(R.string.onboarding_global_user_welcome_title)
        binding.headerInclude.descriptionText.text = getString(R.string.onboarding_global_user_welcome_description)
        binding.headerInclude.subtitleText.text = getString(R.string.still_in_development_disclaimer)
        binding.headerInclude.subtitleText.visibility = View.VISIBLE


    }

    private fun setupButtonListener() {
        binding.headerInclude.actionButton.setOnClickListener {
            val homeActivityIntent = Intent(this, HomeActivity::class.java)
            // CLEAR_TOP removes any activities above an existing home instance in the task, and
            // finish() then removes this screen as well.
            homeActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            // Passes on the quiz flag this screen received, unchanged, and defaults it to false
            // when the extra is absent.
            homeActivityIntent.putExtra("SHOULD_SHOW_SKIN_TONE_QUIZ", intent.getBooleanExtra("SHOULD_SHOW_SKIN_TONE_QUIZ", false))
            startActivity(homeActivityIntent)
            finish()
        }
    }
}
