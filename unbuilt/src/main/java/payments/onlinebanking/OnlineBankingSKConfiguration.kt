/*
 * Holds the settings of the online banking SK component and carries them through a Parcel. The
 * constructor is private, so the shown code builds instances only in CREATOR.createFromParcel.
 * writeToParcel and createFromParcel must keep the same field order. The nullable
 * storePaymentMethod travels as a presence flag followed by its value.
 */
package payments.onlinebanking

import checkout.ComponentSettings
import com.adyen.checkout.components.core.internal.Configuration as BaseConfiguration
import com.adyen.checkout.components.core.AnalyticsConfiguration

import android.os.Parcel
import android.os.Parcelable

import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.core.Environment

import java.util.Locale

class OnlineBankingSKConfiguration private constructor(
    private val locale: Locale,
    private val environment: Environment,
    private val shopperReference: String?,
    private val configuration: ComponentSettings,
    private val amount: Amount,
    override val storePaymentMethod: Boolean?,
    private val analyticsConfiguration: AnalyticsConfiguration,
) : BaseConfiguration() {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is locale, environment, shopperReference, configuration, amount,
     * storePaymentMethod, analyticsConfiguration; a new field must be added at the same spot on
     * both sides.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(locale)
        out.writeParcelable(environment, flags)
        out.writeString(shopperReference)
        out.writeParcelable(configuration, flags)
        out.writeParcelable(amount, flags)

        // null is written as 0; true as 1 then 1; false as 1 then 0.
        if (storePaymentMethod == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (storePaymentMethod) 1 else 0)
        }
        out.writeParcelable(analyticsConfiguration, flags)
    }

    companion object CREATOR : Parcelable.Creator<OnlineBankingSKConfiguration> {
        override fun createFromParcel(parcel: Parcel): OnlineBankingSKConfiguration {
            // Throws ClassCastException if the first value in the stream is not a Locale.
            val locale = parcel.readSerializable() as Locale
            val environment =
                parcel.readParcelable<Environment>(OnlineBankingSKConfiguration::class.java.classLoader)
            val shopperReference = parcel.readString()
            // This is the value written from configuration, read under this local name.
            val chinaAppConfiguration =
                parcel.readParcelable<ComponentSettings>(OnlineBankingSKConfiguration::class.java.classLoader)
            val amount = parcel.readParcelable<Amount>(OnlineBankingSKConfiguration::class.java.classLoader)
            // A first int of 0 means null; any other value means a second int follows, and a
            // nonzero second int means true.
            val storePaymentMethod = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val analyticsConfiguration =
                parcel.readParcelable<AnalyticsConfiguration>(OnlineBankingSKConfiguration::class.java.classLoader)

            return OnlineBankingSKConfiguration(
                locale,
                environment,
                shopperReference,
                chinaAppConfiguration,
                amount,
                storePaymentMethod,
                analyticsConfiguration,
            )
        }

        override fun newArray(size: Int): Array<OnlineBankingSKConfiguration?> {
            // Standard Parcelable array creator; every slot starts as null.
            return arrayOfNulls(size)
        }
    }
}
