/*
 * Holds a card's views plus an optional nested ToolbarTitleBinding. A concrete subclass such as
 * CardMessageBinding supplies every view from its mapped slots, and this constructor stores each
 * argument in the matching field by position.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public abstract class CardItemBinding extends ViewDataBinding {

    @NonNull
    public final OpenSansTextView bodyView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final FrameLayout frameView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final OpenSansBoldTextView titleView;

    /**
     * The only nullable field; it stays null when the subclass had no view from which to bind the
     * nested toolbar layout.
     */
    @Nullable
    public final ToolbarTitleBinding toolbarBinding;

    /**
     * Views are stored by argument position, so the first ConstraintLayout becomes contentLayout
     * and the last becomes footerLayout.
     */
    protected CardItemBinding(Object bindingComponent, View view, int localFieldCount, CardView cardView, FrameLayout frameLayout, ConstraintLayout constraintLayout, OpenSansBoldTextView openSansBoldTextView, OpenSansTextView openSansTextView, @Nullable ToolbarTitleBinding toolbarTitleBinding, ConstraintLayout constraintLayout2) {
        super(bindingComponent, view, localFieldCount);
        this.cardView = cardView;
        this.frameView = frameLayout;
        this.contentLayout = constraintLayout;
        this.titleView = openSansBoldTextView;
        this.bodyView = openSansTextView;
        this.toolbarBinding = toolbarTitleBinding;
        this.footerLayout = constraintLayout2;
    }
}
