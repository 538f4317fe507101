/*
 * Property delegate that stores a value and lets subclasses veto or react to writes. On each write
 * it asks shouldChange, stores the new value only when that returns true, and then calls
 * afterChange with the old and new values.
 */
package util.observable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty<T>(initialValue: T) : ReadWriteProperty<Any?, T> {
  private var value = initialValue
  protected open fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {}
  override fun getValue(thisRef: Any?, property: KProperty<*>): T {
    return value
  }

  override fun setValue(thisRef: Any?, property: KProperty<*>, newValue: T) {
    val oldValue = value
    // On a veto the stored value stays as it was, and afterChange is not called.
    if (!shouldChange(property, oldValue, newValue)) {
      return
    }
    value = newValue
    afterChange(property, oldValue, newValue)
  }

  override fun toString(): String {
    return "ObservableProperty(value=$value)"
  }

  protected abstract fun shouldChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean
}
