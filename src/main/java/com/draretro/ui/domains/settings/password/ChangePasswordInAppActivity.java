/*
 * Lets the user whose authentication is stored set a new password. onCreate injects the
 * dependencies and reads that authentication, which supplies the token, profile id or email for
 * every request here. Each edit in either password field revalidates the new password and enables
 * the submit button only when it differs from the current one and passes the strength check.
 * Submitting runs the change-password call, then a profile update that clears the
 * password-change-required flag, then opens home. The forgot link leads to the email confirmation
 * screen, and the logout button leads to onboarding.
 */
package com.draretro.ui.domains.settings.password;

import app.dialogs.ChoiceDialog;

import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;

import app.auth2.LogoutUseCase;

import app.appconfig.StringUtils;

import app.imagestore.AppUtils;

import app.profile.usecase.UpdateProfileUseCase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.draretro.R;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.data.model.ForgotPasswordResponse;
import com.draretro.data.model.User;
import com.draretro.data.network.AbstractNetworkApiProviderObserver;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.data.network.data.changePassword.ChangePasswordRequest;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansButton;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.components.textInput.PasswordInputCard;
import com.draretro.ui.domains.home.HomeActivity;
import com.draretro.ui.domains.onboarding.OnBoardingMainActivity;

import retrofit2.Response;

public class ChangePasswordInAppActivity extends BaseActivity {

	/**
	 * These boolean extras are read in onCreate, and both default to false when absent.
	 */
	private static final String EXTRA_WITH_BACK = "extra_with_back";
	private static final String EXTRA_WITH_LOGOUT = "extra_with_logout";

	/**
	 * Loaded once in onCreate from the persistence provider. Requests assume it has a token, a
	 * profile id and a user email.
	 */
	private AuthenticationResponse authResponse;

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.logout_button)
	OpenSansBoldTextView logoutButton;

	@BindView(R.id.change_password_current_password)
	OpenSansTextView changePasswordCurrentPassword;

	@BindView(R.id.current_password_input)
	PasswordInputCard currentPasswordInput;

	@BindView(R.id.change_password_forgot_password)
	OpenSansTextView changePasswordForgotPassword;

	@BindView(R.id.change_password_new_password)
	OpenSansTextView changePasswordNewPassword;

	@BindView(R.id.new_password_input)
	PasswordInputCard newPasswordInput;

	@BindView(R.id.change_password_action)
	OpenSansButton changePasswordAction;

	/**
	 * Package-private so the injector in this package can assign it. It stays null until the
	 * inject call in onCreate.
	 */
	NetworkApiProviderInterface networkApiProvider;

	PersistenceProviderInterface persistenceProvider3;

	/**
	 * Used in two places: after a change, to clear the password-change-required flag, and, with
	 * the unchanged profile, before the forgot-password request.
	 */
	UpdateProfileUseCase changePasswordUseCase;

	LogoutUseCase logoutUseCase;

	/**
	 * Only the two public factories call this, and each sets exactly one flag. An intent with
	 * neither extra hides the toolbar.
	 */
	private static Intent createIntent(Context context, boolean hasBack, boolean hasLogout) {
		return new Intent(context, ChangePasswordInAppActivity.class)
				.putExtra(EXTRA_WITH_BACK, hasBack)
				.putExtra(EXTRA_WITH_LOGOUT, hasLogout);
	}

	/**
	 * Shows the back arrow and hides the logout button.
	 */
	public static Intent createIntentWithBack(Context context) {
		return createIntent(context, true, false);
	}

	/**
	 * Shows the logout button with no up arrow.
	 */
	public static Intent createIntentWithLogout(Context context) {
		return createIntent(context, false, true);
	}

	/**
	 * Sends the forgotten-password request for the stored email. It expects the caller to have
	 * shown a progress indicator already. Both outcomes dismiss it, and a success also opens the
	 * email confirmation screen on top of this one.
	 */
	public void startForgotPasswordFlow() {
		networkApiProvider.forgottenPassword(authResponse.getProfile().getUser().getEmail(), new AbstractNetworkApiProviderObserver<ForgotPasswordResponse>(this) {

			@Override
			public void onSuccess(final ForgotPasswordResponse forgotPasswordResponse) {
				handleForgotPasswordResponse(forgotPasswordResponse);
			}

			@Override
			public void onFailure(final Throwable e, final int statusCode) {
				super.onFailure(e, statusCode);
				ChangePasswordInAppActivity.this.dismissProgress();
			}

			private void handleForgotPasswordResponse(final ForgotPasswordResponse forgotPasswordResponse) {
				ChangePasswordInAppActivity.this.dismissProgress();
				Intent intent = new Intent(ChangePasswordInAppActivity.this, ChangePasswordEmailActivity.class);
				ChangePasswordInAppActivity.this.startActivity(intent);
			}
		});
	}

	@OnClick(R.id.change_password_action)
	public void onChangePasswordActionButtonPressed() {
		// Progress stays up across the change call and the profile update that follows. Only a
		// failure of either, or the final success, dismisses it.
		showProgress();
		final String oldPassword = currentPasswordInput.getText();
		final String newPassword = newPasswordInput.getText();
		// The old password may be the pending password that updatePasswordFieldVisibility copied
		// in while that field is hidden.
		final ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest(authResponse.getToken(), oldPassword, newPassword);

		// On success the response body is ignored, and the stored profile is passed on so its
		// password-change-required flag can be cleared.
		networkApiProvider.changePassword(authResponse.getProfile().getProfileId(), changePasswordRequest, new AbstractNetworkApiProviderObserver<Response<Void>>(this) {

			@Override
			public void onSuccess(Response<Void> data) {
				handleChangePasswordResponse(data);
			}

			@Override
			public void onFailure(Throwable e, int statusCode) {
				// The status code goes to showErrorDialog together with the general
				// change-password error text.
				super.onFailure(e, statusCode);
				ChangePasswordInAppActivity.this.dismissProgress();
				ChangePasswordInAppActivity.this.showErrorDialog(statusCode, ChangePasswordInAppActivity.this.getString(R.string.change_password_error));
			}

			private void handleChangePasswordResponse(Response data) {
				submitUserChange(ChangePasswordInAppActivity.this, getAuthFromActivity(ChangePasswordInAppActivity.this).getProfile());
			}
		});
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password_in_app);
		ButterKnife.bind(this);

		((DrareTroApp) getApplicationContext()).getAppComponent().injectChangePasswordInApp(this);
		// Injection must come first, because only the inject call sets persistenceProvider3.
		authResponse = persistenceProvider3.getAuth();

		boolean withBack = getIntent().getBooleanExtra(EXTRA_WITH_BACK, false);
		boolean withLogout = getIntent().getBooleanExtra(EXTRA_WITH_LOGOUT, false);

		// Example: createIntentWithBack gives withBack true and withLogout false, so the toolbar
		// shows with an up arrow and no logout button. With neither extra the toolbar is hidden
		// and no action bar is set.
		if (!withBack && !withLogout) {
			toolbar.setVisibility(View.GONE);
		} else {
			toolbar.setVisibility(View.VISIBLE);
			logoutButton.setVisibility(withLogout ? View.VISIBLE : View.GONE);
			setSupportActionBar(toolbar);
			final ActionBar supportActionBar = getSupportActionBar();
			if (supportActionBar != null) {
				supportActionBar.setDisplayHomeAsUpEnabled(withBack);
				supportActionBar.setDisplayShowHomeEnabled(true);
				supportActionBar.setDisplayShowTitleEnabled(false);
			}
		}

		// One watcher serves both fields, so editing the current password also rechecks the new
		// one against it.
		TextWatcher passwordValidationWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				validateNewPassword();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		};
		currentPasswordInput.setCustomTextWatcher(passwordValidationWatcher);
		newPasswordInput.setCustomTextWatcher(passwordValidationWatcher);
	}

	@OnClick
	@Optional
	public void onForgotPasswordTextViewPressed() {
		// The profile update's outcome is ignored. Error and success both go on to the
		// forgot-password request, and the progress indicator stays up.
		showProgress();
		changePasswordUseCase.execute(new UpdateProfileUseCase.UpdateProfileRequest2(authResponse.getProfile()), new UseCaseCallback() {
			@Override
			public void onError(ApiError error) {
				ChangePasswordInAppActivity.this.startForgotPasswordFlow();
			}

			@Override
			public void onSuccess(UseCase.ApiSuccess apiSuccess) {
				onSuccessResponse((UpdateProfileUseCase.UpdateProfileResponse) apiSuccess);
			}

			public void onSuccessResponse(UpdateProfileUseCase.UpdateProfileResponse result) {
				ChangePasswordInAppActivity.this.startForgotPasswordFlow();
			}
		});
	}

	@OnClick(R.id.logout_button)
	public void onLogoutClick() {
		// The positive button only closes the dialog; the negative one logs out.
		ChoiceDialog dialog = ChoiceDialog.newInstance(R.string.change_password_logout_title,
				R.string.change_password_logout_text,
				R.string.check_spot_close_confirm,
				R.string.health_journey_leave,
				new ChoiceDialog.ChoiceListener() {
					@Override
					public void onPositive(ChoiceDialog dialog) {
						dialog.dismiss();
					}

					@Override
					public void onNegative(ChoiceDialog dialog) {
						// Logout success and error are handled the same way: the dialog closes,
						// progress is dismissed, and onboarding replaces this screen. A failed
						// logout still leaves this screen.
						ChangePasswordInAppActivity.this.logoutUseCase.execute(new UseCase.Destination(), new UseCaseCallback() {
							@Override
							public void onError(ApiError error) {
								dialog.dismiss();
								ChangePasswordInAppActivity.this.dismissProgress();
								launchOnBoarding(ChangePasswordInAppActivity.this);
							}

							@Override
							public void onSuccess(UseCase.ApiSuccess apiSuccess) {
								onLogoutSuccess((UseCase.EmptyResult) apiSuccess);
							}

							public void onLogoutSuccess(UseCase.EmptyResult result) {
								dialog.dismiss();
								ChangePasswordInAppActivity.this.dismissProgress();
								launchOnBoarding(ChangePasswordInAppActivity.this);
							}
						});
					}
				});
		dialog.show(getSupportFragmentManager(), ChoiceDialog.TAG);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// The up arrow finishes the screen, and the item is still passed to the superclass.
		if (menuItem.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(menuItem);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the fields match the current pending password each time the
		// screen comes back.
		updatePasswordFieldVisibility();
	}

	private void updatePasswordFieldVisibility() {
		String pendingPassword = DrareTroApp.getInstance().getPendingPassword();

		// A non-blank pending password is placed in the current-password field. That field is then
		// hidden along with its label and the forgot link, so the user enters only the new
		// password. Otherwise all three are shown.
		if (!StringUtils.isBlank(pendingPassword)) {
			currentPasswordInput.setText(pendingPassword);
			changePasswordCurrentPassword.setVisibility(View.GONE);
			currentPasswordInput.setVisibility(View.GONE);
			changePasswordForgotPassword.setVisibility(View.GONE);
		} else {
			changePasswordCurrentPassword.setVisibility(View.VISIBLE);
			currentPasswordInput.setVisibility(View.VISIBLE);
			changePasswordForgotPassword.setVisibility(View.VISIBLE);
		}
	}

	private void showNewPasswordError(String errorMessage) {
		newPasswordInput.setErrorMessage(errorMessage);
		// Disabling the button and making it unclickable both block the submit tap while the error
		// shows.
		changePasswordAction.setEnabled(false);
		changePasswordAction.setClickable(false);
	}

	private void hideNewPasswordError() {
		newPasswordInput.hideError();
		changePasswordAction.setEnabled(true);
		changePasswordAction.setClickable(true);
	}

	private void navigateToOnBoarding() {
		Intent intent = new Intent(ChangePasswordInAppActivity.this, OnBoardingMainActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Changes the passed user before the update. On error only the progress is dismissed and the
	 * user stays here. On success home opens and this screen finishes.
	 */
	private void submitPasswordChange(User user) {
		user.setPasswordChangeRequired(false);
		changePasswordUseCase.execute(new UpdateProfileUseCase.UpdateProfileRequest2(user), new UseCaseCallback() {
			@Override
			public void onError(ApiError error) {
				ChangePasswordInAppActivity.this.dismissProgress();
			}

			@Override
			public void onSuccess(UseCase.ApiSuccess apiSuccess) {
				onSuccessResponse((UpdateProfileUseCase.UpdateProfileResponse) apiSuccess);
			}

			public void onSuccessResponse(UpdateProfileUseCase.UpdateProfileResponse result) {
				ChangePasswordInAppActivity.this.dismissProgress();
				ChangePasswordInAppActivity.this.navigateTo(HomeActivity.class);
				ChangePasswordInAppActivity.this.finish();
			}
		});
	}

	/**
	 * These static helpers forward to instance members, so they can be called with an activity
	 * reference from within this package.
	 */
	static AuthenticationResponse getAuthFromActivity(ChangePasswordInAppActivity activity) {
		return activity.authResponse;
	}

	static void launchOnBoarding(ChangePasswordInAppActivity activity) {
		activity.navigateToOnBoarding();
	}

	static void submitUserChange(ChangePasswordInAppActivity activity, User user) {
		activity.submitPasswordChange(user);
	}

	static void onValidationChanged(ChangePasswordInAppActivity activity) {
		activity.validateNewPassword();
	}

	private void validateNewPassword() {
		final String currentPassword = currentPasswordInput.getText();
		final String newPassword = newPasswordInput.getText();
		// Equality is checked first, so equal fields show the same-password error even when the
		// password is strong; for example, two empty fields are equal and show it. Otherwise
		// AppUtils.isValidPassword decides between clearing the error and showing the
		// weak-password error.
		if(newPassword.equals(currentPassword))
			showNewPasswordError(getString(R.string.change_password_same));
		else {
			if (AppUtils.isValidPassword(newPassword)) {
				hideNewPasswordError();
			} else {
				showNewPasswordError(getString(R.string.change_password_weak));
			}
		}
	}
}
