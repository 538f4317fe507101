package com.draretro.ui.domains.obrovo

import android.os.Bundle
import app.binding2.FragmentContainerBinding
import com.draretro.R
import com.draretro.ui.base.BaseActivity
import consent.ConsentFragment

/**
 * The clinical-study screen (Home's clinical_studies link): hosts the study form, which loads
 * and submits v5/users/forms/spanish_study and finishes this activity when it is done.
 */
class ObroVoActivity : BaseActivity() {

    private lateinit var binding: FragmentContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On recreation the fragment manager restores the form itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, ConsentFragment())
                .commit()
        }
    }
}
