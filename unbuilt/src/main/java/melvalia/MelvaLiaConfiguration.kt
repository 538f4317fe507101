/*
 * Carries MelvaLia settings through a Parcel. Because the constructor is private, instances come
 * only from within the class or its CREATOR. writeToParcel and createFromParcel write and read the
 * same seven values in the same order, and any mismatch would shift every later read.
 */
package melvalia

import android.os.Parcel
import android.os.Parcelable
import com.adyen.checkout.components.core.internal.Configuration as BaseConfiguration
import checkout.PaymentMethodSettings
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.core.Environment
import com.adyen.checkout.components.core.internal.ui.model.ComponentParams
import java.util.Locale

class MelvaLiaConfiguration private constructor(
    private val shopperLocale: Locale?,
    private val environment: Environment?,
    private val clientKey: String?,
    private val paymentMethod: PaymentMethodSettings?,
    private val amount: Amount?,
    private val storePaymentMethod: Boolean?,
    private val componentParams: ComponentParams?
) : BaseConfiguration() {

    override fun getStorePaymentMethod(): Boolean? = storePaymentMethod

    /**
     * Zero reports that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(shopperLocale)
        dest.writeParcelable(environment, flags)
        dest.writeString(clientKey)
        dest.writeParcelable(paymentMethod, flags)
        dest.writeParcelable(amount, flags)
        // A nullable Boolean gets a presence flag first: null writes 0, true writes 1 then 1, and
        // false writes 1 then 0.
        if (storePaymentMethod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (storePaymentMethod) 1 else 0)
        }

        dest.writeParcelable(componentParams, flags)
    }

    companion object CREATOR : Parcelable.Creator<MelvaLiaConfiguration> {
        override fun createFromParcel(parcel: Parcel): MelvaLiaConfiguration {
            // Arguments are evaluated in order, so each read consumes the value written at the
            // same position; the Boolean's second readInt runs only when its flag is nonzero.
            return MelvaLiaConfiguration(
                parcel.readSerializable() as Locale?,
                parcel.readParcelable(MelvaLiaConfiguration::class.java.classLoader),
                parcel.readString(),
                parcel.readParcelable(MelvaLiaConfiguration::class.java.classLoader),
                parcel.readParcelable(MelvaLiaConfiguration::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readParcelable(MelvaLiaConfiguration::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<MelvaLiaConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
