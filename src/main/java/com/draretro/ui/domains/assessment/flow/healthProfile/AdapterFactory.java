/*
 * Dagger factory that hands out the health profile list adapter made by the module. get, create
 * and provideAdapter all lead to the module's provideAdapter, and a null from it is rejected with
 * an exception instead of being returned.
 */
package com.draretro.ui.domains.assessment.flow.healthProfile;

import com.draretro.ui.domains.assessment.flow.healthProfile.list.HealthProfileAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdapterFactory implements Factory {
  private final HealthProfileFragmentModule module;

  public AdapterFactory(HealthProfileFragmentModule module) {
    this.module = module;
  }

  @Override
  public HealthProfileAdapter get() {
    return provideAdapter(module);
  }

  public static AdapterFactory create(HealthProfileFragmentModule module) {
    return new AdapterFactory(module);
  }

  public static HealthProfileAdapter provideAdapter(HealthProfileFragmentModule instance) {
    // The module's result is passed through Preconditions.e before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideAdapter());
  }
}
