/*
 * Static setters the component uses to put the adapter and presenter into the fragment's
 * package-private fields; each assigns the value as given, with no null check, and neither depends
 * on the other running first.
 */
package com.draretro.ui.domains.assessment.flow.healthProfile;

import com.draretro.ui.domains.assessment.flow.healthProfile.list.HealthProfileAdapter;
import healthprofile.HealthProfileView;

import dagger.MembersInjector;

public abstract class HealthProfileFragmentMembersInjector implements MembersInjector {
  public static void injectAdapter(HealthProfileFragment instance, HealthProfileAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectPresenter(HealthProfileFragment instance, HealthProfileView presenter) {
    instance.presenter = presenter;
  }
}
