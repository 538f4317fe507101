/*
 * Hosts a skin tone quiz fragment, built with the "pre_camera" argument, inside this screen's
 * fragment container.
 */
package com.draretro.ui.domains.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.draretro.R
import com.draretro.ui.domains.awareness.questionnaire.skinTone.SkinToneQuizFragment2

class PreCameraSkinToneActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pre_camera_skintone)

        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the one already there.
        if (savedInstanceState == null) {
            val fragment = SkinToneQuizFragment2.newInstance("pre_camera")
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .commit()
        }
    }
}
