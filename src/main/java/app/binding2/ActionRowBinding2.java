/*
 * Holds seven views of an action row for concrete bindings such as ActionPanelBinding. Its
 * constructor hands the binding component and root to ViewDataBinding and stores each view
 * argument by position, so the subclass decides which mapped view fills each field.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansTextView;

public abstract class ActionRowBinding2 extends ViewDataBinding {

    @NonNull
    public final OpenSansBoldButton actionButton;

    @NonNull
    public final ImageView endIcon;

    @NonNull
    public final OpenSansTextView detailView;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final OpenSansTextView labelView;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final ImageView startIcon;

    /**
     * Argument order differs from field order: the first LinearLayout becomes leftPanel and the
     * second becomes rightPanel. The two ImageViews become startIcon and then endIcon, and the two
     * text views become labelView and then detailView.
     */
    protected ActionRowBinding2(Object bindingComponent, View view, int localFieldCount, LinearLayout linearLayout, OpenSansBoldButton openSansBoldButton, OpenSansTextView openSansTextView, ImageView imageView, ImageView imageView2, LinearLayout linearLayout2, OpenSansTextView openSansTextView2) {
        super(bindingComponent, view, localFieldCount);
        this.leftPanel = linearLayout;
        this.actionButton = openSansBoldButton;
        this.labelView = openSansTextView;
        this.startIcon = imageView;
        this.endIcon = imageView2;
        this.rightPanel = linearLayout2;
        this.detailView = openSansTextView2;
    }
}
