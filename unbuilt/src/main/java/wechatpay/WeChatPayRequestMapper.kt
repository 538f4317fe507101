/*
 * Builds a WeChat SDK PayReq from Adyen's WeChatPaySdkData. Each payment field is copied over
 * unchanged, and only the name casing differs, as with appid and appId. The given activity name is
 * also placed in the request options.
 */
package wechatpay

import com.adyen.checkout.components.core.action.WeChatPaySdkData
import com.tencent.mm.opensdk.modelpay.PayReq
import com.adyen.checkout.wechatpay.internal.util.WeChatRequestGenerator as PayRequestMapper

class WeChatPayRequestMapper : PayRequestMapper {
    override fun buildPayReq(
        weChatPaySdkData: WeChatPaySdkData,
        callbackActivityName: String,
    ): PayReq {
        val payReq = PayReq()
        payReq.appId = weChatPaySdkData.appid
        payReq.partnerId = weChatPaySdkData.partnerid
        payReq.prepayId = weChatPaySdkData.prepayid
        payReq.packageValue = weChatPaySdkData.packageValue
        payReq.nonceStr = weChatPaySdkData.noncestr
        payReq.timeStamp = weChatPaySdkData.timestamp
        payReq.sign = weChatPaySdkData.sign

        val opt = PayReq.Options()

        // Names the activity that should receive the payment result.
        opt.callbackClassName = callbackActivityName
        payReq.options = opt

        return payReq
    }
}
