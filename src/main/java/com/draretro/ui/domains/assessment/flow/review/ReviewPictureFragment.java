/*
 * Abstract base for a screen that shows a captured or chosen picture and can send the user back to
 * the camera. onCreate reads an optional three-part position from the arguments, onViewCreated
 * gets the AssessmentViewModel, and onResume loads the file at imagePath with a spinner shown
 * until loading ends. launchCamera asks the view model for camera permission. If granted, it
 * starts CameraActivity with folder, origin, manual and tip flags plus the position, then finishes
 * the host; otherwise it shows a permission dialog.
 */
package com.draretro.ui.domains.assessment.flow.review;

import com.draretro.R;
import richtext.TypefaceProvider;

import app.base.BaseFragment;

import app.auth.ApiError;
import app.auth.UseCaseCallback;

import app.colors.Location2;

import analytics.AnalyticsTracker;

import data.tracking.TrackEventRepository;
import data.tracking.TrackEventRequestModel;

import app.imagestore.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.ui.domains.camera.CameraActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import assessment.AssessmentViewModel;

import java.io.File;

public abstract class ReviewPictureFragment extends BaseFragment {

  public static final String TAG2 = ReviewPictureFragment.class.getSimpleName();

  protected String imagePath;
  protected Location2 fromWhere;
  protected Boolean isFromGallery;

  protected String photoId;
  /**
   * Starts at -1 and is passed to the camera as folder_id without any check.
   */
  protected  int folderId = -1;

  protected boolean fromCases;

  @BindView(R.id.review_picture_iv)
  ImageView mReviewPictureIv;
  @BindView(R.id.image_loading_pb)
  ProgressBar mImageLoadingPb;

  /**
   * Boxed so that null means no position came in the arguments; the three are only used together.
   */
  protected  Double coordinateX;
  protected  Double coordinateY;
  protected Integer coordinateZ;

  private AssessmentViewModel viewModel;
  protected int caseId = -1;

  public TypefaceProvider fontProvider;
  public NetworkApiProviderInterface networkApiProvider;
  public PersistenceProviderInterface persistenceProvider;
  public TrackEventRepository photoUploader;
  public AnalyticsTracker permissions;

  /**
   * Does nothing when the fragment is not attached to an activity.
   */
  protected void finishHost() {
    if (getActivity() == null) {
      return;
    }
    getActivity().finish();
  }

  private void openCameraScreen(final AppCompatActivity activity, final boolean manual, final boolean permissionGranted) {
    if (permissionGranted) {
      final Intent openCameraIntent = new Intent(activity, CameraActivity.class);

      Bundle extras = new Bundle();
      extras.putInt("folder_id", folderId);
      if (fromCases) {
        extras.putBoolean("kFromCases", true);
      }
      extras.putParcelable("kFromToWhereObject", fromWhere);
      extras.putBoolean("kManual", manual);

      Bundle arguments = getArguments();
      // Read from this fragment's arguments and passed on unchanged, and false when there are no
      // arguments or no such key.
      boolean hidePhotoTips = arguments != null && arguments.getBoolean("only_manual_photo", false);
      extras.putBoolean("only_manual_photo", hidePhotoTips);

      // All three values are forwarded or none are, matching how onCreate reads them.
      if (coordinateX != null && coordinateY != null && coordinateZ != null) {
        extras.putDouble("coordinate_x", coordinateX);
        extras.putDouble("coordinate_y", coordinateY);
        extras.putInt("coordinate_z", coordinateZ);
      }

      openCameraIntent.putExtras(extras);
      activity.startActivity(openCameraIntent);

      // Finishing the host keeps this review screen from staying beneath the camera.
      activity.finish();
    } else {
      // Permission Denied
      AppUtils.showPermissionDialog(activity, null, permissions);
    }
  }

  public void launchCamera(final boolean manual) {
    // The host must be an AppCompatActivity or this cast throws. It is captured here so the
    // permission callback does not have to call getActivity again.
    final AppCompatActivity activity = (AppCompatActivity)getActivity();
    if (activity == null) {
      return;
    }

    // viewModel is only set in onViewCreated, so this must not be called before the view exists.
    viewModel.checkCameraPermission((granted) -> openCameraScreen(activity, manual, granted));
  }

  /**
   * Builds a request from the date string, note and id, with null as the fourth value, and sends
   * it through photoUploader. Neither outcome changes the screen.
   */
  public void submitPhoto(String dateTakenString, String note, int photoId) {
    TrackEventRequestModel submitPhotoRequestModel = new TrackEventRequestModel(dateTakenString, note, photoId, null);
    photoUploader.sendEvent(submitPhotoRequestModel,
        new UseCaseCallback<TrackEventRepository.Success>() {
          @Override
          public void onSuccess(TrackEventRepository.Success success) {
          }

          @Override
          public void onError(ApiError error) {
          }
        });
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Each key is checked first because getDouble returns 0.0 for a missing key, which would look
    // like a real position.
    if (getArguments() != null
        && getArguments().containsKey("coordinate_x")
        && getArguments().containsKey("coordinate_y")
        && getArguments().containsKey("coordinate_z")) {
      coordinateX = getArguments().getDouble("coordinate_x");
      coordinateY = getArguments().getDouble("coordinate_y");
      coordinateZ = getArguments().getInt("coordinate_z");
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // imagePath must be set before onResume, since new File(null) throws NullPointerException.
    final java.io.File image = new File(imagePath);

    mImageLoadingPb.setVisibility(View.VISIBLE);

    // Removes Picasso's cached copy of this file, so a photo retaken to the same path is shown
    // fresh instead of the older image.
    Picasso.get().invalidate(image);
    Picasso.get()
            .load(image)
            .error(R.drawable.review_picture_error)
            .fit()
            .centerInside()
            .into(mReviewPictureIv, new Callback() {
              // Both outcomes hide the spinner, and on failure the error drawable takes the
              // picture's place; INVISIBLE keeps the spinner's layout space.
              @Override public void onSuccess() {
                mImageLoadingPb.setVisibility(View.INVISIBLE);
              }

              @Override public void onError(Exception e) {
                mImageLoadingPb.setVisibility(View.INVISIBLE);
              }
            });
  }

  @Override
  public void onViewCreated(final @NonNull View view, final @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Scoped to this fragment, so the same model is returned across configuration changes of this
    // fragment.
    viewModel = ViewModelProviders.of(this).get(AssessmentViewModel.class);
  }

}
