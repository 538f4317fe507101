/*
 * Shows and edits the signed-in user's profile: first and last name, gender radio buttons,
 * birthdate, email and picture. On create it reads the stored auth and users, fills the form from
 * the first stored user, and refetches the profile from the network, saving the result back to
 * persistence. A new picture comes either from the camera, written into a fixed temp file, or from
 * a picker or gallery, copied into a local file; either way its path is kept in imagePath. Saving
 * runs two requests in order: a multipart image upload first, then, only if that succeeds and the
 * first name is filled, the profile update, after whose success the screen closes.
 */
package com.draretro.ui.domains.settings.account;

import com.draretro.R;
import analytics.AnalyticsElement;
import analytics.AnalyticsEventType;
import analytics.AnalyticsTracker;
import analytics.ButtonId;
import analytics.ButtonMetaData;
import analytics.ScreenCode;

import tracking.AnalyticsViewModel;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draretro.data.model.AuthenticationResponse;
import com.draretro.data.model.Picture;
import com.draretro.data.model.User;
import com.draretro.data.network.AbstractNetworkApiProviderObserver;
import com.draretro.data.network.NetworkApiProviderCall;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.base.dialogs.GeneralPopup;
import com.draretro.ui.domains.generic.splash.SplashActivity;
import com.draretro.ui.domains.onboarding.signup.ConfirmEmailDialogFragment;

import ui.dialog.BirthdatePickerDialog;

import app.imagestore.AppUtils;
import app.imagestore.DateUtils;

import app.format.DateFormats;

import imageloading.ImageLoader;

import assessment.AssessmentViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AccountDetailsActivity extends BaseActivity implements BirthdatePickerDialog.OnDateSelectedListener {
    @BindView(R.id.account_email)
    TextView emailTv;
    @BindView(R.id.account_birthdate)
    TextView dateOfBirthInput;
    @BindView(R.id.account_birthdate_container)
    View birthdayContainer;
    @BindView(R.id.account_gender_male)
    RadioButton radioButtonMale;
    @BindView(R.id.account_gender_female)
    RadioButton radioButtonFemale;
    @BindView(R.id.account_gender_other)
    RadioButton radioButtonOther;
    @BindView(R.id.account_profile_picture)
    ImageView profilePicture;
    @BindView(R.id.account_edit_profile_picture)
    ImageView editProfilePicture;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.account_first_name)
    EditText firstNameEt;
    @BindView(R.id.account_last_name)
    EditText lastNameEt;
    @BindView(R.id.account_first_name_section)
    LinearLayout firstNameSection;
    @BindView(R.id.account_last_name_section)
    LinearLayout lastNameSection;
    /**
     * Request codes. TAKE_PHOTO is also used as the camera permission request code. Camera and
     * gallery activity results share PICTURE_FROM_DEVICE_CODE, and onActivityResult tells them
     * apart by whether a data uri is present.
     */
    private static final int TAKE_PHOTO = 3;
    private static final int PICTURE_FROM_DEVICE_CODE = 113;
    private static final int STORAGE_PERMISSION_CODE = 4;
    /**
     * Set when a permission grant arrives and consumed once in onResume, which launches the camera
     * or the picker and clears the flag, so one grant gives one launch.
     */
    private boolean cameraPermissionGranted;
    private boolean storagePermissionGranted ;
    /**
     * Kept current by showProfilePicture; showPhotoOptions passes it on to decide whether the
     * remove option appears.
     */
    private boolean hasProfilePicture = false;

    /**
     * The two requests started by the save flow, held so onPause can cancel them.
     */
    private NetworkApiProviderCall imageCall;
    private NetworkApiProviderCall updateCall;
    /**
     * auth is read from persistence in onCreate. The first entry of users fills the form and
     * supplies the profile id for the update.
     */
    private AuthenticationResponse auth;
    private List<User> users;

    /**
     * Local file to send with the next save; null means the upload carries no image part. Camera
     * and picker results set it, and removing the photo clears it.
     */
    private String imagePath;

    /**
     * Set by populateFields. It stays null until the first stored user loads, and showBirthdate
     * dereferences it.
     */
    private User user;

    AnalyticsTracker analytics;

    Context context;

    NetworkApiProviderInterface networkApi;

    private AssessmentViewModel profileViewModel;

    private AnalyticsViewModel analyticsViewModel;

    /**
     * Registered when the activity is constructed, as result launchers must be registered before
     * it starts. It hands the photo picker's uri, or null on cancel, to handleImageUri.
     */
    private final ActivityResultLauncher<androidx.activity.result.PickVisualMediaRequest> imagePickerLauncher = registerForActivityResult(
            new androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia(),
            this::handleImageUri
    );

    /**
     * The isFinishing check avoids showing a fragment on a closing activity. Taking a photo
     * without camera permission only requests it here; the camera then starts from onResume once
     * the grant sets cameraPermissionGranted.
     */
    private void showPhotoOptions() {
        if (isFinishing()) return;
        PhotoOptionsDialogFragment dialogFragment = PhotoOptionsDialogFragment.newInstance(hasProfilePicture);
        dialogFragment.setListener(new PhotoOptionsDialogFragment.PhotoOptionsListener() {
            @Override
            public void onChooseFromGallery() {
                launchImagePicker();
            }

            @Override
            public void onTakePhoto() {
                if (!AppUtils.hasCameraPermission(AccountDetailsActivity.this)) {
                    ActivityCompat.requestPermissions(AccountDetailsActivity.this, new String[]{Manifest.permission.CAMERA}, TAKE_PHOTO);
                } else {
                    launchCamera();
                }
            }

            @Override
            public void onRemovePhoto() {
                // Passes null to showProfilePicture, which also sets hasProfilePicture to false.
                imagePath = null;
                showProfilePicture(null);
            }
        });
        dialogFragment.show(getSupportFragmentManager(), PhotoOptionsDialogFragment.TAG);
    }

    /**
     * Reuses one fixed file and deletes any earlier copy, so each capture starts from an empty
     * file.
     */
    private File createTempImageFile() throws IOException {
        File tempFile = getTempImageDir();
        if (tempFile.exists()) {
            tempFile.delete();
        }
        tempFile.createNewFile();
        return tempFile;
    }

    /**
     * Picked images go to image_picked.jpg beside the camera's image_temp.jpg, so emptying the
     * camera file for a new capture never deletes a picked image.
     */
    private File getPickedImageFile() {
        return new File(getTempImageDir().getParentFile(), "image_picked.jpg");
    }

    /**
     * The FileProvider authority is the package name plus ".provider". It must match a provider
     * declared with that authority, or getUriForFile throws.
     */
    private Uri getTempImageUri() throws IOException {
        File imageFile = createTempImageFile();
        return FileProvider.getUriForFile(this, getPackageName() + ".provider", imageFile);
    }

    /**
     * Returns the path image_temp.jpg inside the app-specific DCIM directory, creating that
     * directory if needed; it does not create the file itself.
     */
    private File getTempImageDir() {
        File imageDirectory = new File(
                String.valueOf(getExternalFilesDir(Environment.DIRECTORY_DCIM)));

        imageDirectory.mkdirs();

        File imageFile = new File(imageDirectory, "image_temp.jpg");
        return imageFile;
    }

    /**
     * Only the first name is required. On failure it also dismisses the progress shown by
     * onSaveButtonClicked, because the save chain ends here.
     */
    private boolean validateForm() {
        if (TextUtils.isEmpty(firstNameEt.getText().toString())) {
            dismissProgress();
            showPopup(GeneralPopup.createWithStyle(R.layout.popup_first_name_required, null, R.style.AccountPopup));
            return false;
        } else {
            return true;
        }
    }

    /**
     * A null uri means the picker was cancelled and nothing changes. The content is copied into
     * a local file so the upload reads a plain path. Copy errors are only logged, and imagePath
     * keeps its earlier value.
     */
    private void handleImageUri(Uri uri) {
        if (uri != null) {
            try {
                File newPicture = getPickedImageFile();
                copyUriToFile(uri, newPicture);
                imagePath = newPicture.getAbsolutePath();
                showProfilePicture(Uri.fromFile(newPicture).toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Callback for the stored-user query; a null or empty list leaves the form blank and user
     * null.
     */
    private void onUsersLoaded(List<User> users) {
        if (users != null && users.size() > 0) {
            populateFields(users.get(0));
        }
    }

    private void onBirthdayClicked(View view) {
        // The current text preselects the picker. It is parsed with the same display format that
        // saveProfile later converts to ISO.
        Date defaultDate = DateUtils.parseDate(dateOfBirthInput.getText().toString(), DateFormats.dateFormat);
        BirthdatePickerDialog.Companion.show(getSupportFragmentManager(), this, defaultDate);
    }

    /**
     * Refetching after the email dialog closes lets refreshProfile detect a newly set unconfirmed
     * email.
     */
    private void onEmailDialogDismissed(DialogInterface dialog) {
        refreshProfile();
    }

    /**
     * On API 33 and above the system photo picker is used, limited to images, and its result goes
     * to handleImageUri. Older versions fall back to an ACTION_PICK chooser whose result arrives
     * in onActivityResult.
     */
    private void launchImagePicker() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            androidx.activity.result.PickVisualMediaRequest request = new androidx.activity.result.PickVisualMediaRequest.Builder()
                    .setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build();
            imagePickerLauncher.launch(request);
        } else {
            launchGalleryIntent();
        }
    }

    /**
     * The camera gets the content uri of a freshly emptied temp file as EXTRA_OUTPUT. Its result
     * is recognised in onActivityResult by PICTURE_FROM_DEVICE_CODE together with a non-empty temp
     * file. A file error is rethrown unchecked.
     */
    private void launchCamera() {
        try {
            Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, getTempImageUri());
            Intent chosenIntent = Intent.createChooser(pictureIntent, getString(R.string.account_choose_picture));
            startActivityForResult(chosenIntent, PICTURE_FROM_DEVICE_CODE);

        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot get access to files dir");
        }
    }

    /**
     * Does nothing until the stored user has loaded.
     */
    private void showEmailChangeDialog() {
        if (user == null) return;
        String currentEmail = user.getEmail();
        DialogFragment dialog = ConfirmEmailDialogFragment.Companion.newInstance(currentEmail);
        // showNow runs the transaction at once, so getDialog already returns the created dialog
        // and the dismiss listener can be attached here; with a plain show the dialog would not
        // exist yet.
        dialog.showNow(getSupportFragmentManager(), ConfirmEmailDialogFragment.class.getSimpleName());

        Dialog dialogView = dialog.getDialog();
        if(dialogView != null) {
            dialogView.setOnDismissListener(dialogInterface -> onEmailDialogDismissed(dialogInterface));
        }
    }

    @OnClick(R.id.account_email)
    void onEmailClick() {
        showEmailChangeDialog();
    }

    private void launchGalleryIntent() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooser = Intent.createChooser(pickPhoto, getString(R.string.account_choose_picture));
        startActivityForResult(chooser, PICTURE_FROM_DEVICE_CODE);
    }

    /**
     * Converts the stored ISO birthdate to the display format; a null or blank value leaves the
     * field unchanged.
     */
    private void showBirthdate() {
        if (user.getBirthdate() != null && !user.getBirthdate().isBlank()) {
            String formattedBirthdate = DateUtils.convertDateFormat(user.getBirthdate(), DateFormats.isoDateFormat, DateFormats.dateFormat);
            dateOfBirthInput.setText(formattedBirthdate);
        }
    }

    /**
     * Fetches the profile with the stored id and token. The app restarts at the splash screen with
     * the task cleared, and this screen finishes, only when a user has loaded and the fetched
     * unconfirmed email is non-null and differs from the loaded one. Example: loaded null, fetched
     * set, so it restarts; both the same, so nothing restarts. In every case the fetched user is
     * saved to persistence.
     */
    private void refreshProfile() {
        networkApi.fetchProfile(auth.getProfile().getProfileId(), auth.getToken(), new AbstractNetworkApiProviderObserver(this) {

            public void handleUser(User updated) {
                if (user != null && updated.getUnconfirmedEmail() != null && !updated.getUnconfirmedEmail().equals(user.getUnconfirmedEmail())) {
                    Intent splashScreenIntent = new Intent(AccountDetailsActivity.this, SplashActivity.class);
                    splashScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    AccountDetailsActivity.this.startActivity(splashScreenIntent);
                    AccountDetailsActivity.this.finish();
                }
                persistenceProvider.saveUser(updated);
            }

            @Override
            public void onSuccess(Object successObject) {
                handleUser((User) successObject);
            }

        });
    }

    /**
     * hasProfilePicture is false for a null or empty path, or for any path containing
     * "profile-placeholder.png". For example, a stored placeholder url keeps the remove option
     * hidden.
     */
    private void showProfilePicture(String path) {
        ImageLoader.loadImage(path, null, true, profilePicture);
        hasProfilePicture = path != null && !path.isEmpty() && !path.contains("profile-placeholder.png");
    }

    /**
     * Second step of saving, run only after the image upload succeeds. The birthdate text is
     * converted from the display format to ISO and sent along with the gender code, the names and
     * the token. Success shows a toast, dismisses progress and closes the screen; failure shows
     * the save error.
     */
    private void saveProfile() {
        if(!validateForm()){
            return;
        }
        String birthdateStr = DateUtils.convertDateFormat(dateOfBirthInput.getText().toString(), DateFormats.dateFormat, DateFormats.isoDateFormat);
        updateCall = networkApi.updateProfile(users.get(0).getProfileId(),
                getSelectedGender(),
                auth.getToken(),
                firstNameEt.getText().toString(),
                lastNameEt.getText().toString(),
                birthdateStr, new AbstractNetworkApiProviderObserver(this) {
                    public void handleUser(User user) {
                        dismissProgress();
                        Toast.makeText(AccountDetailsActivity.this, R.string.account_saved, Toast.LENGTH_LONG)
                                .show();
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable throwable, int statusCode) {
                        super.onFailure(throwable, statusCode);
                        showSaveError();
                    }

                    @Override
                    public void onSuccess(Object object) {
                        handleUser((User) object);
                    }
                });
    }

    private void showSaveError() {
        Toast.makeText(AccountDetailsActivity.this, R.string.account_save_failed, Toast.LENGTH_LONG)
                .show();
        dismissProgress();
    }

    /**
     * Both camera and gallery results arrive under PICTURE_FROM_DEVICE_CODE. Cancelled results are
     * ignored; a camera result without data is the photo written into the temp file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == PICTURE_FROM_DEVICE_CODE
                && (data == null || data.getData() == null) && getTempImageDir().length() > 0) {
            // The camera, given EXTRA_OUTPUT, writes its photo into the temp file and returns no uri.
            imagePath = getTempImageDir().getAbsolutePath();
            showProfilePicture(Uri.fromFile(getTempImageDir()).toString());
        }
        // A gallery result carries a content uri, which is copied into image_picked.jpg just as a
        // picker result is. A result without a uri is handled only by the camera branch above.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case PICTURE_FROM_DEVICE_CODE:
                        if(data.getData() != null) {
                            try {
                                File newPicture = getPickedImageFile();
                                copyUriToFile(data.getData(), newPicture);
                                imagePath = newPicture.getAbsolutePath();
                                showProfilePicture(Uri.fromFile(newPicture).toString());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        }
    }


    /**
     * Copies in 1 KB chunks until read signals end of stream. Try-with-resources closes both
     * streams even when a read or write throws, and FileOutputStream overwrites any existing
     * destination.
     */
    public void copyUriToFile(Uri sourceUri, File destFile) throws IOException {
        try (InputStream is = getContentResolver().openInputStream(sourceUri);
             OutputStream os = new FileOutputStream(destFile)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_details);
        // Views are bound before injection and before any listener is set. Injection must supply
        // networkApi before refreshProfile uses it, together with the auth read just below.
        ButterKnife.bind(this);
        ((DrareTroApp) getApplicationContext()).getAppComponent().injectAccountDetails(this);
        profileViewModel = ViewModelProviders.of(this).get(AssessmentViewModel.class);
        analyticsViewModel = new ViewModelProvider(this).get(AnalyticsViewModel.class);
        DrareTroApp.getInstance().getAppComponent().inject(analyticsViewModel);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        auth = persistenceProvider.getAuth();
        // The returned list is kept for saveProfile, while onUsersLoaded receives a list and fills
        // the form from it.
        users = persistenceProvider.getAllUsers(this::onUsersLoaded);
        birthdayContainer.setOnClickListener(this::onBirthdayClicked);

        refreshProfile();
        hideKeyboard();

        // Records the screen opening under screen code SET02.
        analyticsViewModel.trackEvent(ScreenCode.SET02, AnalyticsEventType.SCREEN_OPENED, -1, null);
    }

    /**
     * Maps the checked radio button to the numeric code that the update sends. These are the same
     * codes populateFields reads back as the strings "1", "2" and "151". Returns null when no
     * button is checked.
     */
    Integer getSelectedGender() {
        if (radioButtonMale.isChecked()) {
            return 1;
        } else if (radioButtonFemale.isChecked()) {
            return 2;
        } else if (radioButtonOther.isChecked()) {
            return 151;
        } else {
            return null;
        }
    }

    /**
     * Acts only when a view has focus, because the window token comes from that view.
     */
    public void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen without saving.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Both fields hold the latest requests of the save flow, and cancel is called on whichever
        // of them has been started.
        super.onPause();

        //Cancel callbacks here
        if (imageCall != null) {
            imageCall.cancel();
        }
        if (updateCall != null) {
            updateCall.cancel();
        }
    }

    /**
     * Stores the user for showBirthdate and the email dialog, then fills each field only when its
     * value is non-null. A gender code other than the three known ones leaves the radio buttons as
     * they were. The email shown comes from the nested user object.
     */
    public void populateFields(User user) {
        this.user = user;
        showProfilePicture(user.getImageUrl());
        if (user.getFlagGender() != null) {
            if (user.getFlagGender().equals("1")) {
                radioButtonMale.setChecked(true);
            }
            if (user.getFlagGender().equals("2")) {
                radioButtonFemale.setChecked(true);
            }
            if (user.getFlagGender().equals("151")) {
                radioButtonOther.setChecked(true);
            }
        }
        if (user.getFirstName() != null) {
            firstNameEt.setText(user.getFirstName());
        }
        if (user.getLastName() != null) {
            lastNameEt.setText(user.getLastName());
        }
        showBirthdate();
        if (user.getUser().getEmail() != null) {
            emailTv.setText(user.getUser().getEmail());
        }
    }

    @OnClick(R.id.account_profile_picture)
    public void onProfilePictureClicked() {
        showPhotoOptions();
    }

    /**
     * First step of saving: shows progress and tracks the click, then always uploads a multipart
     * image record for the profile, adding the file part only when imagePath is set. Success calls
     * saveProfile; failure shows the save error, so a failed upload also skips the profile update.
     */
    @OnClick(R.id.account_save)
    public void onSaveButtonClicked() {
        showProgress();
        // Reads auth again from persistence instead of using the field set in onCreate.
        AuthenticationResponse auth = persistenceProvider.getAuth();

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image[imageable_id]", Integer.toString(auth.getProfileId()))
                .addFormDataPart("image[imageable_type]", "Profile")
                .addFormDataPart("auth_token", auth.getToken());

        if(imagePath != null) {
            File pictureToUpload = new File(imagePath);
            // The file is sent under its local name, image_temp.jpg or image_picked.jpg.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), pictureToUpload);
            builder = builder.addFormDataPart("image[image]", pictureToUpload.getName(), requestBody);
        }
        ButtonMetaData buttonMetaData = new ButtonMetaData(ButtonId.MY_PROFILE_SAVE.getValue(), AnalyticsElement.MY_PROFILE_SAVE.getValue(), null, null);
        analyticsViewModel.trackEvent(ScreenCode.SET02, AnalyticsEventType.BUTTON_CLICKED, -1, buttonMetaData);

        imageCall = networkApi.createImage(builder.build(), new AbstractNetworkApiProviderObserver(this) {
            public void handlePicture(Picture picture) {
                saveProfile();
            }

            @Override
            public void onFailure(Throwable throwable, int statusCode) {
                super.onFailure(throwable, statusCode);
                showSaveError();
            }

            @Override
            public void onSuccess(Object object) {
                handlePicture((Picture) object);
            }
        });
    }

    @Override
    public void onDateSelected(final long epoch) {
        // Milliseconds are converted to epoch days before formatting
        String formattedDate = org.threeten.bp.LocalDate.ofEpochDay(epoch/86400000L).format(org.threeten.bp.format.DateTimeFormatter.ofPattern("dd MMM yyyy"));
        dateOfBirthInput.setText(formattedDate);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case STORAGE_PERMISSION_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    storagePermissionGranted = true;
                } else {
                    Toast.makeText(this, getResources().getString(R.string.account_storage_permission_denied), Toast.LENGTH_SHORT).show();
                }
                break;
            case TAKE_PHOTO:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cameraPermissionGranted = true;
                } else {
                    Toast.makeText(this, getResources().getString(R.string.device_not_supported), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (cameraPermissionGranted) {
            launchCamera();
            cameraPermissionGranted = false;
        }
        if (storagePermissionGranted) {
            launchImagePicker();
            storagePermissionGranted = false;
        }
    }
}
