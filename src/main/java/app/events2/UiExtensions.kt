/*
 * Stand-alone Android UI helpers for activities, views, strings, text views and card lists. None
 * keeps state; each builds its result from the receiver and its arguments, mostly as styled spans
 * or fragment transactions.
 */
package app.events2

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.braze.models.cards.Card
import com.draretro.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Stacks the fragment over whatever already sits in R.id.container and adds a back-stack entry
 * tagged with its simple class name, so back removes it; commitAllowingStateLoss still commits
 * after state is saved.
 */
fun FragmentActivity.addFragment(fragment: Fragment) {
    supportFragmentManager.beginTransaction()
        .add(R.id.container, fragment, fragment::class.java.simpleName)
        .addToBackStack(fragment::class.java.simpleName)
        .commitAllowingStateLoss()
}

/**
 * Unlike addFragment, this removes the container's current fragments first; back restores them
 * because the transaction is on the back stack.
 */
fun FragmentActivity.replaceFragment(fragment: Fragment) {
    supportFragmentManager.beginTransaction()
        .replace(R.id.container, fragment, fragment::class.java.simpleName)
        .addToBackStack(fragment::class.java.simpleName)
        .commitAllowingStateLoss()
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun String.appendAsterisk(context: Context): SpannableString {
    // Appends only when no asterisk appears anywhere, so "Name" becomes "Name*".
    val text = if (this.contains("*")) this else "$this*"
    val label = SpannableString(text)
    if (text.contains("*")) {
        // Color the last character
        val end = text.length
        val color = ContextCompat.getColor(context, R.color.colorPrimary)
        // Colors only the last character, e.g. offsets 4 to 5 of "Name*".
        label.setSpan(ForegroundColorSpan(color), end - 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return label
}

fun String.boldSubstring(boldPart: String): Spannable{
    val spannable = SpannableStringBuilder(this)

    // Find position of bold part
    val startSpan = this.indexOf(boldPart)
    // Only the first match is styled; "Hi Bob" with "Bob" spans 3 to 6, and a missing part leaves
    // start at -1, so nothing is styled.
    val endBoldSpan = startSpan + boldPart.length

    if (startSpan != -1) {
        // Apply bold only to the matched part
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            startSpan,
            endBoldSpan,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannable
}

fun String.parseUtcDate(): Date? {
    // The input must match exactly, including three-digit milliseconds; Z is matched as literal
    // text, so the zone is set to UTC explicitly.
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
    format.timeZone = TimeZone.getTimeZone("UTC")
    return try {
        format.parse(this)
    } catch (e: Exception) {
        null
    }
}

fun String.parseBoldTags(): SpannableString {
    val startTag = "<bold>"
    val endTag = "</bold>"
    // Offsets here refer to the text after tags are stripped and are applied only after the scan
    // ends.
    val startIndexes = mutableListOf<Pair<Int, Int>>()
    var currentText = this

    val spannableStringBuilder = SpannableStringBuilder(currentText)

    // Find and apply bold spans
    var startIndex = currentText.indexOf(startTag)
    while (startIndex != -1) {
        val endIndex = currentText.indexOf(endTag, startIndex + startTag.length)
        if (endIndex != -1) {
            startIndexes.add(
                Pair(
                    startIndex,
                    endIndex - startTag.length
                )
            )

            // Removing the later tag first keeps startIndex valid for the second removal.
            spannableStringBuilder.replace(
                endIndex,
                endIndex + endTag.length,
                ""
            )
            spannableStringBuilder.replace(
                startIndex,
                startIndex + startTag.length,
                ""
            )

            currentText = spannableStringBuilder.toString()
            startIndex = currentText.indexOf(startTag, endIndex - startTag.length)
        } else {
            // An unclosed tag stops the scan, so it and any later tags stay as literal text.
            break
        }
    }

    val boldSpannableString = SpannableString(spannableStringBuilder)
    startIndexes.forEach {
        boldSpannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            it.first,
            it.second,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return boldSpannableString
}

fun TextView.setHtmlText(text: String?) {
    // A null text renders as empty.
    this.text = HtmlCompat.fromHtml(text.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
}

fun List<Card>.findCardById(targetId: String): Card? {
    // Returns the first card whose id matches, or null if none does.
    return this.find { card ->
        card.id == targetId
    }
}
