package app.events2

/**
 * A value posted through LiveData that should be acted on once, such as a navigation or a
 * message: getContentIfNotHandled hands it out the first time and null afterwards, while content
 * and peekContent always return it.
 */
data class Event<out T>(val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) {
            return null
        }
        hasBeenHandled = true
        return content
    }

    fun peekContent(): T = content

    /** The same value as content, under the name some observers read it by. */
    val data: T
        get() = content
}
