/*
 * A closed set of four singleton subscription states. Each overrides toString with a fixed short
 * label, replacing the data object default, so Loading prints "Loading" and SubscriptionExpired
 * prints "SubExpired".
 */
package app.onboarding3

sealed class SubscriptionState {
    data object Loading : SubscriptionState() {
        override fun toString(): String {
            return "Loading"
        }
    }

    data object Loaded : SubscriptionState() {
        override fun toString(): String {
            return "Loaded"
        }
    }

    data object SubscriptionExpired : SubscriptionState() {
        override fun toString(): String {
            return "SubExpired"
        }
    }

    data object SubscriptionNotExpired : SubscriptionState() {
        override fun toString(): String {
            return "SubNotExpired"
        }
    }
}
