/*
 * Carries a payment session outcome across an Android Parcel: four nullable strings and an
 * optional order response. writeToParcel and the creator's createFromParcel must handle the fields
 * in the same order, because Parcel data has no field names.
 */
package payment

import android.os.Parcel
import android.os.Parcelable
import com.adyen.checkout.components.core.OrderResponse

data class SessionPaymentResult(
    val sessionId: String?,
    val sessionResult: String?,
    val sessionData: String?,
    val resultCode: String?,
    val order: OrderResponse?
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android needs to find the creator by
         * reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SessionPaymentResult> = SessionPaymentResultCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null, so null strings come back as null after reading.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sessionId)
        out.writeString(sessionResult)
        out.writeString(sessionData)
        out.writeString(resultCode)
        out.writeParcelable(order, flags)
    }

    class SessionPaymentResultCreator() : Parcelable.Creator<SessionPaymentResult> {
        override fun createFromParcel(parcel: Parcel): SessionPaymentResult {
            // Reads back in write order. The class loader is passed so the nested OrderResponse
            // parcelable can be rebuilt.
            return SessionPaymentResult(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(SessionPaymentResult::class.java.classLoader)
            )
        }

        /**
         * Gives an array with every slot null, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<SessionPaymentResult?> {
            return arrayOfNulls(size)
        }
    }
}
