/*
 * Binds histo_spot_detail through the data binding library. Both inflate overloads funnel into
 * inflateInternal, and the shorter one supplies the default binding component. A concrete subclass
 * such as HeaderCardBinding builds the instance and passes its mapped views to this constructor,
 * which stores them by argument position.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

/**
 * Abstract holder for the six views of histo_spot_detail. The concrete subclass chooses which mapped
 * view fills each field.
 */
public abstract class ItemHeaderBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final OpenSansTextView subtitleView;

    @NonNull
    public final OpenSansBoldTextView titleView;

    @NonNull
    public final OpenSansBoldTextView valueView;

    @NonNull
    public final OpenSansTextView captionView;

    @NonNull
    public final OpenSansBoldTextView badgeView;

    /**
     * The three bold text arguments become titleView, valueView and badgeView in that order, and
     * the two plain text arguments become subtitleView and then captionView.
     */
    protected ItemHeaderBinding(Object bindingComponent, View view, int localFieldCount, OpenSansBoldTextView openSansBoldTextView, AppCompatImageView appCompatImageView, OpenSansBoldTextView openSansBoldTextView2, OpenSansTextView openSansTextView, OpenSansTextView openSansTextView2, OpenSansBoldTextView openSansBoldTextView3) {
        super(bindingComponent, view, localFieldCount);
        this.titleView = openSansBoldTextView;
        this.iconView = appCompatImageView;
        this.valueView = openSansBoldTextView2;
        this.subtitleView = openSansTextView;
        this.captionView = openSansTextView2;
        this.badgeView = openSansBoldTextView3;
    }

    /**
     * Uses the component set through DataBindingUtil, which can be null, so bindings inflated this
     * way get whatever default is current.
     */
    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only while histo_spot_detail inflates to a subclass of this binding. Any other
     * result throws ClassCastException.
     */
    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot pass straight through, so attachment follows LayoutInflater's
        // normal rules.
        return (ItemHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.histo_spot_detail, root, attachToRoot, bindingComponent);
    }
}
