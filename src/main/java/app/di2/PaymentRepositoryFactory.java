/*
 * Dagger factory that builds the PaymentRepository. It fetches an AuthenticationApi and a network
 * API provider from their providers and passes them to AppModule.provideMemoryPaymentRepository.
 * The factory keeps no instance, so each get() call runs the module method again.
 */
package app.di2;

import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.domain.billingDropin.data.repository.PaymentRepository;

import auth.AuthenticationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PaymentRepositoryFactory implements Factory<PaymentRepository> {
  private final AppModule module;

  /**
   * Supplies the AuthenticationApi passed as the repository's first argument.
   */
  private final Provider<AuthenticationApi> paymentServiceProvider;

  private final Provider<NetworkApiProviderInterface> networkApiProvider;

  public PaymentRepositoryFactory(AppModule module,
      Provider<AuthenticationApi> paymentServiceProvider,
      Provider<NetworkApiProviderInterface> networkApiProvider) {
    this.module = module;
    this.paymentServiceProvider = paymentServiceProvider;
    this.networkApiProvider = networkApiProvider;
  }

  @Override
  public PaymentRepository get() {
    return providePaymentRepository(module, paymentServiceProvider.get(), networkApiProvider.get());
  }

  public static PaymentRepositoryFactory create(AppModule module,
      Provider<AuthenticationApi> paymentServiceProvider,
      Provider<NetworkApiProviderInterface> networkApiProvider) {
    return new PaymentRepositoryFactory(module, paymentServiceProvider, networkApiProvider);
  }

  public static PaymentRepository providePaymentRepository(AppModule instance, AuthenticationApi paymentService,
      NetworkApiProviderInterface networkApi) {
    // A null result from the module method raises a NullPointerException here rather than reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideMemoryPaymentRepository(paymentService, networkApi));
  }
}
