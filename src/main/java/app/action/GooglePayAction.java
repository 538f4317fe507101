/*
 * Defines a closed family of Google Pay actions whose one shown member, StartGooglePay, is a
 * singleton that compares equal to any instance of its own type.
 */
package app.action;

public abstract class GooglePayAction {

    public static final class StartGooglePay extends GooglePayAction {

        public static final GooglePayAction.StartGooglePay INSTANCE = new StartGooglePay();

        private StartGooglePay() {
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof GooglePayAction.StartGooglePay)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // The fixed hash agrees with equals, which treats every StartGooglePay instance as
            // equal.
            return 229492745;
        }

        public String toString() {
            return "StartGooglePay";
        }
    }
}
