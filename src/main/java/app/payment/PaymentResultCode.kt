/*
 * Maps result-code strings to enum constants, and each constant to a fixed integer from 1 to 12,
 * with NONE as the fallback that maps to -1.
 */
package app.payment

enum class PaymentResultCode(val code: String) {
    AUTHENTICATION_FINISHED("AuthenticationFinished"),
    AUTHENTICATION_NOT_REQUIRED("AuthenticationNotRequired"),
    AUTHORISED("Authorised"),
    REFUSED("Refused"),
    PENDING("Pending"),
    CANCELLED("Cancelled"),
    ERROR("Error"),
    RECEIVED("Received"),
    REDIRECT_SHOPPER("RedirectShopper"),
    IDENTIFY_SHOPPER("IdentifyShopper"),
    CHALLENGE_SHOPPER("ChallengeShopper"),
    PRESENT_TO_SHOPPER("PresentToShopper"),
    NONE("");

    /**
     * Each integer is written out per constant instead of using the ordinal, so reordering the
     * constants keeps the values; for example, REFUSED stays 4.
     */
    fun getIntValue(): Int {
        return when (this) {
            AUTHENTICATION_FINISHED -> 1
            AUTHENTICATION_NOT_REQUIRED -> 2
            AUTHORISED -> 3
            REFUSED -> 4
            PENDING -> 5
            CANCELLED -> 6
            ERROR -> 7
            RECEIVED -> 8
            REDIRECT_SHOPPER -> 9
            IDENTIFY_SHOPPER -> 10
            CHALLENGE_SHOPPER -> 11
            PRESENT_TO_SHOPPER -> 12
            NONE -> -1
        }
    }

    companion object {
        fun fromCode(code: String): PaymentResultCode {
            // Matching is exact and case-sensitive, so "authorised" or any unknown string returns
            // NONE instead of throwing.
            return values().find { it.code == code } ?: PaymentResultCode.NONE
        }
    }
}
