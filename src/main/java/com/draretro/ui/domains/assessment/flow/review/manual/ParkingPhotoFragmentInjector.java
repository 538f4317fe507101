/*
 * Assigns ParkingPhotoFragment's two injected dependencies straight to its fields. This works only
 * because those fields are package-visible and these helpers live in the same package.
 */
package com.draretro.ui.domains.assessment.flow.review.manual;

import eltanix.CreateParkedAnalysisUseCase;

import app.analysis2.AnalysisPresenter;

import dagger.MembersInjector;

public abstract class ParkingPhotoFragmentInjector implements MembersInjector {
  public static void injectParkingController(ParkingPhotoFragment instance,
      AnalysisPresenter parkingController) {
    instance.parkingController = parkingController;
  }

  public static void injectAnalysisService(ParkingPhotoFragment instance,
      CreateParkedAnalysisUseCase analysisService) {
    instance.analysisService = analysisService;
  }
}
