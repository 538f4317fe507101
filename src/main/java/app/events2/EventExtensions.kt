package app.events2

/**
 * Property spelling of [Event.getContentIfNotHandled], as Kotlin callers read it: the content the
 * first time, null afterwards.
 */
val <T> Event<T>.contentIfNotHandled: T?
    @JvmName("contentIfNotHandledOf")
    get() = getContentIfNotHandled()
