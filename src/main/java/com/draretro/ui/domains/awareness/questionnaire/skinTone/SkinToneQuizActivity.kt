/*
 * Shows the skin tone quiz. The screen is driven by two events from the FileCache view model.
 * Observers are registered before loadQuestions is called. A next event swaps in the quiz
 * fragment, while a learn more event swaps in the second fragment, tagged with where it was opened
 * from. navigateToHome is public, so other code can leave the quiz for the home screen.
 */
package com.draretro.ui.domains.awareness.questionnaire.skinTone

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.events2.replaceFragment
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.domains.home.HomeActivity
import questionnaire2.FileCache

class SkinToneQuizActivity : AppCompatActivity() {
    private lateinit var viewModel: FileCache

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.competition_panel)
        viewModel = ViewModelProvider(this)[FileCache::class.java]
        DrareTroApp.getInstance().appComponent.injectFileCache(viewModel)
        observeViewModel()
        viewModel.loadQuestions()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_deletable_on_home, menu)
        return true
    }

    private fun observeViewModel() {
        viewModel.nextEvent.observe(this) { event ->
            val next = event.content
            // Events with null content are ignored, so no fragment is swapped in.
            if (next != null) {
                openNextScreen()
            }
        }

        viewModel.learnMoreEvent.observe(this) { event ->
            val learnMore = event.content
            if (learnMore != null) {
                openLearnMoreScreen()
            }
        }
    }

    private fun openNextScreen() {
        replaceFragment(SkinToneQuizFragment())
    }

    private fun openLearnMoreScreen() {
        replaceFragment(
            SkinToneQuizFragment2.newInstance(
                "opened_from_skin_tone_quiz"
            )
        )
    }

    fun navigateToHome() {
        val intent = Intent(this, HomeActivity::class.java)
        // CLEAR_TOP removes any activities above an existing HomeActivity in the task, and
        // finish() also closes this quiz.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {
        // Back is ignored while only the first quiz screen is on the back stack
        if (supportFragmentManager.backStackEntryCount != 1) {
            // With no entries the default closes the activity, and with two or more it pops the
            // top fragment.
            super.onBackPressed()
        }
    }
}
