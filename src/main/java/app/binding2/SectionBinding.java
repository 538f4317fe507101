/*
 * Abstract section binding that holds a content layout, a row layout, title and subtitle texts and
 * an included ShimmerBaseBinding, all passed in by a subclass. It also holds two bindable click
 * listeners whose setters the subclass implements. Compared with ClickableRowBinding, the title
 * and subtitle text types are swapped and the included binding is added.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;
import app.binding2.ShimmerBaseBinding;

public abstract class SectionBinding extends ViewDataBinding {

	@NonNull
	public final LinearLayout contentLayout;

	@Bindable
	protected View.OnClickListener firstClickListener;

	@NonNull
	public final ConstraintLayout rowLayout;

	@Bindable
	protected View.OnClickListener secondClickListener;

	@NonNull
	public final OpenSansBoldTextView subtitleText;

	@NonNull
	public final OpenSansTextView titleText;

	@NonNull
	public final ShimmerBaseBinding includedBinding;

	/**
	 * Subclasses pass views in this order, ending with the included binding.
	 */
	protected SectionBinding(@Nullable Object _bindingComponent, @NonNull View _root,
			int _localFieldCount, @NonNull LinearLayout contentLayout,
			@NonNull OpenSansTextView titleText,
			@NonNull com.draretro.ui.components.OpenSansBoldTextView subtitleText,
			@NonNull ConstraintLayout rowLayout, @NonNull ShimmerBaseBinding includedBinding) {
		super(_bindingComponent, _root, _localFieldCount);
		this.contentLayout = contentLayout;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.rowLayout = rowLayout;
		this.includedBinding = includedBinding;
	}

	public abstract void setFirstClickListener(@Nullable View.OnClickListener FirstClickListener);

	public abstract void setSecondClickListener(@Nullable View.OnClickListener SecondClickListener);
}
