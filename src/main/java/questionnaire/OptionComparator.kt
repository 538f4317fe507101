package questionnaire

import com.draretro.data.model.Option

/** Orders a question's options by their value, lowest first. */
class OptionComparator : Comparator<Option> {
    override fun compare(first: Option, second: Option): Int = first.value.compareTo(second.value)
}
