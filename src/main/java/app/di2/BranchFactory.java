/*
 * A Dagger-style factory for the Branch instance that delegates to AppModule on each call.
 */
package app.di2;

import io.branch.referral.Branch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Needs no dependencies. Each get() returns Branch.getInstance() through the module.
 */
public final class BranchFactory implements Factory {

    private final AppModule module;

    public BranchFactory(AppModule module) {
        this.module = module;
    }

    public static BranchFactory create(AppModule module) {
        return new BranchFactory(module);
    }

    public static Branch provideBranch(AppModule module) {
        // Throws NullPointerException if the module's provider returns null, instead of handing
        // null on to callers.
        return Preconditions.checkNotNullFromProvides(module.provideBranch());
    }

    @Override
    public Branch get() {
        return provideBranch(module);
    }
}
