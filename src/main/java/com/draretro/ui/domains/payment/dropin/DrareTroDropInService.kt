/*
 * Bridges the Adyen drop-in payment UI to the app's backend use cases. The drop-in calls onSubmit
 * for the first payment request and onAdditionalDetails after it has handled an action. Each
 * callback serializes the component data to JSON and passes it to its use case on the IO
 * dispatcher, then hands the result to sendResult. Both paths share mapResponse, which turns the
 * backend's raw JSON string into an action to continue, a finished result code, or an error
 * dialog. The injected use cases are set in init, so they are ready before any callback runs.
 */
package com.draretro.ui.domains.payment.dropin

import com.adyen.checkout.components.core.PaymentComponentState
import app.billing.dropin.SubmitPaymentDetailsUseCase
import app.billing.dropin.SubmitPaymentUseCase
import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.action.Action
import com.adyen.checkout.dropin.DropInServiceResult
import com.draretro.R
import com.draretro.domain.billingDropin.data.PaymentResponseState
import com.draretro.infrastructure.DrareTroApp
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import com.adyen.checkout.dropin.DropInService
import com.adyen.checkout.dropin.ErrorDialog

class DrareTroDropInService : DropInService() {

    /**
     * Set by the app component's injectDropInService call in init; read only by onSubmit.
     */
    @Inject
    lateinit var submitPayment: SubmitPaymentUseCase

    /**
     * Also filled by the injection in init; read only by onAdditionalDetails.
     */
    @Inject
    lateinit var submitPaymentDetails: SubmitPaymentDetailsUseCase

    /**
     * Injection runs at construction, before the service gets any callback, so the lateinit fields
     * are set by the time onSubmit or onAdditionalDetails read them.
     */
    init {
        DrareTroApp.getInstance().appComponent.injectDropInService(this)
    }

    override fun onSubmit(state: PaymentComponentState<*>) {
        // The service is itself a coroutine scope; the backend call runs on the IO dispatcher to
        // keep it off the main thread.
        launch(Dispatchers.IO) {
            val paymentDetailsJson =
                PaymentComponentData.SERIALIZER.serialize(state.data)
            val paymentState = submitPayment.submit(
                SubmitPaymentUseCase.SubmitPaymentParams(paymentDetailsJson)
            )!!
            // isSubmit true makes mapResponse check the reply for an action that the drop-in must
            // still perform.
            sendResult(
                mapResponse(
                    state = paymentState,
                    isSubmit = true
                )
            )
        }
    }

    override fun onAdditionalDetails(actionComponentData: ActionComponentData) {
        launch(Dispatchers.IO) {
            val actionDetailsJson =
                ActionComponentData.SERIALIZER.serialize(actionComponentData)
            // Sends the serialized action result to the backend's details step.
            val paymentState = submitPaymentDetails.submitDetails(
                SubmitPaymentDetailsUseCase.SubmitPaymentDetailsParams(actionDetailsJson)
            )!!
            // isSubmit false switches mapResponse to the refusal check instead of the action
            // check.
            sendResult(
                mapResponse(
                    state = paymentState,
                    isSubmit = false
                )
            )
        }
    }

    /**
     * Maps a backend reply to a drop-in result. A Success carries the raw response body as a
     * string, which must parse as a JSON object. For example, on submit
     * {"resultCode":"Authorised"} becomes Finished("Authorised"), while a body that also holds an
     * "action" object becomes Action with that object deserialized. An Error state always yields
     * the generic payment_error dialog.
     */
    private fun mapResponse(
        state: PaymentResponseState<String>,
        isSubmit: Boolean
    ): DropInServiceResult {
        return when (state) {
            is PaymentResponseState.Success -> {
                // A body that is not a JSON object ends mapping early with an error whose dialog
                // shows the parser's message.
                val jsonResponse = try {
                    JSONObject(state.data as String)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    return DropInServiceResult.Error(
                        ErrorDialog(
                            message = e.message
                        ),
                        resources.getString(R.string.payment_error),
                        true
                    )
                }
                when {
                    isSubmit -> {
                        when {
                            // An action takes precedence over resultCode: the drop-in performs it
                            // and later calls onAdditionalDetails.
                            jsonResponse.has("action") -> {
                                DropInServiceResult.Action(Action.SERIALIZER.deserialize(jsonResponse.getJSONObject("action")))
                            }

                            else -> {
                                val resultCode = jsonResponse.getString("resultCode").toString()
                                DropInServiceResult.Finished(resultCode)
                            }
                        }
                    }

                    else -> {
                        when {
                            // On the details path, a refusalReason key alone reports failure
                            // whatever resultCode says; the reason text is not shown, only
                            // payment_error.
                            jsonResponse.has("refusalReason") -> {
                                DropInServiceResult.Error(
                                    ErrorDialog(
                                        message = resources.getString(R.string.payment_error)
                                    ),
                                    resources.getString(R.string.payment_error),
                                    true
                                )
                            }

                            else -> {
                                // Without a refusalReason, the resultCode string is passed on as
                                // the finished result.
                                val resultCode = jsonResponse.getString("resultCode").toString()
                                DropInServiceResult.Finished(resultCode)
                            }
                        }
                    }
                }
            }

            is PaymentResponseState.Error -> {
                // Error states carry no detail into the dialog; the user sees only the generic
                // payment_error text.
                DropInServiceResult.Error(
                    ErrorDialog(
                        message = resources.getString(R.string.payment_error)
                    ),
                    resources.getString(R.string.payment_error),
                    true
                )
            }
        }
    }
}
