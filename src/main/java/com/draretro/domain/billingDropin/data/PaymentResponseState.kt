/*
 * Models a payment outcome as either a success that carries data or an error that carries none.
 */
package com.draretro.domain.billingDropin.data

sealed class PaymentResponseState<out T : Any> {

    class Success<out T : Any> (val data: T): PaymentResponseState<T>()

    class Error<out T : Any> : PaymentResponseState<T>()
}
