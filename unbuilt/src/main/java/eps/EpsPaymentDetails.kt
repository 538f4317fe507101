/*
 * Parcelable EPS payment settings. writeToParcel writes the locale, environment, merchant account,
 * shopper data and amount. It then writes three nullable fields, each as a presence flag plus a
 * value, and ends with the analytics configuration. CREATOR reads them back in exactly the same
 * order through the private constructor, so adding or reordering a field means changing both sides
 * together.
 */
package eps

import com.adyen.checkout.components.core.AnalyticsConfiguration
import checkout.ShopperData
import android.os.Parcel
import android.os.Parcelable
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.core.Environment
import com.adyen.checkout.components.core.Issuer
import com.adyen.checkout.components.core.paymentmethod.PaymentMethodDetails as PaymentDetails
import java.util.Locale

internal class EpsPaymentDetails private constructor(
    private val locale: Locale?,
    private val environment: Environment?,
    private val merchantAccount: String?,
    private val shopperData: ShopperData?,
    private val amount: Amount?,
    _issuer: Issuer?,
    _storePaymentMethod: Boolean?,
    _showStorePaymentField: Boolean?,
    private val analyticsConfiguration: AnalyticsConfiguration?
) : PaymentDetails() {

    /**
     * The underscore constructor parameters only seed these overridden properties, and
     * writeToParcel reads them back through the properties.
     */
    override val issuer: Issuer? = _issuer

    override val storePaymentMethod: Boolean? = _storePaymentMethod

    override val showStorePaymentField: Boolean? = _showStorePaymentField

    /**
     * Zero means no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(locale)
        dest.writeParcelable(environment, flags)
        dest.writeString(merchantAccount)
        dest.writeParcelable(shopperData, flags)
        dest.writeParcelable(amount, flags)
        // A 0 flag marks null. Otherwise a 1 is followed by the issuer's name, which
        // createFromParcel maps back with Issuer.valueOf.
        issuer.also {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(it.name)
            }
        }
        // Booleans are written as two ints: true gives 1 then 1, false gives 1 then 0, and null
        // gives a single 0.
        storePaymentMethod.also {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            }
        }
        showStorePaymentField.also {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            }
        }
        dest.writeParcelable(analyticsConfiguration, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EpsPaymentDetails> {
            // The reads must match the write order; one field out of step shifts every later
            // value.
            override fun createFromParcel(parcel: Parcel) =
                EpsPaymentDetails(
                    parcel.readSerializable() as Locale?,
                    parcel.readParcelable(EpsPaymentDetails::class.java.classLoader),
                    parcel.readString(),
                    parcel.readParcelable(EpsPaymentDetails::class.java.classLoader),
                    parcel.readParcelable(EpsPaymentDetails::class.java.classLoader),
                    when (parcel.readInt()) {
                        0 -> null
                        else -> Issuer.valueOf(parcel.readString()!!)
                    },
                    when (parcel.readInt()) {
                        // Any non-zero flag means a stored boolean follows, and any non-zero value
                        // in it reads back as true.
                        0 -> null
                        else -> parcel.readInt() != 0
                    },
                    when (parcel.readInt()) {
                        0 -> null
                        else -> parcel.readInt() != 0
                    },
                    parcel.readParcelable(EpsPaymentDetails::class.java.classLoader)
                )

            override fun newArray(size: Int): Array<EpsPaymentDetails?> = arrayOfNulls(size)
        }
    }
}
