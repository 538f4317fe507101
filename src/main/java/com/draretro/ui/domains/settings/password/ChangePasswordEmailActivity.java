/*
 * Shows a confirmation that a password email was sent, naming the stored user's email, and lets
 * the user close the screen or ask for the email again. onCreate binds the views and injects the
 * providers, then reads the stored authentication, so injection must come before that read. The
 * resend button starts a forgotten-password request for the same email and keeps a handle to it,
 * which onPause cancels.
 */
package com.draretro.ui.domains.settings.password;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draretro.R;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.data.model.ForgotPasswordResponse;
import com.draretro.data.network.AbstractNetworkApiProviderObserver;
import com.draretro.data.network.NetworkApiProviderCall;
import com.draretro.data.network.NetworkApiProviderInterface;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;

public class ChangePasswordEmailActivity extends BaseActivity {

	/**
	 * Read once in onCreate. Its profile's user email feeds both the message and the resend
	 * request, so it must be non-null and have a profile and a user.
	 */
	private AuthenticationResponse authResponse;

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.email_full_text)
	TextView emailFullText;

	NetworkApiProviderInterface networkApiProvider;

	PersistenceProviderInterface persistenceProvider2;

	private NetworkApiProviderCall forgotPasswordCall;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password_email);
		ButterKnife.bind(this);

		((DrareTroApp)getApplicationContext()).getAppComponent().injectChangePasswordEmail(this);

		setSupportActionBar(toolbar);

		final ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null) {
			supportActionBar.setDisplayHomeAsUpEnabled(true);
			supportActionBar.setDisplayShowHomeEnabled(true);
			supportActionBar.setDisplayShowTitleEnabled(false);
		}

		authResponse = persistenceProvider2.getAuth();

		// String.replace swaps every occurrence of the [EMAIL] token for the email. Text without
		// the token is shown unchanged.
		emailFullText.setText(getString(R.string.change_password_email_sent)
				.replace("[EMAIL]", authResponse.getProfile().getUser().getEmail()));
	}

	@OnClick(R.id.done_button)
	public void onDoneButtonPressed() {
		finish();
	}

	@OnClick(R.id.mail_not_received_button)
	public void onMailNotReceivedButtonPressed() {
		// The progress indicator stays up until one of the callbacks dismisses it; a success does
		// nothing more.
		showProgress();
		forgotPasswordCall = networkApiProvider.forgottenPassword(authResponse.getProfile().getUser().getEmail(), new AbstractNetworkApiProviderObserver<ForgotPasswordResponse>(this) {

			@Override
			public void onSuccess(final ForgotPasswordResponse forgotPasswordResponse) {
				handleForgotPasswordResponse(forgotPasswordResponse);
			}

			@Override
			public void onFailure(final Throwable e, final int statusCode) {
				super.onFailure(e, statusCode);
				ChangePasswordEmailActivity.this.dismissProgress();
			}

			private void handleForgotPasswordResponse(final ForgotPasswordResponse forgotPasswordResponse) {
				ChangePasswordEmailActivity.this.dismissProgress();
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The handle is null until the resend button is first pressed, so this check skips the
		// cancel in that case.
		if (forgotPasswordCall!=null)
			forgotPasswordCall.cancel();
	}
}
