/*
 * Configuration for the WelsaNia payment component, made parcelable through @Parcelize. Parcelize
 * generates the writing and reading code from the primary constructor's properties, so every one
 * of them must be a type it supports.
 */
package welsania

import android.os.Parcelable
import app.component.PaymentSettings
import com.adyen.checkout.components.core.internal.Configuration as BaseConfiguration
import app.component.config.PaymentMode
import app.component.extra.ExtraConfiguration
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.core.Environment
import kotlinx.parcelize.Parcelize
import java.util.Locale

/**
 * The constructor is private, so instances can only be created from inside this class.
 */
@Parcelize
public class WelsaNiaConfiguration private constructor(
    private val locale: Locale,
    private val environment: Environment,
    private val clientKey: String,
    private val settings: PaymentSettings,
    private val amount: Amount?,
    public override val paymentMode: PaymentMode?,
    override val isStorePaymentEnabled: Boolean?,
    override val storePaymentEnabledDefault: Boolean?,
    private val extraConfiguration: ExtraConfiguration?
) : BaseConfiguration(), Parcelable
