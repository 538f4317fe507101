/*
 * Dagger factory for PaymentMethodsUseCase. get() asks the stored Provider for a repository and
 * builds a fresh use case on every call, so nothing is cached here. create wraps a provider in a
 * new factory, and newInstance builds a use case straight from a repository without a provider.
 */
package app.billing.dropin;

import com.draretro.domain.billingDropin.data.repository.PaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentMethodsUseCaseFactory implements Factory<PaymentMethodsUseCase> {
    private final Provider<PaymentRepository> repositoryProvider;

    public PaymentMethodsUseCaseFactory(Provider<PaymentRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static PaymentMethodsUseCaseFactory create(Provider<PaymentRepository> repositoryProvider) {
        return new PaymentMethodsUseCaseFactory(repositoryProvider);
    }

    public static PaymentMethodsUseCase newInstance(PaymentRepository paymentRepository) {
        return new PaymentMethodsUseCase(paymentRepository);
    }

    @Override
    public PaymentMethodsUseCase get() {
        return newInstance(repositoryProvider.get());
    }
}
