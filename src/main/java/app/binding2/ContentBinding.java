/*
 * Abstract base for the insurer-list content layout. It exposes the seven views a subclass passes
 * to its constructor and a bindable InsurerListViewModel whose setter the subclass implements.
 * ButtonViewModelBinding extends it and, on each rebind, drives rootLayout, itemList, headerText
 * and actionButton from that view model.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.insurers.InsurerListViewModel;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public abstract class ContentBinding extends ViewDataBinding {

	@NonNull
	public final com.draretro.ui.components.OpenSansBoldButton actionButton;

	@NonNull
	public final Barrier barrier;

	@NonNull
	public final OpenSansBoldTextView headerText;

	@NonNull
	public final RecyclerView itemList;

	/**
	 * Written by the subclass's setViewModel and read at the start of each executeBindings; it is
	 * null until set.
	 */
	@Bindable
	protected InsurerListViewModel viewModel;

	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final OpenSansTextView subtitleText;

	@NonNull
	public final OpenSansTextView titleText;

	/**
	 * Subclasses pass views by this parameter order, which is not the field declaration order.
	 */
	protected ContentBinding(@Nullable Object _bindingComponent, @NonNull View _root,
			int _localFieldCount, @NonNull androidx.constraintlayout.widget.Barrier barrier,
			@NonNull com.draretro.ui.components.OpenSansBoldButton actionButton,
			@NonNull ConstraintLayout rootLayout, @NonNull OpenSansTextView titleText,
			@NonNull OpenSansTextView subtitleText, @NonNull RecyclerView itemList,
			@NonNull com.draretro.ui.components.OpenSansBoldTextView headerText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.barrier = barrier;
		this.actionButton = actionButton;
		this.rootLayout = rootLayout;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.itemList = itemList;
		this.headerText = headerText;
	}

	public abstract void setViewModel(@Nullable InsurerListViewModel viewModel);
}
