/*
 * Shows a title and a styled description, both passed as string resource IDs through the intent
 * built by createIntent. onCreate sets the layout, injects fontService, fills both texts from the
 * extras, and makes the back and action buttons close the screen.
 */
package com.draretro.ui.domains.onboarding.signup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.binding2.ActivitySignUpInfoBinding
import com.draretro.R
import com.draretro.infrastructure.DrareTroApp
import com.draretro.ui.base.BaseActivity
import richtext.SpanStyle
import richtext.StyledText
import richtext.TypefaceProvider

class SignUpInfoActivity : BaseActivity() {

    lateinit var fontService: TypefaceProvider
    private lateinit var binding: ActivitySignUpInfoBinding

    companion object IntentFactory {
        /**
         * These extra keys must match the ones read in onCreate, or getInt there falls back to 0.
         */
        fun createIntent(context: Context, titleId: Int, descriptionId: Int): Intent {
            return Intent(context, SignUpInfoActivity::class.java)
                .putExtra("extra_title", titleId)
                .putExtra("extra_description", descriptionId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up_info)
        // Injection must happen before setDescription, which reads the lateinit fontService and
        // would throw if it were unassigned.
        DrareTroApp.getInstance().appComponent
            .injectSignUpInfo(this)

        if (intent != null && intent.extras != null) {
            val titleId = intent.extras!!.getInt("extra_title")
            binding.textTitle.setText(titleId)
        }

        if (intent != null && intent.extras != null) {
            val descriptionId = intent.extras!!.getInt("extra_description")
            setDescription(descriptionId)
        }

        binding.buttonBack.setOnClickListener { closeScreen() }
        binding.textActionButton.setOnClickListener { closeScreen() }
    }

    private fun setDescription(id: Int) {
        // Text inside "bold" tags uses the bold font, the rest the regular one
        val styles = HashMap<String, SpanStyle>()
        // Both styles use size 14 and warm_grey, so bold text differs from the rest only in
        // typeface.
        styles["bold"] =
            SpanStyle(
                fontService.bold,
                14,
                ContextCompat.getColor(this, R.color.warm_grey),
                0,
                false
            )
        val defaultStyle = SpanStyle(
            fontService.regular,
            14,
            ContextCompat.getColor(this, R.color.warm_grey),
            0,
            false
        )

        // The resource is resolved first, then markup segments are mapped to their styles through
        // the map keys.
        val text = StyledText(getString(id))
        val spannable = text.buildSpannable(styles, defaultStyle)
        binding.textDescription.setText(spannable)
    }

    /**
     * Both buttons lead here, so they behave the same and return to the previous screen.
     */
    private fun closeScreen() {
        finish()
    }
}
