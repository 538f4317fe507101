/*
 * Abstract base for a clickable row layout. It holds the four views a subclass passes in and two
 * bindable click listeners whose setters the subclass implements. In ClickableRowImplBinding the
 * first listener goes to contentLayout and the second to titleText.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public abstract class ClickableRowBinding extends ViewDataBinding {

	@NonNull
	public final android.widget.LinearLayout contentLayout;

	/**
	 * Written only through the subclass's setter and read by its executeBindings.
	 */
	@Bindable
	protected View.OnClickListener firstClickListener;

	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout rowLayout;

	@Bindable
	protected View.OnClickListener secondClickListener;

	@NonNull
	public final OpenSansTextView subtitleText;

	@NonNull
	public final OpenSansBoldTextView titleText;

	/**
	 * Subclasses must pass views in this parameter order, which differs from the field declaration
	 * order.
	 */
	protected ClickableRowBinding(@Nullable Object _bindingComponent, @NonNull View _root,
			int _localFieldCount,
			@NonNull com.draretro.ui.components.OpenSansBoldTextView titleText,
			@NonNull android.widget.LinearLayout contentLayout,
			@NonNull com.draretro.ui.components.OpenSansTextView subtitleText,
			@NonNull androidx.constraintlayout.widget.ConstraintLayout rowLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleText = titleText;
		this.contentLayout = contentLayout;
		this.subtitleText = subtitleText;
		this.rowLayout = rowLayout;
	}

	public abstract void setFirstClickListener(@Nullable View.OnClickListener firstClickListener);

	public abstract void setSecondClickListener(@Nullable View.OnClickListener secondClickListener);
}
