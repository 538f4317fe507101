/*
 * Shows a permission or reminder prompt whose texts, image and requested permission are chosen by
 * an integer type. The factory methods put the type, and for the plain variant a request code,
 * into the arguments. onCreate reads them back and picks the theme, and onCreateView binds the
 * views and fills them through updateContent. The button handlers close the prompt and then either
 * call the supplied callbacks or ask the system for the permission that updateContent stored.
 */
package com.draretro.ui.components.permissions;

import com.draretro.R;
import callbacks.NegativeCallback;
import callbacks.PositiveCallback;

import analytics.AnalyticsTracker;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draretro.infrastructure.DrareTroApp;

public class PermissionDialogFragment extends DialogFragment {

  // Params
  private int permissionType;
  /**
   * Request code the system hands back with the permission result; it is 0 for prompts made by
   * newInstanceWithCallbacks.
   */
  private int permissionCode;
  /**
   * The callbacks are kept in fields only, not in the arguments bundle, so a recreated prompt of
   * type 5 closes.
   */
  private NegativeCallback negativeCallback;
  private PositiveCallback positiveCallback;

  /**
   * Set by updateContent only for types 2 and 3; while it is null, the positive button requests
   * nothing.
   */
  private String permission = null;

  /**
   * Milliseconds since the epoch, taken anew each time onCreate runs, including after recreation.
   */
  private long createdAt;

  /**
   * Package-private so that PermissionDialogInjector.injectPresenter can assign it.
   */
  AnalyticsTracker presenter;

  @BindView(R.id.header_view) View headerView;
  @BindView(R.id.permission_positive_button) Button positiveButton;
  @BindView(R.id.permission_negative_button) TextView negativeButton;
  @BindView(R.id.permission_title) TextView title;
  @BindView(R.id.permission_description) TextView description;
  @BindView(R.id.permission_image) AppCompatImageView image;
  @BindView(R.id.extra_space) View extraSpace;
  @BindView(R.id.permission_card) CardView card;

  /**
   * Creates a prompt that requests a system permission; permissionType selects the content in
   * updateContent, and permissionCode goes to requestPermissions.
   */
  public static PermissionDialogFragment newInstance(int permissionType, int permissionCode) {
    Bundle args = new Bundle();

    args.putInt("PermissionType", permissionType);
    args.putInt("PermissionCode", permissionCode);

    PermissionDialogFragment fragment = new PermissionDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public static PermissionDialogFragment newInstanceWithCallbacks(
      PositiveCallback positiveCallback, NegativeCallback negativeCallback) {
    Bundle args = new Bundle();

    // Type 5 stores no permission, so its buttons act only through the callbacks.
    args.putInt("PermissionType", 5);

    PermissionDialogFragment fragment = new PermissionDialogFragment();
    fragment.setArguments(args);

    fragment.positiveCallback = positiveCallback;
    fragment.negativeCallback = negativeCallback;

    return fragment;
  }

  /**
   * Runs from onCreateView after binding; any other type, including the 0 default, leaves the
   * layout's own texts and image in place.
   */
  private void updateContent(int permissionType) {
    switch (permissionType) {
      case 2:
          title.setText(getString(R.string.permission_uv_location_title));
          description.setText(getString(R.string.permission_uv_location_description));
          positiveButton.setText(getString(R.string.permission_location_enable));
          negativeButton.setText(getString(R.string.permission_not_now));
          negativeButton.setVisibility(View.VISIBLE);
          extraSpace.setVisibility(View.GONE);
          image.setImageResource(R.drawable.ic_permission_uv_location);
          // Only coarse location is asked for, not fine location.
          permission = Manifest.permission.ACCESS_COARSE_LOCATION;
          break;

      case 3:
          title.setText(getString(R.string.permission_camera_title));
          description.setText(getString(R.string.permission_camera_description));
          positiveButton.setText(getString(R.string.permission_camera_allow));
          negativeButton.setText(getString(R.string.permission_not_now));
          negativeButton.setVisibility(View.VISIBLE);
          extraSpace.setVisibility(View.GONE);
          image.setImageResource(R.drawable.ic_permission_camera);
          permission = Manifest.permission.CAMERA;
          break;

      // Same texts as type 5 but a different image, and no callbacks and no permission, so the
      // positive button only closes the prompt.
      case 4:
          title.setText(getString(R.string.reminders_title));
          description.setText(getString(R.string.permission_reminders_description));
          positiveButton.setText(getString(R.string.permission_reminders_allow));
          negativeButton.setText(getString(R.string.permission_no_thanks));
          negativeButton.setVisibility(View.VISIBLE);
          extraSpace.setVisibility(View.GONE);
          image.setImageResource(R.drawable.ic_permission_notifications);
          break;

      case 5:
          title.setText(getString(R.string.reminders_title));
          description.setText(getString(R.string.permission_reminders_description));
          positiveButton.setText(getString(R.string.permission_reminders_allow));
          negativeButton.setText(getString(R.string.permission_no_thanks));
          negativeButton.setVisibility(View.VISIBLE);
          extraSpace.setVisibility(View.GONE);
          image.setImageResource(R.drawable.ic_permission_reminders);
          break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Inject dependencies
    DrareTroApp.getInstance().getAppComponent().injectPermissionDialog(this);

    // Track creation time
    createdAt = System.currentTimeMillis();

    // Get params
    if (getArguments() != null) {
      // A missing key falls back to 0, which has no case in updateContent.
      permissionType = getArguments().getInt("PermissionType", 0);
      permissionCode = getArguments().getInt("PermissionCode", 0);
    }

    // Choose the dialog theme
    if (permissionType == 6) {
      // setStyle takes effect only before the dialog is built, which is why it runs here in
      // onCreate.
      setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_PermissionDialog_Opaque);
    } else {
      setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_PermissionDialog);
    }

    // A prompt from newInstanceWithCallbacks that the system recreates has lost its callbacks, so
    // it closes instead of offering buttons whose choice would reach no one.
    if (permissionType == 5 && positiveCallback == null) {
      // setShowsDialog(false) stops a dialog from being built for the closed prompt, and the
      // state-loss variant lets the dismissal commit even if the host's state is already saved.
      setShowsDialog(false);
      dismissAllowingStateLoss();
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Inflate layout
    View view = inflater.inflate(R.layout.dialog_permission, container, false);

    // Inject views
    ButterKnife.bind(this, view);

    // Update dialog view
    updateContent(permissionType);

    // Elevations are in pixels; the image at 15 sits above the card at 10, so it is drawn on top
    // where they overlap.
    ViewCompat.setElevation(image, 15);
    ViewCompat.setElevation(card, 10);

    return view;
  }

  /**
   * The callback runs before dismiss; a prompt without a callback only closes.
   */
  @OnClick(R.id.permission_negative_button)
  void onNegativeButtonClick() {

    // Negative callback
    if (negativeCallback != null) {
      negativeCallback.onNegativeClick();
    }

    // Close the dialog
    dismiss();
  }

  /**
   * Dismisses first, then calls the positive callback if one is set; otherwise, if updateContent
   * stored a permission, it requests it from the host activity under permissionCode.
   */
  @OnClick(R.id.permission_positive_button)
  void onPositiveButtonClick() {

    // Close the dialog
    dismiss();

    // Positive callback
    if (positiveCallback != null) {
      positiveCallback.onPositiveClick();
    } else if (permission != null) {
      // Get the permission
      String[] permissionArray = new String[] {permission};
      // Request it
      ActivityCompat.requestPermissions(getActivity(), permissionArray, permissionCode);
    }
  }
}
