/*
 * Abstract binding for a pager screen that holds top and bottom ConstraintLayouts, title, subtitle
 * and caption texts, an action button and a ViewPager2, all passed in by a subclass. It declares
 * no bindable variables. PagerScrollBinding is one subclass and only supplies these references.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PagerScreenBinding extends ViewDataBinding {

	@NonNull
	public final com.draretro.ui.components.OpenSansBoldButton actionButton;

	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;

	@NonNull
	public final android.widget.TextView captionText;

	@NonNull
	public final android.widget.TextView subtitleText;

	@NonNull
	public final android.widget.TextView titleText;

	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout topLayout;

	@NonNull
	public final androidx.viewpager2.widget.ViewPager2 viewPager;

	/**
	 * Subclasses pass views in this order: top layout, button, bottom layout, the three texts,
	 * then the pager.
	 */
	protected PagerScreenBinding(@Nullable Object _bindingComponent, @NonNull View _root,
			int _localFieldCount, @NonNull androidx.constraintlayout.widget.ConstraintLayout topLayout,
			@NonNull com.draretro.ui.components.OpenSansBoldButton actionButton,
			@NonNull androidx.constraintlayout.widget.ConstraintLayout bottomLayout,
			@NonNull android.widget.TextView titleText, @NonNull android.widget.TextView subtitleText,
			@NonNull android.widget.TextView captionText,
			@NonNull androidx.viewpager2.widget.ViewPager2 viewPager) {
		super(_bindingComponent, _root, _localFieldCount);
		this.topLayout = topLayout;
		this.actionButton = actionButton;
		this.bottomLayout = bottomLayout;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.captionText = captionText;
		this.viewPager = viewPager;
	}
}
