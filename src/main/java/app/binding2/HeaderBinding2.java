/*
 * Abstract binding for the header layout with a title, a bold subtitle and an action button, plus
 * inflate helpers. The three-argument helper adds DataBindingUtil's default component and defers
 * to the four-argument one. That helper inflates R.layout.header through inflateInternal with the
 * caller's parent and attach flag. TitleBinding is a concrete subclass.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public abstract class HeaderBinding2 extends ViewDataBinding {

	@NonNull
	public final com.draretro.ui.components.OpenSansBoldButton actionButton;

	@NonNull
	public final OpenSansBoldTextView subtitleText;

	@NonNull
	public final OpenSansTextView titleText;

	/**
	 * Subclasses pass title, button and subtitle in this order.
	 */
	protected HeaderBinding2(@Nullable Object _bindingComponent, @NonNull View _root,
			int _localFieldCount, @NonNull OpenSansTextView titleText,
			@NonNull com.draretro.ui.components.OpenSansBoldButton actionButton,
			@NonNull OpenSansBoldTextView subtitleText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleText = titleText;
		this.actionButton = actionButton;
		this.subtitleText = subtitleText;
	}

	@NonNull
	public static HeaderBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		// This call runs on every inflate through this overload, and it delegates with the default
		// component.
		return inflate(inflater, root, attachToRoot,
				androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static HeaderBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		// When root is non-null and attachToRoot is true, the inflated view is added to root; with
		// a null root the flag has no effect.
		return ViewDataBinding.<HeaderBinding2>inflateInternal(inflater, R.layout.header, root, attachToRoot, component);
	}
}
