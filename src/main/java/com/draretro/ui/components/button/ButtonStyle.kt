package com.draretro.ui.components.button

/**
 * Look of a [CTAButton]; the index is the value of its `style` attribute.
 */
enum class ButtonStyle {
    PRIMARY,
    SECONDARY,
    TERTIARY;

    companion object {
        /** An index outside the known styles gives PRIMARY, the attribute's default. */
        @JvmStatic
        fun fromIndex(index: Int): ButtonStyle = entries.getOrElse(index) { PRIMARY }
    }
}
