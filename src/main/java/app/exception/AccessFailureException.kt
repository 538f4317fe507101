/*
 * Wraps an IllegalAccessException so it travels as this exception's cause.
 */
package app.exception

class AccessFailureException(cause: IllegalAccessException) : Exception(cause)
