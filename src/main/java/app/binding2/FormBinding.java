/*
 * Abstract binding for a form layout with email, password and confirm inputs, an agree checkbox, a
 * submit button and three text views. It stores the views a subclass passes in and holds a
 * bindable TermsViewModel whose setter the subclass implements. It has no behavior of its own
 * beyond keeping these references.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;

import app.insurers.TermsViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

import androidx.databinding.ViewDataBinding;

public abstract class FormBinding extends ViewDataBinding {

	@NonNull
	public final AppCompatCheckBox agreeCheckBox;

	@NonNull
	public final com.draretro.ui.components.OpenSansBoldButton submitButton;

	@NonNull
	public final OpenSansTextView titleText;

	@NonNull
	public final OpenSansTextView subtitleText;

	@NonNull
	public final OpenSansBoldTextView headerText;

	/**
	 * Each TextInputEditText is kept beside a TextInputLayout with the same prefix: email,
	 * password or confirm.
	 */
	@NonNull
	public final TextInputEditText emailInput;

	@NonNull
	public final TextInputLayout emailLayout;

	@NonNull
	public final TextInputEditText confirmInput;

	@NonNull
	public final TextInputLayout confirmLayout;

	@NonNull
	public final TextInputEditText passwordInput;

	@NonNull
	public final TextInputLayout passwordLayout;

	/**
	 * Null until the subclass's setViewModel stores a value.
	 */
	@Bindable
	protected TermsViewModel viewModel;

	/**
	 * Subclasses must follow this order exactly. titleText and subtitleText share a type, as do
	 * the three input pairs, so swapped arguments would still compile.
	 */
	protected FormBinding(@Nullable Object _bindingComponent, @NonNull View _root,
			int _localFieldCount,
			@NonNull com.draretro.ui.components.OpenSansBoldButton submitButton,
			@NonNull AppCompatCheckBox agreeCheckBox,
			@NonNull com.draretro.ui.components.OpenSansTextView titleText,
			@NonNull com.draretro.ui.components.OpenSansTextView subtitleText,
			@NonNull com.google.android.material.textfield.TextInputEditText emailInput,
			@NonNull com.google.android.material.textfield.TextInputLayout emailLayout,
			@NonNull OpenSansBoldTextView headerText,
			@NonNull com.google.android.material.textfield.TextInputEditText passwordInput,
			@NonNull com.google.android.material.textfield.TextInputLayout passwordLayout,
			@NonNull com.google.android.material.textfield.TextInputEditText confirmInput,
			@NonNull com.google.android.material.textfield.TextInputLayout confirmLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.submitButton = submitButton;
		this.agreeCheckBox = agreeCheckBox;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.emailInput = emailInput;
		this.emailLayout = emailLayout;
		this.headerText = headerText;
		this.passwordInput = passwordInput;
		this.passwordLayout = passwordLayout;
		this.confirmInput = confirmInput;
		this.confirmLayout = confirmLayout;
	}

	public abstract void setViewModel(@Nullable TermsViewModel viewModel);
}
