/*
 * Output state of a QR code payment, with an optional image URL and message resource.
 */
package qrcode

import com.adyen.checkout.components.core.internal.ui.model.OutputData

data class QRCodeOutputData(
    val isValid: Boolean,
    val paymentMethodType: String?,
    val qrCodeData: String?,
    val qrImageUrl: String? = null,
    val messageTextResource: Int? = null,
) : OutputData
