package formatting

import app.events2.parseUtcDate
import app.format.DateFormats

/** Server dates (UTC, with milliseconds) as the screens show them. */
object DateFormatter {

    /** The day of the date, e.g. "03 Mar 2026"; null for a missing or unparseable date. */
    fun format(date: String?): String? = date?.parseUtcDate()?.let { DateFormats.dateFormat.format(it) }
}

/** The day and time the chat started, e.g. "03 Mar 2026, 14:05"; empty when the date is unknown. */
fun formatChatDate(date: String): String = date.parseUtcDate()?.let { DateFormats.dateTimeFormat.format(it) }.orEmpty()
