/*
 * Shows the skin tone summary fragment under a toolbar with an up arrow, for the personal profile
 * settings. The toolbar up button and system back both go through navigateBack. navigateBack pops
 * the fragment back stack when it holds exactly one entry and finishes the activity otherwise.
 */
package com.draretro.ui.domains.settings.personalprofile

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.binding2.FrameWithIncludeBinding as IncludedLayoutBinding
import com.draretro.R
import com.draretro.ui.base.BaseActivity
import com.draretro.ui.domains.awareness.questionnaire.skinTone.SkinToneSummaryFragment

class PersonalProfileSettingsActivity: BaseActivity() {

    private lateinit var binding: IncludedLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_profile_settings)
        setupContent()
    }
    
    private fun setupContent() {
        setupActionBar()
        showSkinToneSummary()
    }

    private fun showSkinToneSummary() {
        val fragment = SkinToneSummaryFragment.newInstance("opened_from_settings")
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // The transaction is not added to the back stack, so adding the summary creates no back
        // stack entry.
        fragmentTransaction.add(R.id.fragment_container, fragment, SkinToneSummaryFragment.TAG)
        fragmentTransaction.commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            navigateBack()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    @Suppress("DEPRECATION")
    @Deprecated(message = "Deprecated in Java")
    override fun onBackPressed() {
        navigateBack()
    }

    private fun navigateBack() {
        // Example: if the summary pushed one entry, the first back pops it and shows the summary
        // again, and the next back finishes. With zero entries, or two or more, back finishes at
        // once.
        if (supportFragmentManager.backStackEntryCount == 1) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    private fun setupActionBar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            findViewById<TextView>(R.id.toolbar_title).text = resources.getString(R.string.personal_profile_settings_title)
        }
    }
}
