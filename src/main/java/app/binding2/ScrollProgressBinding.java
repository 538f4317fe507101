/*
 * Concrete onboarding binding for a ScrollView root holding a ConstraintLayout, an included header
 * card and a progress bar. It accepts an OnboardingViewModel under variable id 24 but only stores
 * it. executeBindings writes no view, so this class never reads the model.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.onboarding3.OnboardingViewModel;

public class ScrollProgressBinding extends ProgressBindingBase {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Indexes 0 and 1, the scroll view and its content, have no entry here. Indexes 2 and 3
        // come from this table.
        viewsWithIds.put(R.id.header, 2);
        viewsWithIds.put(R.id.progress_bar, 3);
    }

    private final ScrollView scrollContainer;
    private final ConstraintLayout contentContainer;

    /**
     * Keeps track of data binding changes.
     */
    private long dirtyFlags = -1L;

    public ScrollProgressBinding(DataBindingComponent component, View view) {
        // 4 is the array size that covers indexes 0 to 3 read by the private constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includes, viewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is only a nonzero marker; executeBindings() clears it and reads nothing.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(OnboardingViewModel viewModel) {
        // Only stores the model: no dirty bit, property notification or rebind follows.
        this.viewModel = viewModel;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared and nothing is written, so the header and progress bar keep their
        // current state.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    private ScrollProgressBinding(DataBindingComponent component, View root, Object[] bindings) {
        // localFieldCount is 0, so there are no observed slots. The header is wrapped with
        // CardContentBinding.bind, or is null when index 2 was not mapped.
        super(component, root, 0, bindings[2] != null ? CardContentBinding.bind((View) bindings[2]) : null, (ProgressBar) bindings[3]);
        scrollContainer = (ScrollView) bindings[0];
        scrollContainer.setTag(null);
        contentContainer = (ConstraintLayout) bindings[1];
        contentContainer.setTag(null);
        setRootTag(root);
        // Sets the marker bit and schedules the first pass, which only clears it.
        invalidateAll();
    }
    /**
     * 24 is the only accepted id; any other id returns false.
     */
    @Override public boolean setVariable(int variableId, Object variable) { if (variableId == 24) { setViewModel((OnboardingViewModel) variable); return true; } return false; }
}
