/*
 * Assigns each dependency field of ReviewAutomaticPictureFragment directly, with one static setter
 * per @Inject field. The fields are package-private, so these setters can only reach them from
 * this same package. The class is abstract and implements no MembersInjector method itself.
 */
package com.draretro.ui.domains.assessment.flow.review.automatic;

import app.auth2.LogoutUseCase;

import android.content.Context;

import com.braze.Braze;
import com.draretro.data.local.prefs.UserPropertiesTracker;

import dagger.MembersInjector;

public abstract class ReviewAutomaticPictureFragmentInjector  implements MembersInjector<ReviewAutomaticPictureFragment> {
  public static void setBraze(ReviewAutomaticPictureFragment instance, Braze braze) {
    instance.braze = braze;
  }

  public static void setContext(ReviewAutomaticPictureFragment instance, Context context) {
    instance.context = context;
  }

  public static void setAuthManager(ReviewAutomaticPictureFragment instance, LogoutUseCase authManager) {
    instance.authManager = authManager;
  }

  public static void setUserPropertiesTracker(ReviewAutomaticPictureFragment instance,
      UserPropertiesTracker userPropertiesTracker) {
    instance.userPropertiesTracker = userPropertiesTracker;
  }
}
