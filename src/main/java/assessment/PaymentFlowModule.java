/*
 * Gives Dagger the module's payment flow, and each get call receives a new DropInPaymentFlow from
 * providePaymentFlow.
 */
package assessment;

import app.payment.PaymentFlow;

import dagger.internal.Factory;

/** Dagger factory of QuestionModule's payment flow. */
public final class PaymentFlowModule implements Factory<PaymentFlow> {
    private final QuestionModule module;

    public PaymentFlowModule(QuestionModule module) {
        this.module = module;
    }

    public static PaymentFlowModule create(QuestionModule module) {
        return new PaymentFlowModule(module);
    }

    @Override
    public PaymentFlow get() {
        return module.providePaymentFlow();
    }
}
