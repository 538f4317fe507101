/*
 * Hand-built dependency graph for the symptoms screens. builder().appComponent(...).build()
 * creates a component that wires all its providers once, in the constructor, and then fills the
 * fields of MoleChangingQuestionsFragment or AssessmentQuestionFragment on request. App-wide
 * objects are fetched from AppComponent on each get. The two presenters and PaymentFlow are
 * wrapped in DoubleCheck, so one component instance hands out a single copy of each.
 * MoleChangingQuestionsFragment builds a new component in every onCreateView, so those copies
 * belong to that component, not to the app.
 */
package com.draretro.ui.domains.assessment.flow.symptoms;

import android.telephony.TelephonyManager;

import app.analysis2.AnalysisPresenterFactory;
import analytics.AnalyticsTracker;
import assessment.ChangingDurationPresenterModule;
import assessment.PaymentFlowModule;
import assessment.QuestionComponent;
import assessment.QuestionModule;
import assessment.QuestionPresenter;
import assessment.QuestionPresenterModule;
import auth.AuthenticationApi;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di2.AppComponent;
import app.billing.dropin.PaymentMethodsUseCaseFactory;
import locale.CountryResolverFactory;
import app.payment.PaymentFlow;
import data.tracking.PaymentFactory;

import com.braze.Braze;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.domain.billingDropin.data.repository.PaymentRepository;

import javax.inject.Provider;
import com.draretro.ui.domains.assessment.flow.symptoms.MoleChangingQuestionsFragmentInjector;

public abstract class SymptomsComponent {
	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private QuestionModule questionModule;
		private AppComponent appComponent;

		public QuestionComponent build() {
			// QuestionModule is optional and gets a default. AppComponent is required, and build
			// throws if it was never set.
			if (questionModule == null) {
				questionModule = new QuestionModule();
			}
			Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
			return new SymptomsComponentImpl(questionModule, appComponent);
		}

		public Builder appComponent(AppComponent appComponent) {
			// Rejects null immediately rather than at build time.
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}

		private Builder() {}
	}

	private static final class SymptomsComponentImpl implements QuestionComponent {
		private Provider networkApiProvider;
		private Provider persistenceProvider;
		private Provider analysisPresenterProvider;
		private Provider paymentRepositoryProvider;
		private Provider paymentMethodsUseCaseProvider;
		private Provider telephonyManagerProvider;
		private Provider countryResolverProvider;
		private Provider authenticationApiProvider;
		private Provider analyticsTrackerProvider;
		private Provider brazeProvider;
		private Provider trackEventRepositoryProvider;
		private Provider questionPresenterProvider;
		private Provider paymentFlowProvider;
		private Provider changingDurationPresenterProvider;
		private final SymptomsComponentImpl symptomsComponentImpl = this;
		private final AppComponent appComponent;

		/**
		 * Order matters: each provider must exist before a factory that takes it. For example,
		 * persistenceProvider and telephonyManagerProvider are both needed by
		 * countryResolverProvider.
		 */
		private void initialize(QuestionModule questionModule, AppComponent appComponent) {
			networkApiProvider = new NetworkApiProvider(appComponent);
			persistenceProvider = new PersistenceProvider(appComponent);
			analysisPresenterProvider = AnalysisPresenterFactory.create(networkApiProvider, persistenceProvider);
			paymentRepositoryProvider = new PaymentRepositoryProvider(appComponent);
			paymentMethodsUseCaseProvider = PaymentMethodsUseCaseFactory.create(paymentRepositoryProvider);
			telephonyManagerProvider = new TelephonyManagerProvider(appComponent);
			countryResolverProvider = CountryResolverFactory.create(persistenceProvider, telephonyManagerProvider);
			authenticationApiProvider = new AuthenticationApiProvider(appComponent);
			analyticsTrackerProvider = new AnalyticsTrackerProvider(appComponent);
			brazeProvider = new BrazeProvider(appComponent);
			// Built from five providers, including analytics and Braze, and passed to both
			// presenter modules.
			trackEventRepositoryProvider = PaymentFactory.create(networkApiProvider, authenticationApiProvider,
					persistenceProvider, analyticsTrackerProvider, brazeProvider);
			// DoubleCheck memoizes: the first get builds the presenter, and later gets return the
			// same instance.
			questionPresenterProvider = DoubleCheck.provider(QuestionPresenterModule.create(questionModule,
					networkApiProvider, persistenceProvider, analysisPresenterProvider,
					paymentMethodsUseCaseProvider, countryResolverProvider, trackEventRepositoryProvider));
			// PaymentFlow is scoped the same way, so both fragment kinds injected from one
			// component share it.
			paymentFlowProvider = DoubleCheck.provider(PaymentFlowModule.create(questionModule));
			// Receives the same network, persistence, payment-methods, analysis-presenter and
			// tracking providers as the question presenter, in the order the
			// ChangingDurationPresenterImpl constructor expects them.
			changingDurationPresenterProvider = DoubleCheck.provider(ChangingDurationPresenterModule.create(
					questionModule, networkApiProvider, persistenceProvider, paymentMethodsUseCaseProvider,
					analysisPresenterProvider, trackEventRepositoryProvider));
		}

		private AssessmentQuestionFragment injectAssessmentQuestionFragment(AssessmentQuestionFragment fragment) {
			// The presenter and PaymentFlow come from the scoped providers. The analytics field
			// gets AppComponent's persistence repository, checked to be non-null.
			AssessmentQuestionInjector.injectPresenter(fragment, (QuestionPresenter) questionPresenterProvider.get());
			AssessmentQuestionInjector.injectTracker(fragment, (PaymentFlow) paymentFlowProvider.get());
			AssessmentQuestionInjector.injectAnalytics(fragment,
					Preconditions.checkNotNullFromComponent(appComponent.getPersistenceRepository()));
			return fragment;
		}

		private MoleChangingQuestionsFragment injectMoleChangingQuestionsFragment(MoleChangingQuestionsFragment fragment) {
			// Fills the fragment through MoleChangingQuestionsFragmentInjector, using the scoped
			// providers plus the persistence repository as analytics.
			MoleChangingQuestionsFragmentInjector.injectPresenter(fragment,
					(ChangingDurationPresenter) changingDurationPresenterProvider.get());
			MoleChangingQuestionsFragmentInjector.injectTracker(fragment, (PaymentFlow) paymentFlowProvider.get());
			MoleChangingQuestionsFragmentInjector.injectAnalytics(fragment,
					Preconditions.checkNotNullFromComponent(appComponent.getPersistenceRepository()));
			return fragment;
		}

		@Override
		public void injectMoleChangingQuestions(MoleChangingQuestionsFragment fragment) {
			injectMoleChangingQuestionsFragment(fragment);
		}

		@Override
		public void injectAssessmentQuestion(AssessmentQuestionFragment fragment) {
			injectAssessmentQuestionFragment(fragment);
		}

		/**
		 * The appComponent field is assigned before initialize runs. initialize only wires
		 * providers, and DoubleCheck defers building each scoped object until its first get.
		 */
		private SymptomsComponentImpl(QuestionModule questionModule, AppComponent appComponent) {
			this.appComponent = appComponent;
			initialize(questionModule, appComponent);
		}

		/**
		 * This adapter and the ones below ask AppComponent on every get and throw if it returns
		 * null, so nothing is cached at this level.
		 */
		private static final class NetworkApiProvider implements Provider {
			private final AppComponent appComponent;

			NetworkApiProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			@Override
			public NetworkApiProviderInterface get() {
				return Preconditions.checkNotNullFromComponent(appComponent.getNetworkApiProvider());
			}
		}

		private static final class PersistenceProvider implements Provider {
			private final AppComponent appComponent;

			PersistenceProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			@Override
			public PersistenceProviderInterface get() {
				return Preconditions.checkNotNullFromComponent(appComponent.getPersistenceProvider());
			}
		}

		private static final class PaymentRepositoryProvider implements Provider {
			private final AppComponent appComponent;

			PaymentRepositoryProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			@Override
			public PaymentRepository get() {
				return Preconditions.checkNotNullFromComponent(appComponent.getPaymentRepository());
			}
		}

		private static final class TelephonyManagerProvider implements Provider {
			private final AppComponent appComponent;

			TelephonyManagerProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			@Override
			public TelephonyManager get() {
				return Preconditions.checkNotNullFromComponent(appComponent.getTelephonyManager());
			}
		}

		private static final class AuthenticationApiProvider implements Provider {
			private final AppComponent appComponent;

			AuthenticationApiProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			@Override
			public AuthenticationApi get() {
				// The AuthenticationApi is taken from AppComponent's local repository accessor.
				return Preconditions.checkNotNullFromComponent(appComponent.getLocalRepository());
			}
		}

		private static final class AnalyticsTrackerProvider implements Provider {
			private final AppComponent appComponent;

			AnalyticsTrackerProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			@Override
			public AnalyticsTracker get() {
				// The analytics tracker is the persistence repository. The same accessor also
				// supplies the fragments' analytics fields directly.
				return Preconditions.checkNotNullFromComponent(appComponent.getPersistenceRepository());
			}
		}

		private static final class BrazeProvider implements Provider {
			private final AppComponent appComponent;

			BrazeProvider(AppComponent appComponent) {
				this.appComponent = appComponent;
			}

			@Override
			public Braze get() {
				// Braze is passed only to the tracking repository factory.
				return Preconditions.checkNotNullFromComponent(appComponent.getBraze());
			}
		}
	}
}
