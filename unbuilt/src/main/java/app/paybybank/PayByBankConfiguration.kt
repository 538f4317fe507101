/*
 * Holds an optional locale, environment, client key, bank details, amount and shopper info, and
 * carries them across Android Parcels. The constructor is private, so in this code an instance is
 * built inside the class, by createFromParcel in the nested creator. That method reads the fields
 * back in the same order that writeToParcel writes them.
 */
package app.paybybank

import android.os.Parcel
import android.os.Parcelable
import app.component.BankDetails
import com.adyen.checkout.components.core.internal.Configuration
import app.shopper.ShopperInfo
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.core.Environment
import java.util.Locale

class PayByBankConfiguration private constructor(
    private val locale: Locale?,
    private val environment: Environment?,
    private val clientKey: String?,
    private val bankDetails: BankDetails?,
    private val amount: Amount?,
    private val shopperInfo: ShopperInfo?
) : Configuration {
    /**
     * No file descriptors are written, so no flags are reported.
     */
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel exactly; reordering either
        // side mixes up the fields.
        out.writeSerializable(locale);
        // A null value is written as a null marker, so each nullable field comes back as null
        // after reading.
        out.writeParcelable(environment, flags);
        out.writeString(clientKey);
        out.writeParcelable(bankDetails, flags);
        out.writeParcelable(amount, flags);
        out.writeParcelable(shopperInfo, flags);
    }

    companion object {
        /**
         * This exposes CREATOR as a static Java field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR = PayByBankConfigurationCreator()
    }

    class PayByBankConfigurationCreator : Parcelable.Creator<PayByBankConfiguration> {
        override fun createFromParcel(`in`: Parcel): PayByBankConfiguration {
            // Each Parcelable field is resolved with this class's class loader.
            val configBuilder = PayByBankConfiguration(
                `in`.readSerializable() as Locale?,
                `in`.readParcelable<Environment>(
                    PayByBankConfiguration::class.java.getClassLoader()
                ),
                `in`.readString(),
                `in`.readParcelable<BankDetails>(PayByBankConfiguration::class.java.getClassLoader()),
                `in`.readParcelable<Amount>(PayByBankConfiguration::class.java.getClassLoader()),
                `in`.readParcelable<ShopperInfo>(PayByBankConfiguration::class.java.getClassLoader())
            );
            return configBuilder;
        }

        override fun newArray(size: Int): Array<PayByBankConfiguration?> {
            return arrayOfNulls(size);
        }
    }
}
