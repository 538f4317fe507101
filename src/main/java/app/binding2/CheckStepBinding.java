/*
 * Gives typed access to the views of a step screen: an icon, a frame container, a step indicator,
 * a toolbar, a bold title and a constraint layout. Every view is set once at construction and
 * exposed as a public final field for callers and subclasses.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.domains.check.CheckStepIndicator;

public abstract class CheckStepBinding extends ViewDataBinding {
    public final ImageView icon;
    public final FrameLayout container;
    public final CheckStepIndicator stepIndicator;
    public final Toolbar toolbar;
    public final OpenSansBoldTextView titleText;
    public final ConstraintLayout mRootLayout;

    /**
     * The parameter order differs from the field order: rootLayout comes before toolbar and is
     * stored in mRootLayout. A subclass must pass its views in this exact parameter order, since
     * each one is matched only by position.
     */
    protected CheckStepBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView icon, FrameLayout container, com.draretro.ui.domains.check.CheckStepIndicator stepIndicator, com.draretro.ui.components.OpenSansBoldTextView titleText, androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.stepIndicator = stepIndicator;
        this.mRootLayout = rootLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }
}
