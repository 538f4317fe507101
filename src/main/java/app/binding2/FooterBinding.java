/*
 * Abstract binding for the footer layout that exposes its four views and offers inflate helpers.
 * Both helpers end in inflateInternal with R.layout.footer, no parent and attachToRoot false, so
 * the returned root is not attached to any hierarchy. The one-argument helper fills in
 * DataBindingUtil's default component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;

public abstract class FooterBinding extends ViewDataBinding {

	/**
	 * Typed as a bold text view even though it is named as a button.
	 */
	@NonNull
	public final OpenSansBoldTextView actionButton;

	@NonNull
	public final OpenSansBoldButton footerButton;

	@NonNull
	public final android.widget.TextView subtitleText;

	@NonNull
	public final android.widget.TextView titleText;

	protected FooterBinding(@Nullable Object _bindingComponent, @NonNull View _root,
			int _localFieldCount, @NonNull android.widget.TextView titleText,
			@NonNull com.draretro.ui.components.OpenSansBoldTextView actionButton,
			@NonNull android.widget.TextView subtitleText,
			@NonNull com.draretro.ui.components.OpenSansBoldButton footerButton) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleText = titleText;
		this.actionButton = actionButton;
		this.subtitleText = subtitleText;
		this.footerButton = footerButton;
	}

	@NonNull
	public static FooterBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static FooterBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// With a null parent the inflated root is not attached, so the caller must add it to a
		// view group itself.
		return ViewDataBinding.<FooterBinding>inflateInternal(inflater, R.layout.footer, null, false, component);
	}
}
