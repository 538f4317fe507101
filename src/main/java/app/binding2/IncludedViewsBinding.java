/*
 * Binds a layout that contains three included layouts (profile bar, action bar and due view) and
 * feeds three variables into them. The static includes entry tells mapBindings to bind those
 * layouts into slots 1 to 3 under the root in slot 0. The constructor registers each child binding
 * as contained by this one. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings pushes each changed value into one child and then runs the children's pending
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each repeat their work on all
 * three children.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ui.ActionItemViewModel;
import ui.DashboardViewModel;
import ui.DueDateViewModel;

public class IncludedViewsBinding extends ActionSheetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // IncludedLayouts(4) makes room for four slots. setIncludes(0, ...) declares that the root
        // in slot 0 holds the three named layouts, bound into slots 1, 2 and 3 in that order.
        // viewIds is null because no plain views need an id lookup.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0,
            new String[] {"view_profile_bar", "view_action_bar", "view_action_due"},
            new int[] {1, 2, 3},
            new int[] {R.layout.view_profile_bar, R.layout.view_action_bar, R.layout.view_action_due});
        viewIds = null;
        }
    /**
     * Starts with every bit set, so the binding counts as pending before invalidateAll narrows the
     * flags to the full-rebind bit.
     */
    private long dirtyFlags = -1L;

    public IncludedViewsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private IncludedViewsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 3 is the number of observed local fields, one for each case in onFieldChange.
        super(bindingComponent, root, 3, (ActionBarModel) bindings[2], (DueViewModel) bindings[3],
            (ConstraintLayout) bindings[0], (ShimmerLoadingBinding) bindings[1]);
        // Registers each child with this binding as its container. This must run before
        // invalidateAll, which calls into the same three children.
        setContainedBinding(questionOne);
        setContainedBinding(questionTwo);
        rootLayout.setTag(null);
        setContainedBinding(footerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 64 is 0x40. That bit is part of every mask in executeBindings (0x50, 0x48 and
                // 0x60), so a full invalidation pushes all three variables again. The children are
                // invalidated too, so they redo their own bindings.
                dirtyFlags = 64;
        }
        footerBinding.invalidateAll();
        questionOne.invalidateAll();
        questionTwo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in any child counts as pending here, because executeBindings also
        // runs the children's bindings.
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (questionOne.hasPendingBindings()) {
            return true;
        }
        if (questionTwo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Gives the three children the same owner as this binding, so anything they observe
        // through LiveData follows one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
        questionOne.setLifecycleOwner(lifecycleOwner);
        questionTwo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 2 are the three observed fields. A handler sets its bit (0x1, 0x2 or 0x4)
        // only for a BR._all change and returns false for any other fieldId. None of these bits is
        // in a mask tested by executeBindings, so such a change only marks the binding pending.
        switch (localFieldId) {
            case 0 :
                return onChangeProfileBar((ShimmerLoadingBinding) object, fieldId);
            case 1 :
                return onChangeActionBar((ActionBarModel) object, fieldId);
            case 2 :
                return onChangeActionDue((DueViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfileBar(ShimmerLoadingBinding ProfileBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionBar(ActionBarModel ActionBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionDue(DueViewModel ActionDue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 1, 2 and 23 select the age, sex and type setters. Any other id returns false to
        // report the variable was not taken. A value of the wrong class for a known id fails the
        // cast.
        if (1 == variableId) {
            setAgeSelection((ActionItemViewModel) variable);
        } else if (2 == variableId) {
            setSexSelection((DueDateViewModel) variable);
        } else if (23 == variableId) {
            setTypeSelection((DashboardViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Each setter stores the value and sets its own bit under the lock (age 0x10, sex 0x8, type
     * 0x20). It then notifies observers of that variable id and requests a rebind. Setting the
     * same value again still marks the bit, so the child is updated again.
     */
    @Override
    public void setAgeSelection(@Nullable ActionItemViewModel AgeSelection) {
        this.ageLive = AgeSelection;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setSexSelection(@Nullable DueDateViewModel SexSelection) {
        this.sexLive = SexSelection;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setTypeSelection(@Nullable DashboardViewModel TypeSelection) {
        this.typeLive = TypeSelection;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // then sets a fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DueDateViewModel sexLiveJavaLangObjectNull = null;
        ActionItemViewModel ageLiveJavaLangObjectNull = null;
        DashboardViewModel typeLiveJavaLangObjectNull = null;

        sexLiveJavaLangObjectNull = this.sexLive;
        ageLiveJavaLangObjectNull = this.ageLive;
        typeLiveJavaLangObjectNull = this.typeLive;

        // 0x50 is the age bit 0x10 plus the full-rebind bit 0x40. Worked example: after only
        // setAgeSelection the flags are 0x10. 0x10 & 0x50 is nonzero, but 0x10 & 0x48 and 0x10 &
        // 0x60 are zero, so only questionOne gets a new value.
        if ((dirtyFlags & 0x50L) != 0) {
                this.questionOne.setAgeSelection(ageLiveJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x48L) != 0) {
                this.questionTwo.setSexSelection(sexLiveJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x60L) != 0) {
                this.footerBinding.setState(typeLiveJavaLangObjectNull);
        }
        // Runs each child's pending bindings right after its value is set, so all three are
        // current when this pass returns.
        executeBindingsOn(footerBinding);
        executeBindingsOn(questionOne);
        executeBindingsOn(questionTwo);
    }
}
