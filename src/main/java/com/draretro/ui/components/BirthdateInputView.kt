package com.draretro.ui.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.lorretec.draretro.ac.R
import databinding.ViewInputBirthdateBinding
import java.util.Calendar

class BirthdateInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val dayColor: MediatorLiveData<ColorStateList> = MediatorLiveData()
    private val monthColor: MutableLiveData<ColorStateList> = MutableLiveData()
    private val yearColor: MutableLiveData<ColorStateList> = MutableLiveData()

    private var isValidDate: MutableLiveData<Boolean>? = null
    private var backgroundHighlight: MediatorLiveData<ColorStateList>? = null
    /**
     * "Today" is fixed when the view is created, not when it validates.
     */
    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Both colors must be set before the first input change, or validation throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var inputValidColor: ColorStateList
    private lateinit var inputInvalidColor: ColorStateList
    private val binding: ViewInputBirthdateBinding

    init {
        binding = ViewInputBirthdateBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        binding.setShowError(ObservableBoolean(false))
        binding.setErrorMessage(ObservableField())
        binding.setDayColor(dayColor)
        binding.setMonthColor(monthColor)
        binding.setYearColor(yearColor)
        // Deferred until after the setters have run; in init the lifecycle owner and the birthday
        // LiveData are still unset, so nothing would be observed.
        post { observeInputs() }
    }

    /**
     * Check if an entered date would make the user too young.
     * If for example the current date is 11.12.2019 and the user enters
     * 11.12.2001 it is considered valid.
     *
     * @return true when day,month,year would make the user too young
     */
    private fun isTooYoung(day: Int, month: Int, year: Int): Boolean {

        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        val currentMonth = calendar.get(Calendar.MONTH)
        val age = calendar.get(Calendar.YEAR) - year
        if (age < 18) {
            return true
        }
        // Only age 18 needs the month and day. Example: on 11.12.2019, an input of 12.12.2001
        // gives age 18 and day 12 > 11, so it counts as too young.
        return age == 18 && (month > currentMonth || (month == currentMonth && day > currentDay))
    }

    // An age of 118 years or more is considered too old
    private fun isTooOld(day: Int, month: Int, year: Int): Boolean {
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        val currentMonth = calendar.get(Calendar.MONTH)
        val age = calendar.get(Calendar.YEAR) - year
        if (age > 118) {
            return true
        }
        // At 118 a birthday that has passed, or falls today, is too old. Example: on 11.12.2019,
        // 11.12.1901 is too old and 12.12.1901 is not.
        return age == 118 && (month < currentMonth || (month == currentMonth && day <= currentDay))
    }

    private fun markDayInvalid() {
        dayColor.value = inputInvalidColor
        isValidDate?.value = false
    }

    private fun markAllInvalid() {
        dayColor.value = inputInvalidColor
        monthColor.value = inputInvalidColor
        yearColor.value = inputInvalidColor
        isValidDate?.value = false
    }

    private fun showError(message: String) {
        binding.getErrorMessage()?.set(message)
        binding.getShowError()?.set(true)
        isValidDate?.value = false
    }

    private fun markMonthInvalid() {
        monthColor.value = inputInvalidColor
        isValidDate?.value = false
    }

    private fun markYearInvalid() {
        yearColor.value = inputInvalidColor
        isValidDate?.value = false
    }

    private fun markAllValid() {
        dayColor.value = inputValidColor
        monthColor.value = inputValidColor
        yearColor.value = inputValidColor
        isValidDate?.value = true
    }

    private fun areAllColorsValid(): Boolean =
        (yearColor.value == inputValidColor && monthColor.value == inputValidColor && dayColor.value == inputValidColor)

    private fun clearError() = binding.getShowError()?.set(false)

    private fun observeInputs() {
        // If no lifecycle owner is set when the posted call runs, no input is ever observed and no
        // validation happens.
        binding.lifecycleOwner?.let {
            binding.getBirthdayDay()?.observe(it) { validateInputs() }
            binding.getBirthdayMonth()?.observe(it) { validateInputs() }
            binding.getBirthdayYear()?.observe(it) { validateInputs() }
            // A highlight overwrites all three colors, which changes what the next validation
            // treats as valid.
            backgroundHighlight?.observe(it) { highlight ->
                dayColor.value = highlight
                monthColor.value = highlight
                yearColor.value = highlight
            }
        }
    }

    private fun validateInputs() {
        val year = binding.getBirthdayYear()?.value
        val month = binding.getBirthdayMonth()?.value
        val day = binding.getBirthdayDay()?.value

        // Empty or non-numeric text becomes null and marks only that field invalid, with no
        // message.
        val yearValue = year?.toIntOrNull()
        val monthValue = month?.toIntOrNull()
        val dayValue = day?.toIntOrNull()

        val errors = mutableListOf<String>()

        // Hide the previous error before validating again
        clearError()

        // Order matters: validateDay reads the year and month colors set here, and
        // validateBirthdate needs all three colors.
        val isTooYoungYear = validateYear(yearValue, year, errors)

        validateMonth(monthValue, month, errors)

        validateDay(yearValue, monthValue, dayValue, day, isTooYoungYear, errors)

        validateBirthdate(yearValue, year, monthValue, dayValue, errors)

        if (errors.isNotEmpty()) {
            // Errors from several fields are shown together, one per line, e.g. month 13 and day
            // 32.
            showError(errors.joinToString("\n"))
        }
    }

    /**
     * Validate birthdate.
     * User has to be younger than 118 years.
     * User has to be at least 18 years old.
     *
     * @param yearValue [Int]
     * @param year [String]
     * @param monthValue [Int]
     * @param dayValue [Int]
     * @param errors [MutableList]<[String]> a filled list of errors (empty if no errors)
     */
    private fun validateBirthdate(
        yearValue: Int?,
        year: String?,
        monthValue: Int?,
        dayValue: Int?,
        errors: MutableList<String>
    ) {
        // A field whose text is null keeps its color from the previous run, so a stale red field
        // blocks this check.
        if (areAllColorsValid()) {
            val y = yearValue
            val m = monthValue
            val d = dayValue
            if (y != null && year != null && year.length == 4 && m != null && d != null) {
                // Calendar.MONTH is zero-based, so the entered month 1..12 becomes 0..11 before
                // comparing.
                if (isTooOld(d, m - 1, y)) {
                    val s: String = context.getString(R.string.birthdayError)
                    errors.add(s)
                    markAllInvalid()
                } else if (isTooYoung(d, m - 1, y)) {
                    val s: String = context.getString(R.string.birthdayTooYoungError)
                    errors.add(s)
                    markAllInvalid()
                } else {
                    binding.getShowError()?.set(false)
                    markAllValid()
                }
            }
        }
    }

    /**
     * Validate each [Int] representing the year of the birthdate field.
     * Year can't be null and has to be 4 digits long.
     * The difference to the current year has to be between 18 and 118.
     *
     * @param yearValue [Int]
     * @param year [String]
     * @param errors [MutableList]<[String]> a filled list of errors (empty if no errors)
     * @return [Boolean] - true if the year is outside the allowed age range
     */
    private fun validateYear(
        yearValue: Int?, year: String?, errors: MutableList<String>
    ): Boolean {
        // Null text means the field was never filled; its color is left unchanged and it is not
        // counted as too young.
        if (year == null) {
            return false
        }

        if (yearValue == null || year.length != 4) {
            markYearInvalid()
        } else {
            // This compares years only; ages of exactly 18 or 118 pass here and are settled by
            // validateBirthdate.
            if ((calendar.get(Calendar.YEAR) - yearValue) < 18) {
                val s: String = context.getString(R.string.birthdayTooYoungError)
                errors.add(s)
                markYearInvalid()
                return true
            } else if ((calendar.get(Calendar.YEAR) - yearValue) > 118) {
                val s: String = context.getString(R.string.birthdayError)
                errors.add(s)
                markYearInvalid()
                return true
            } else yearColor.value = inputValidColor
        }
        return false
    }

    /**
     * Validate each [Int] representing the month of the birthdate field.
     * Month has to be a number between 1 and 12
     *
     * @param monthValue [Int]
     * @param month [String]
     * @param errors [MutableList]<[String]> a filled list of errors (empty if no errors)
     */
    private fun validateMonth(
        monthValue: Int?, month: String?, errors: MutableList<String>
    ) {
        if (month == null) {
            return
        }
        if (monthValue == null) {
            markMonthInvalid()
        } else if (monthValue in 1..12) {
            monthColor.value = inputValidColor
        } else {
            val s = context.getString(R.string.dateErrorMonth)
            errors.add(s)
            markMonthInvalid()
        }
    }

    /**
     * Validate each [Int] representing the day of the birthdate field.
     * Day can't be greater than 31.
     * If the month and year fields are valid, day is checked against the max days in the given month.
     *
     * @param yearValue [Int]
     * @param monthValue [Int]
     * @param dayValue [Int]
     * @param day [String]
     * @param errors [MutableList]<[String]> a filled list of errors (empty if no errors)
     */
    private fun validateDay(
        yearValue: Int?,
        monthValue: Int?,
        dayValue: Int?,
        day: String?,
        yearTooYoung: Boolean,
        errors: MutableList<String>
    ) {
        if (day == null) {
            return
        }

        if (dayValue == null) {
            markDayInvalid()
        } else {
            // A year rejected only as too young still lets the day be checked against that month's
            // real length. A year rejected as too old falls through to the plain 31-day limit.
            if ((yearColor.value == inputValidColor || yearTooYoung) && yearValue != null && monthColor.value == inputValidColor && monthValue != null) {
                val cal = Calendar.getInstance()
                // Day 1 keeps the date from rolling into the next month. With day 31, February
                // would roll over into March. Example: 2020 and month 2 give 29 days.
                cal.set(yearValue, monthValue - 1, 1)
                val monthMaxDays = cal.getActualMaximum(Calendar.DAY_OF_MONTH)

                if (dayValue > monthMaxDays) {
                    val s: String =
                        context.getString(R.string.dateErrorDay).replace("[VALUE]", monthMaxDays.toString())
                    errors.add(s)
                    markDayInvalid()
                } else dayColor.value = inputValidColor
            } else if (dayValue > 31) {
                val s: String =
                    context.getString(R.string.dateErrorDay).replace("[VALUE]", "31")
                errors.add(s)
                markDayInvalid()
            } else dayColor.value = inputValidColor
        }
    }

    fun setBirthdayDay(value: MutableLiveData<String?>) {
        binding.setBirthdayDay(value)
    }

    fun setBirthdayMonth(value: MutableLiveData<String?>) {
        binding.setBirthdayMonth(value)
    }

    fun setBirthdayYear(value: MutableLiveData<String?>) {
        binding.setBirthdayYear(value)
    }

    fun setBackgroundHighlight(value: MediatorLiveData<ColorStateList>) {
        backgroundHighlight = value
    }

    fun setLifecycleOwner(owner: LifecycleOwner) {
        binding.setLifecycleOwner(owner)
    }

    fun setInputInvalidColor(value: ColorStateList) {
        inputInvalidColor = value
    }

    fun setInputValidColor(value: ColorStateList) {
        inputValidColor = value
    }

    fun setIsValidDate(value: MutableLiveData<Boolean>) {
        isValidDate = value
    }


}
