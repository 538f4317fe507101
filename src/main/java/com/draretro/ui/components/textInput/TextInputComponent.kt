/*
 * Wraps an input field layout that is inflated and attached to this LinearLayout at construction,
 * and exposes setters for its label, hint, input type, text and error look. setErrorState only
 * adds error styling, and no method here restores the default look.
 */
package com.draretro.ui.components.textInput

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.draretro.R
import app.binding2.InputFieldBinding
import app.events2.appendAsterisk
import app.events2.show

class TextInputComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved once at construction and may be null, in which case setErrorState leaves the box
     * stroke unchanged.
     */
    private val boxStrokeColors: ColorStateList? = ContextCompat.getColorStateList(context, R.color.colors_textInputDefaultBoxStroke)
    private val hintColors: ColorStateList? = ContextCompat.getColorStateList(context, R.color.colors_textInputDefaultBackgroundColor)

    private val binding = InputFieldBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTitle(title: Int) {
        binding.label.show()
        binding.label.text = context.getString(title).appendAsterisk(context)
    }

    fun setInputClickListener(listener: () -> Unit) {
        binding.input.apply {
            // Without focus the field cannot be typed into, so taps reach only the click listener.
            isFocusable = false
            isFocusableInTouchMode = false

            setOnClickListener {
                listener.invoke()
            }
        }
    }
    fun setHint(id: Int) {
        binding.inputLayout.hint = context.getString(id)
    }

    fun setErrorState(errorMessage: Int? = null) {
        // A null errorMessage applies only the colors and leaves the hint text as it was.
        binding.inputLayout.setBackgroundColor(context.getColor(R.color.colors_textInputDefaultBackgroundColorError))

        boxStrokeColors?.let { colors ->
            binding.inputLayout.setBoxStrokeColorStateList(colors)
        }
        errorMessage?.let {
            binding.hintText.text = context.getString(it)
            binding.hintText.show()
        }
    }

    fun setInputType(inputType: Int){
        binding.input.inputType = inputType
    }

    fun getInputText(): String {
        return binding.input.text.toString()
    }

    fun setInputText(text: String) {
        binding.input.setText(text)
    }

}
