/*
 * A Parcelable bundle of nine nullable checkout settings. Instances come only from the private
 * constructor, which createFromParcel calls. writeToParcel and createFromParcel must handle the
 * fields in the same order and format. Nullable booleans and the handling mode are written as a
 * presence int followed by the value, so null survives the round trip. A change to one side
 * without the other shifts every later read.
 */
package app.resources

import payment.PaymentConfiguration
import com.adyen.checkout.components.core.ActionHandlingMethod
import checkout.ShopperData
import com.adyen.checkout.components.core.paymentmethod.PaymentMethodDetails
import configuration.StorePaymentDetails
import android.os.Parcel
import android.os.Parcelable
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.core.Environment
import java.util.Locale

class TwintPaymentDetails private constructor(
    private val locale: Locale?,
    private val environment: Environment?,
    private val reference: String?,
    private val shopperData: ShopperData?,
    private val amount: Amount?,
    override val storePaymentMethod: Boolean?,
    private val configuration: PaymentConfiguration?,
    val storeDetails: Boolean?,
    val mode: ActionHandlingMethod?
) : PaymentMethodDetails, StorePaymentDetails, Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // This write order must match the argument order in createFromParcel exactly.
            writeSerializable(locale)
            writeParcelable(environment, flags)
            writeString(reference)
            writeParcelable(shopperData, flags)
            writeParcelable(amount, flags)
            writeNullableBoolean(storePaymentMethod)
            writeParcelable(configuration, flags)
            writeNullableBoolean(storeDetails)
            // A present mode writes 1 and then its name, while a null mode writes only 0.
            mode?.let {
                writeInt(1)
                writeString(mode.name)
            } ?: writeInt(0)
        }
    }

    /**
     * Encodes true as 1,1 and false as 1,0, and null as a single 0.
     */
    private fun Parcel.writeNullableBoolean(bool: Boolean?) {
        bool?.let {
            writeInt(1)
            writeInt(if (bool) 1 else 0)
        } ?: writeInt(0)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<TwintPaymentDetails> {
        override fun createFromParcel(parcel: Parcel): TwintPaymentDetails {
            // Each nested parcelable is read with this class's loader, in the same slot order it
            // was written.
            return TwintPaymentDetails(
                parcel.readSerializable() as Locale?,
                parcel.readParcelable(TwintPaymentDetails::class.java.classLoader),
                parcel.readString(),
                parcel.readParcelable(TwintPaymentDetails::class.java.classLoader),
                parcel.readParcelable(TwintPaymentDetails::class.java.classLoader),
                parcel.readNullableBoolean(),
                parcel.readParcelable(TwintPaymentDetails::class.java.classLoader),
                parcel.readNullableBoolean(),
                parcel.readNullableActionHandling()
            )
        }

        override fun newArray(size: Int): Array<TwintPaymentDetails?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads the presence int first and a second int only when the presence int is non-zero,
         * mirroring writeNullableBoolean.
         */
        private fun Parcel.readNullableBoolean(): Boolean? {
            return if (readInt() != 0) readInt() != 0 else null
        }

        private fun Parcel.readNullableActionHandling(): ActionHandlingMethod? {
            return if (readInt() != 0) {
                // The presence flag guarantees a name follows, and valueOf throws
                // IllegalArgumentException if that name is no longer a constant.
                return ActionHandlingMethod.valueOf(readString()!!)
            } else {
                null
            }
        }
    }
}
