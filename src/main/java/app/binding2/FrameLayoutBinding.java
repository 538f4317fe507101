/*
 * Holds the three parts of a layout, which are a frame container, a ConstraintLayout root and an
 * included toolbar binding. SimpleFrameBinding fills them from its mapped views.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base class for the simple layout that hosts a toolbar and frame.
 */
public abstract class FrameLayoutBinding extends ViewDataBinding {
    public final FrameLayout frameContainer;
    public final ConstraintLayout constraintRoot;
    public final ToolbarTitleBinding includedHeader;

    /**
     * includedHeader may be null; SimpleFrameBinding passes null when the toolbar view was not
     * mapped.
     */
    protected FrameLayoutBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameContainer, ConstraintLayout constraintRoot, ToolbarTitleBinding includedHeader) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
        this.constraintRoot = constraintRoot;
        this.includedHeader = includedHeader;
    }
}
