package extensions

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TypefaceSpan

/**
 * The text with its label part ([spannableText], its first occurrence) set in [typeFace]; without
 * a typeface or a label in the text it stays plain.
 */
fun buildSpannable(text: String, spannableText: String, typeFace: Typeface?): Spannable {
    val spannable = SpannableString(text)
    val start = text.indexOf(spannableText)
    if (typeFace != null && start != -1) {
        spannable.setSpan(TypefaceSpan(typeFace), start, start + spannableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}
