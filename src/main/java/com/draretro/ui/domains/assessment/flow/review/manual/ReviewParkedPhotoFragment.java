/*
 * Simple review screen for a parked photo. It inflates its own layout, binds a title and
 * description, maps the save button to the base class's parked upload, and maps the retake button
 * to the camera.
 */
package com.draretro.ui.domains.assessment.flow.review.manual;

import com.draretro.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public class ReviewParkedPhotoFragment extends ParkingPhotoFragment {

  @BindView(R.id.titletext_text_view)
  OpenSansBoldTextView titleTextView;

  @BindView(R.id.description_text_view)
  OpenSansTextView descriptionTextView;

  public ReviewParkedPhotoFragment() {
    // Injects through this class's own component method at construction. The base onCreate injects
    // the shared dependencies later.
    DrareTroApp.getInstance().getAppComponent().injectReviewParked(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Reads the same arguments the base onCreate has just read; folderId again changes only when
    // folder_id is present.
    imagePath = getArguments().getString("kPicturePath");
    fromWhere = getArguments().getParcelable("kFromToWhereObject");
    if (getArguments().containsKey("folder_id"))
      folderId = getArguments().getInt("folder_id");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_review_parked_photo, container, false);
    ButterKnife.bind(this, view);

    return view;
  }

  @OnClick(R.id.save_button)
  public void saveButtonPressed() {
    submitParkedPhoto();
  }

  @OnClick(R.id.retake_button)
  public void retakeButtonPressed() {
    launchCamera(true);
  }
}
