package ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.draretro.R
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class BirthdatePickerDialog(private val selectedDate: Date? = null) : DialogFragment() {

    /**
     * Must be set before the user confirms a date; show() sets it. A recreated dialog has none
     * and closes.
     */
    private lateinit var onDateSelectedListener: OnDateSelectedListener
    private lateinit var materialDatePicker: MaterialDatePicker<Long>

    fun interface OnDateSelectedListener {
        fun onDateSelected(time: Long)
    }

    fun setOnDateSelectedListener(listener: OnDateSelectedListener) {
        this.onDateSelectedListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_birth_date_picker_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog that the system recreates has no listener, so it closes instead of offering a
        // date that would reach no one; the user opens it again from its screen.
        if (!::onDateSelectedListener.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        // Read once, because the getter recomputes on every access and the validator and open date
        // must share one value.
        val eighteenYearsAgoMillis = eighteenYearsAgoMillis
        val existingSelection = toUtcMillis(selectedDate)
        // Opens at the earlier choice if there is one, else at the latest allowed birth date.
        val openAt = existingSelection ?: eighteenYearsAgoMillis

        // The validator allows only dates up to eighteen years before today.
        val constraints = CalendarConstraints.Builder()
            .setValidator(DateValidatorPointBackward.before(eighteenYearsAgoMillis))
            .setEnd(eighteenYearsAgoMillis)
            .setOpenAt(openAt)
            .build()

        materialDatePicker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(R.string.txt_select_birth_date)
            .setSelection(openAt)
            .setCalendarConstraints(constraints)
            .build()

        // The selection is passed on unchanged as UTC milliseconds for the chosen day.
        materialDatePicker.addOnPositiveButtonClickListener { selection ->
            onDateSelectedListener.onDateSelected(selection)
        }
        // Any dismissal of the picker, confirm or cancel, also closes this host so no empty dialog
        // is left; a picker dismissed as the screen is torn down after its state was saved too.
        materialDatePicker.addOnDismissListener {
            dismissAllowingStateLoss()
        }
        materialDatePicker.show(childFragmentManager, BIRTHDATE_PICKER_TAG)
    }

    /**
     * Today's UTC midnight minus 18 calendar years. If today is 29 February, the result falls on
     * 28 February.
     */
    private val eighteenYearsAgoMillis: Long
        get() {
            val todayInUtcMillis = MaterialDatePicker.todayInUtcMilliseconds()
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(todayInUtcMillis)
            calendar.add(Calendar.YEAR, -18)
            return calendar.getTimeInMillis()
        }

    // Keeps only the year, month and day of the given date.
    private fun toUtcMillis(date: Date?): Long? {
        // Null means no earlier choice, and the caller falls back to the default.
        if (date == null) {
            return null
        }
        // Year, month and day are read in the device's default time zone.
        val selectedCalendar = Calendar.getInstance()
        selectedCalendar.setTime(date)

        val utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        utcCalendar.clear()
        utcCalendar.set(
            selectedCalendar.get(Calendar.YEAR),
            selectedCalendar.get(Calendar.MONTH),
            selectedCalendar.get(Calendar.DAY_OF_MONTH)
        )
        return utcCalendar.getTimeInMillis()
    }

    companion object {
        private const val BIRTHDATE_PICKER_TAG = "BIRTHDATE_PICKER"

        fun show(fragmentManager: FragmentManager, listener: OnDateSelectedListener, selectedDate: Date?) {
            val dialog = BirthdatePickerDialog(selectedDate)
            dialog.setOnDateSelectedListener(listener)
            // This outer fragment uses its own tag, separate from the inner picker's tag.
            dialog.show(fragmentManager, "BIRTHDAY_DATE_FRAGMENT")
        }
    }
}
