/*
 * Extends MaterialButton with styling driven by attributes, an icon helper, and a spinner that is
 * shown while loading. The init block reads the CTA_BUTTON attributes once, applies the style
 * through setButtonStyle, sets the icon when a resource is given, and may switch loading on.
 * setLoading creates a CircularProgressDrawable whose callback is this view. Its invalidations
 * therefore reach invalidateDrawable, which invalidates the view so that onDraw paints the spinner
 * near the right edge. The drawable exists only while the loading flag is true.
 */
package com.draretro.ui.components.button

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.google.android.material.button.MaterialButton
import com.draretro.R
import styleable.Styleables

/**
 * Custom MaterialButton with loading state support, icon helpers, and automatic style application.
 */
class CTAButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr), Drawable.Callback {

    /**
     * Non-null only while loading; onDraw draws it whenever it is present.
     */
    private var loadingDrawable: CircularProgressDrawable? = null
    /**
     * Makes repeated setLoading calls with the current value do nothing.
     */
    private var loading: Boolean = false

    /**
     * A value of 0 means no icon attribute was given, and init then skips the icon setup.
     */
    private var iconResId: Int = 0
    private var iconTint: ColorStateList? = null
    @IconGravity
    private var iconGravity: Int = ICON_GRAVITY_TEXT_START

    init {
        // Attributes are read by index with defaults for absent values, and the TypedArray is
        // recycled in finally even if a read throws.
        val typedArray = context.theme.obtainStyledAttributes(attrs, Styleables.CTA_BUTTON, 0, 0)
        try {
            iconResId =
                typedArray.getResourceId(0, 0)
            iconTint = typedArray.getColorStateList(2)
            val gravityIndex =
                typedArray.getInt(1, 0)
            // Only the value 1 selects text-end gravity; any other value falls back to text start.
            iconGravity =
                if (gravityIndex == 1) ICON_GRAVITY_TEXT_END else ICON_GRAVITY_TEXT_START


            val styleIndex =
                typedArray.getInt(5, 0)
            val isDestructive = typedArray.getBoolean(3, false)
            val isWhiteTertiary =
                typedArray.getBoolean(6, false)
            // The destructive and white-tertiary flags affect only the styles that check them in
            // setButtonStyle.
            setButtonStyle(
                ButtonStyle.fromIndex(
                    styleIndex
                ),
                isDestructive,
                isWhiteTertiary
            )

            if (iconResId != 0) {
                super.setIcon(ContextCompat.getDrawable(context, iconResId))
                super.setIconTint(iconTint)
                super.setIconGravity(iconGravity)
            }

            val isLoading =
                typedArray.getBoolean(4, false)
            // Only true is forwarded, because loading starts false and setLoading(false) would
            // return at once.
            if (isLoading) {
                setLoading(true)
            }
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Removes MaterialButton's background tint and ripple so that the background drawable set
     * afterwards shows its own colors.
     */
    private fun clearTintAndRipple() {
        backgroundTintList = null
        setRippleColor(null)
    }

    override fun invalidateDrawable(who: Drawable) {
        // Spinner frames invalidate the whole view so that onDraw repaints it, while other
        // drawables go to MaterialButton's own handling.
        if (who == loadingDrawable) {
            invalidate()
        } else {
            super.invalidateDrawable(who)
        }
    }

    /**
     * Scheduling requests are ignored, and the spinner's redraws arrive through
     * invalidateDrawable.
     */
    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {}

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {}

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The spinner is drawn after super.onDraw, so it sits on top of the background and text.
        loadingDrawable?.let { drawable ->
            val size = resources.getDimensionPixelSize(R.dimen.cta_button_loading_size)
            val padding = resources.getDimensionPixelSize(R.dimen.tiny_spacing)

            // The spinner is a square of side size, inset by padding from the right edge and
            // centered vertically. For example, width 200, height 48, size 24 and padding 8 give
            // bounds from (168,12) to (192,36).
            val l = width - padding - size
            val t = (height - size) / 2

            drawable.setBounds(l, t, l + size, t + size)
            drawable.draw(canvas)
        }
    }

    /**
     * Sets the icon dynamically using a helper.
     */
    fun setButtonIcon(
        @DrawableRes resId: Int,
        tintList: ColorStateList? = null,
        @IconGravity gravity: Int = ICON_GRAVITY_TEXT_START
    ) {
        // A resId of 0 clears the icon, and the tint and gravity are still applied.
        super.setIcon(if (resId != 0) ContextCompat.getDrawable(context, resId) else null)
        super.setIconTint(tintList)
        super.setIconGravity(gravity)
    }

    /**
     * Applies the appropriate container and text styling based on the [ButtonStyle].
     *
     * @param type The style variant to apply.
     * @param destructive If true, switches to error-themed colors (Secondary and Tertiary only).
     * @param isWhiteTertiary If true, uses white text color (non-destructive Tertiary only).
     */
    fun setButtonStyle(type: ButtonStyle, destructive: Boolean, isWhiteTertiary: Boolean) {
        // Runs first so that each style starts without tint or ripple, whatever an earlier call
        // had set.
        clearTintAndRipple()
        when (type) {
            // PRIMARY ignores both flags.
            ButtonStyle.PRIMARY -> {
                setBackgroundResource(R.drawable.shape_button_primary)
                setTextColor(ContextCompat.getColor(context, R.color.text_primary_inverse))
            }
            ButtonStyle.SECONDARY -> {
                if (destructive) {
                    setBackgroundResource(R.drawable.shape_button_destructive)
                    setTextColor(ContextCompat.getColorStateList(context, R.color.button_destructive_content_selector))
                } else {
                    setBackgroundResource(R.drawable.shape_button_secondary)
                    setTextColor(ContextCompat.getColorStateList(context, R.color.button_secondary_content_selector))
                }
            }
            ButtonStyle.TERTIARY -> {
                if (destructive) {
                    background = null
                    setBackgroundResource(R.drawable.shape_button_destructive_tertiary)
                    setTextColor(ContextCompat.getColorStateList(context, R.color.button_destructive_content_selector))
                } else {
                    // Non-destructive tertiary buttons have no background drawable, and
                    // isWhiteTertiary only chooses the text color.
                    background = null
                    if (isWhiteTertiary) {
                        setTextColor(ContextCompat.getColorStateList(context, R.color.button_tertiary_content_color_white))
                    } else {
                        setTextColor(ContextCompat.getColorStateList(context, R.color.button_secondary_content_selector))
                    }
                }
            }
            else -> {
                // Other styles leave the styling as it is.
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
    }

    /**
     * Toggles the loading spinner overlay and ensures the UI reflects loading state visually.
     */
    fun setLoading(show: Boolean) {
        // An unchanged value returns early, so the drawable is never created twice and never
        // stopped when it is absent.
        if (show == loading) return
        loading = show

        if (show) {
            // The button stops taking clicks while it is loading.
            isClickable = false
            if (loadingDrawable == null) {
                loadingDrawable = CircularProgressDrawable(context).apply {
                    this.setCenterRadius(resources.getDimension(R.dimen.cta_button_loading_center_radius))
                    this.setStrokeWidth(resources.getDimension(R.dimen.cta_button_loading_stroke_width))
                    this.setColorSchemeColors(ContextCompat.getColor(context, R.color.text_primary_inverse))
                    // Setting this view as the callback routes the drawable's invalidations to
                    // invalidateDrawable, and start begins the spin animation.
                    this.setCallback(this@CTAButton)
                    start()
                }
            }
            // Forces onDraw to paint the new spinner.
            invalidate()
        } else {
            // Stopping and dropping the drawable makes onDraw skip it, and a later show builds a
            // fresh one.
            loadingDrawable?.stop()
            loadingDrawable = null
            // Clicks are re-enabled when loading is hidden.
            isClickable = true
            invalidate()
        }
    }
}
