/*
 * Lists the address forms a caller may need: full address with country defaults and field policy,
 * postal code only, manual entry, or none.
 */
package address

import com.adyen.checkout.ui.core.internal.ui.model.AddressFieldPolicy

sealed class AddressResult {
    internal data class FullAddress(
        val defaultCountryCode: String? = null,
        val supportedCountryCodes: List<String> = listOf(),
        val addressFieldPolicy: AddressFieldPolicy
    ) : AddressResult()

    internal data class PostalCode(val addressFieldPolicy: AddressFieldPolicy) : AddressResult()

    internal class ManualEntry : AddressResult()

    object NotRequired : AddressResult()
}
