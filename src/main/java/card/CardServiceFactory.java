/*
 * Builds a CardService over a CheckRepository: get() resolves the repository provider and passes
 * the result to newInstance(), which constructs the service. No instance is cached, so every get()
 * yields a new service.
 */
package card;

import app.card.CardService;
import dagger.internal.Factory;
import javax.inject.Provider;
import profile.CheckRepository;

/**
 * Dagger factory for CardService: a new service over the provided CheckRepository on every get().
 */
public final class CardServiceFactory implements Factory<CardService> {
    private final Provider<CheckRepository> repositoryProvider;

    public CardServiceFactory(Provider<CheckRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static CardServiceFactory create(Provider<CheckRepository> repositoryProvider) {
        return new CardServiceFactory(repositoryProvider);
    }

    /**
     * Lets callers build the service from a repository they already hold.
     */
    public static CardService newInstance(CheckRepository repository) {
        return new CardService(repository);
    }

    @Override
    public CardService get() {
        return newInstance(repositoryProvider.get());
    }
}
