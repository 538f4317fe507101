/*
 * Uploads the reviewed picture as a parked analysis, then hands the new analysis to the presenter
 * so the assessment can go on. onCreate injects the presenter and the use case, builds the
 * navigator, and reads the picture path and an optional folder id from the arguments.
 * submitParkedPhoto builds the multipart request. Its success callback stores the returned id in
 * caseId, and then proceedAfterUpload branches on folderId. Subclasses supply the layout and
 * buttons, and they can also build a manual analysis request from the same picture and device
 * data. Pending presenter work is cancelled on pause.
 */
package com.draretro.ui.domains.assessment.flow.review.manual;

import com.draretro.R;
import eltanix.CreateManualAnalysisUseCase.ManualAnalysisRequest;
import eltanix.CreateParkedAnalysisUseCase;

import app.analysis2.AnalysisPresenter;
import app.analysis2.AssessmentNavigator;
import app.analysis2.AssessmentNavigator;
import app.auth.ApiError;
import app.auth.UseCaseCallback;
import app.dialogs.PopupCallback;
import app.format.DateFormats;
import app.imagestore.AppUtils;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.base.dialogs.GeneralPopup;
import com.draretro.ui.domains.assessment.flow.review.ReviewPictureFragment;

import java.io.File;
import java.util.Date;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Base fragment that uploads a parked picture and continues the assessment flow.
 */
public abstract class ParkingPhotoFragment extends ReviewPictureFragment {

  @Inject
  AnalysisPresenter parkingController;

  @Inject
  CreateParkedAnalysisUseCase analysisService;

  /**
   * Built in onCreate from the host activity and passed to the presenter for navigation; it is
   * null before onCreate runs.
   */
  private AssessmentNavigator uiHelper;

  /**
   * Builds the multipart image part from the picture file.
   */
  private MultipartBody.Part createPhotoPart() {
    // imagePath must already be set, and onCreate sets it from the kPicturePath argument. The part
    // is sent under the form field name image, using the file's own name.
    File file = new File(imagePath);
    RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
    return MultipartBody.Part.createFormData("image", file.getName(), fileRequestBody);
  }

  /**
   * Request to upload a parked picture.
   */
  protected void submitParkedPhoto() {
    permissions.trackParkPhoto();
    showProgressWithText(getString(R.string.review_saving_picture));

    CreateParkedAnalysisUseCase.ParkedAnalysisRequest request = buildAnalysisRequest();
    analysisService.execute(request, new UseCaseCallback<CreateParkedAnalysisUseCase.ParkedAnalysisResult>() {
      @Override
      public void onSuccess(CreateParkedAnalysisUseCase.ParkedAnalysisResult result) {
        dismissProgress();
        // caseId must be set before proceedAfterUpload runs, because both presenter calls pass it
        // on.
        caseId = result.getAnalysis().getAnalysisId();
        proceedAfterUpload();
      }

      @Override
      public void onError(ApiError error) {
        dismissProgress();
        // A failure only shows the generic error popup, with no callback. The user stays on this
        // screen and can tap save again.
        showPopup(R.layout.popup_error, null);
      }
    });
  }

  /**
   * Continues with the uploaded analysis, either as a new spot or inside the existing folder.
   */
  protected void proceedAfterUpload() {
    // A folderId of -1 starts a new study at the stored coordinates. Any other value adds the
    // analysis to that existing folder.
    if (folderId == -1)
      parkingController.startSecondaryStudy(caseId, coordinateX, coordinateY, coordinateZ, uiHelper, true);
    else
      parkingController.startSecondaryAnalysisUpdate(caseId, folderId, uiHelper);
  }

  /**
   * Build an analysis request object.
   */
  protected CreateParkedAnalysisUseCase.ParkedAnalysisRequest buildAnalysisRequest() {
    MultipartBody.Part photoBody = createPhotoPart();
    // The timestamp is formatted when the request is built, so it reflects the moment of upload
    // rather than the moment of capture.
    String currentDate = DateFormats.dateTimeFormat.format(new Date());
    return new CreateParkedAnalysisUseCase.ParkedAnalysisRequest(
        photoBody, currentDate,
        DrareTroApp.currentLocale.getCountry(), "android",
        AppUtils.getDeviceId(),
        android.os.Build.MANUFACTURER,
        android.os.Build.MODEL,
        "6.36.0");
  }

  /**
   * Build a manual analysis request.
   */
  protected ManualAnalysisRequest buildPurchaseRequest() {
    // Carries the same picture, timestamp, country, platform and device fields as
    // buildAnalysisRequest, only wrapped in the manual request type.
    MultipartBody.Part photoBody = createPhotoPart();
    String currentDate = DateFormats.dateTimeFormat.format(new Date());
    return new ManualAnalysisRequest(
        photoBody, currentDate,
        DrareTroApp.currentLocale.getCountry(), "android",
        AppUtils.getDeviceId(),
        Build.MANUFACTURER,
        Build.MODEL,
        "6.36.0");
  }

  /**
   * Show a generic popup with the given id.
   */
  protected void showPopup(int popupId, PopupCallback callback) {
    Activity activity = getActivity();
    // A detached fragment has no activity, so the popup is silently dropped. The host must be a
    // BaseActivity for the cast below.
    if (activity == null)
      return;

    GeneralPopup popup = GeneralPopup.createDefault(popupId, callback);
    ((BaseActivity) getActivity()).showPopup(popup);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection must come before anything that uses parkingController or analysisService.
    DrareTroApp.getInstance().getAppComponent().injectParkingPhoto(this);

    uiHelper = new AssessmentNavigator((BaseActivity) getActivity());
    imagePath = getArguments().getString("kPicturePath");
    fromWhere = getArguments().getParcelable("kFromToWhereObject");
    // folderId is overwritten only when the argument is present; otherwise it keeps the value it
    // inherits from the base fragment.
    if (getArguments().containsKey("folder_id"))
      folderId = getArguments().getInt("folder_id");
  }

  @Override
  public void onPause() {
    super.onPause();
    // Cancels outstanding presenter work when the fragment leaves the foreground. The null check
    // covers a pause that happens before injection.
    if (parkingController != null) {
      parkingController.cancelAll();
    }
  }
}
