/*
 * Shows a vertical list of card-styled radio rows built from a string list, with at most one row
 * checked. Setting options or selectedIndex removes and re-inflates every row. A click checks its
 * own radio, unchecks the rest, recolors each card, stores the index, then calls the listener with
 * the clicked radio's state.
 */
package com.draretro.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.draretro.R

class DynamicRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var options: List<String> = listOf()
        set(value) {
            field = value
            rebuildOptionViews()
        }

    /**
     * Minus one, or any value outside the options range, leaves every radio unchecked and every
     * card in the unselected color.
     */
    var selectedIndex: Int = -1
        set(value) {
            field = value
            rebuildOptionViews()
        }

    private val selectedColor = ContextCompat.getColor(context, R.color.selectedCard)
    private val unselectedColor = ContextCompat.getColor(context, R.color.chipBackground)

    init {
        orientation = VERTICAL
    }

    fun setOnSelectionChangedListener(listener: (Boolean) -> Unit) {
        onSelectionChangedListener = listener
    }

    private var onSelectionChangedListener: ((Boolean) -> Unit)? = null
    private val radioButtons = mutableListOf<MaterialRadioButton>()

    private fun rebuildOptionViews() {
        removeAllViews()
        radioButtons.clear()
        val inflater = LayoutInflater.from(context)
        // For options [A, B, C] with selectedIndex 1, only B's radio is checked and only its card
        // gets selectedColor.
        options.forEachIndexed { index, optionText ->
            val view = inflater.inflate(R.layout.item_radio_button, this, false)
            val radio = view.findViewById<MaterialRadioButton>(R.id.subItemRadio)
            val card = view.findViewById<MaterialCardView>(R.id.mcvRadioButton)
            val label = view.findViewById<TextView>(R.id.tvRadioButton)
            label.text = optionText
            radio.isChecked = index == selectedIndex
            radio.contentDescription = optionText
            card.setCardBackgroundColor(if (radio.isChecked) selectedColor else unselectedColor)

            view.setOnClickListener {
                radioButtons.forEachIndexed { i, r ->
                    r.isChecked = (i == index)
                    // Relies on the radio sitting two levels below its card in the item layout;
                    // any other parent gives null, and the color update is skipped.
                    val c = r.parent.parent as? MaterialCardView
                    updateCardColor(c, r.isChecked)
                }
                // Triggers a full rebuild from the new index.
                selectedIndex = index
                onSelectionChangedListener?.invoke(radio.isChecked)
            }
            radioButtons.add(radio)
            addView(view)
        }
    }

    private fun updateCardColor(card: MaterialCardView?, isSelected: Boolean) {
        card?.setCardBackgroundColor(
            if (isSelected) selectedColor else unselectedColor
        )
    }
}
