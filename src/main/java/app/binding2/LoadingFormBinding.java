/*
 * Binds a ChangeEmailViewModel to a form with a text field, status text, two progress bars and
 * save and cancel buttons. executeBindings reads six LiveData values from the view model,
 * registers an observer on each under local field ids 0 to 5, and writes the values into the
 * views. onFieldChange turns each observer callback into a dirty bit, so the next pass refreshes
 * only the affected view. Edits in the text field flow back into getEmailInput through the inverse
 * listener. Button clicks reach onItemClicked through ClickListener, which calls submit or
 * emitReset.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

import app.signup.ChangeEmailViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.listeners.ClickListener;
import viewadapters.ViewBindingAdapter;

public class LoadingFormBinding extends ActionsBinding implements ClickListener.ClickCallback {
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();

    static {
        // One untagged layout id is mapped to slot 8. Slots 0 to 7 hold the tagged views whose
        // tags the constructor clears.
        SPARSE_VIEW_IDS.put(2131363746, 8);
    }

    // Writes edits of the name field back into the view model
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text as a String. If the view model or its LiveData is
            // null, the edit is dropped.
            String viewModelName = TextViewBindingAdapter.getTextString(nameInput);
            ChangeEmailViewModel modelViewModel = LoadingFormBinding.this.viewModel;
            if (modelViewModel != null) {
                androidx.lifecycle.MutableLiveData modelViewModelName = modelViewModel.getEmailInput();
                if (modelViewModelName != null) {
                    // Setting this LiveData fires the observer at field 4, which sets bit 0x10,
                    // and the next pass writes the same text back. TextViewBindingAdapter.setText
                    // returns without touching the view when the text is unchanged, so the round
                    // trip does not loop.
                    modelViewModelName.setValue(viewModelName);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x20 match LiveData fields 0 to 5, 0x40 marks a new view model and 0x80 a full
     * rebind. The initial -1 is replaced by 0x80 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    // views
    private final ConstraintLayout rootLayout;
    /**
     * Both click listeners are built once in the constructor and attached only on a full rebind.
     */
    private final android.view.View.OnClickListener onSaveClickListener;
    private final android.view.View.OnClickListener onCancelClickListener;
    private final ProgressBar loadingProgress;
    private final ProgressBar savingProgress;

    public LoadingFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, SPARSE_VIEW_IDS));
    }

    private LoadingFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed LiveData fields, which sizes the slots used by registration
        // ids 0 to 5. The view arguments must follow the ActionsBinding constructor order.
        super(bindingComponent, root, 6, (OpenSansBoldButton) bindings[7], (OpenSansBoldButton) bindings[5], (TextInputEditText) bindings[2], (OpenSansTextView) bindings[3], (TextInputLayout) bindings[1], (OpenSansBoldTextView) bindings[8]);
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        this.nameInput.setTag(null);
        this.statusText.setTag(null);
        this.nameLayout.setTag(null);
        // The root and the two progress bars are kept in fields of this class instead of being
        // passed to ActionsBinding.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingProgress = (ProgressBar) bindings[4];
        this.loadingProgress.setTag(null);
        this.savingProgress = (ProgressBar) bindings[6];
        this.savingProgress.setTag(null);
        setRootTag(root);
        // The numbers 2 and 1 come back as the position argument of onItemClicked, where 2 leads
        // to submit and 1 to emitReset.
        onSaveClickListener = new ClickListener(this, 2);
        onCancelClickListener = new ClickListener(this, 1);
        // Setting the full-rebind bit makes the first pass bind every view and attach the
        // listeners.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChangeEmailViewModel viewModel = this.viewModel;
        boolean viewModelLoadingGetValue;
        boolean viewModelSubmittingGetValue;
        ColorStateList viewModelInputColorsGetValue;
        String viewModelNameGetValue;
        boolean viewModelSubmitEnabledGetValue;
        boolean viewModelStatusVisibleGetValue;

        // 0xff covers every bit. When none is set, the else branch gives each value its default,
        // and no view is touched below because every update mask is a subset of 0xff.
        if ((dirtyFlags & 0xffL) != 0) {
            // Each mask is one field's own bit plus 0x40 and 0x80. For 0xc1, the loading value is
            // read again when loading changed, when the view model was replaced, or when
            // everything was invalidated.
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                } else {
                    viewModelLoading = null;
                }
                // Registering under id 0 moves the observer to the current LiveData. Passing null
                // when there is no view model drops the old registration, so a replaced model no
                // longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelLoading);
                // safeUnbox turns a null Boolean into false, so an unset value, or no view model
                // at all, hides the loading bar.
                viewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
            } else {
                viewModelLoadingGetValue = false;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData viewModelStatusVisible;
                if (viewModel != null) {
                    viewModelStatusVisible = viewModel.getEmailVerified();
                } else {
                    viewModelStatusVisible = null;
                }
                updateLiveDataRegistration(1, viewModelStatusVisible);
                viewModelStatusVisibleGetValue = ViewDataBinding.safeUnbox(viewModelStatusVisible != null ? (Boolean) viewModelStatusVisible.getValue() : null);
            } else {
                viewModelStatusVisibleGetValue = false;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData viewModelSubmitting;
                if (viewModel != null) {
                    viewModelSubmitting = viewModel.getSubmitting();
                } else {
                    viewModelSubmitting = null;
                }
                updateLiveDataRegistration(2, viewModelSubmitting);
                viewModelSubmittingGetValue = ViewDataBinding.safeUnbox(viewModelSubmitting != null ? (Boolean) viewModelSubmitting.getValue() : null);
            } else {
                viewModelSubmittingGetValue = false;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData viewModelInputColors;
                if (viewModel != null) {
                    viewModelInputColors = viewModel.getEmailTextColor();
                } else {
                    viewModelInputColors = null;
                }
                updateLiveDataRegistration(3, viewModelInputColors);
                if (viewModelInputColors != null) {
                    viewModelInputColorsGetValue = (ColorStateList) viewModelInputColors.getValue();
                } else {
                    viewModelInputColorsGetValue = null;
                }
            } else {
                viewModelInputColorsGetValue = null;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData viewModelName;
                if (viewModel != null) {
                    viewModelName = viewModel.getEmailInput();
                } else {
                    viewModelName = null;
                }
                updateLiveDataRegistration(4, viewModelName);
                if (viewModelName != null) {
                    viewModelNameGetValue = (String) viewModelName.getValue();
                } else {
                    viewModelNameGetValue = null;
                }
            } else {
                viewModelNameGetValue = null;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                LiveData viewModelSubmitEnabled;
                if (viewModel != null) {
                    viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                } else {
                    viewModelSubmitEnabled = null;
                }
                updateLiveDataRegistration(5, viewModelSubmitEnabled);
                viewModelSubmitEnabledGetValue = ViewDataBinding.safeUnbox(viewModelSubmitEnabled != null ? (Boolean) viewModelSubmitEnabled.getValue() : null);
            } else {
                viewModelSubmitEnabledGetValue = false;
            }
        } else {
            viewModelNameGetValue = null;
            viewModelInputColorsGetValue = null;
            viewModelStatusVisibleGetValue = false;
            viewModelLoadingGetValue = false;
            viewModelSubmitEnabledGetValue = false;
            viewModelSubmittingGetValue = false;
        }
        // Only invalidateAll sets 0x80, so the listeners and the text watcher are attached on a
        // full rebind and not on every value change.
        if ((dirtyFlags & 0x80L) != 0) {
            this.saveButton.setOnClickListener(this.onSaveClickListener);
            this.cancelButton.setOnClickListener(this.onCancelClickListener);
            // The three nulls leave the before, on and after text callbacks empty. textWatcher is
            // the inverse listener the adapter calls on each text change.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, textWatcher);
        }
        // Views are written only after all values are read, each under the same mask that decided
        // whether its value was fetched. A default left by an else branch is therefore never
        // written.
        if ((dirtyFlags & 0xe0L) != 0) {
            this.saveButton.setEnabled(viewModelSubmitEnabledGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            ViewBindingAdapter.setVisible(this.statusText, viewModelStatusVisibleGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            ViewBindingAdapter.setColorStateList(this.nameLayout, viewModelInputColorsGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            ViewBindingAdapter.setVisible(this.loadingProgress, viewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            ViewBindingAdapter.setVisible(this.savingProgress, viewModelSubmittingGetValue);
        }
    }
    @Override
    public final void onItemClicked(int position, final View view) {
        // Positions are the ones given to ClickListener in the constructor. Any other position
        // does nothing, and so does a click while no view model is set.
        switch(position) {
            case 2: {
                ChangeEmailViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.submit();
                }
                break;
            }
            case 1: {
                ChangeEmailViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.emitReset();
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 24 is also the id that setViewModel reports through notifyPropertyChanged.
        if (24 == variableId) {
            setViewModel((ChangeEmailViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ChangeEmailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Every mask in executeBindings includes 0x40, so a new model causes all six LiveData
            // values to be fetched and registered again.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flags are assigned rather than ORed. 0x80 alone is enough because every mask
            // tested in executeBindings includes it.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // localFieldId is the id passed to updateLiveDataRegistration: 0 getLoading, 1
        // getEmailVerified, 2 getSubmitting, 3 getEmailTextColor, 4 getEmailInput, 5
        // getSubmitEnabled. Each helper sets bit 1 shifted left by the id; for example, id 3 gives
        // 0x8. Case 3 casts to MediatorLiveData, so getEmailTextColor must return that type or the
        // cast fails.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPassword(((androidx.lifecycle.MutableLiveData) variable), variableId);
            case 1 :
                return onChangeViewModelEmail(((androidx.lifecycle.MutableLiveData) variable), variableId);
            case 2 :
                return onChangeViewModelUsername(((androidx.lifecycle.MutableLiveData) variable), variableId);
            case 3 :
                return onChangeViewModelLoading(((androidx.lifecycle.MediatorLiveData) variable), variableId);
            case 4 :
                return onChangeViewModelHint(((androidx.lifecycle.MutableLiveData) variable), variableId);
            case 5 :
                return onChangeViewModelEnabled(((androidx.lifecycle.MutableLiveData) variable), variableId);
        }
        // An unknown id reports no change, so no rebind is requested.
        return false;
    }

    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData ViewModelPassword, int fieldId) {
        // LiveData observers report variable id 0, so only that id sets a bit. Returning true
        // makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 1, getEmailVerified, sets bit 0x2, which the 0xc2 blocks read to show or hide
     * statusText.
     */
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 2, getSubmitting, sets bit 0x4, which the savingProgress visibility reads.
     */
    private boolean onChangeViewModelUsername(androidx.lifecycle.MutableLiveData ViewModelUsername, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 3, getEmailTextColor, sets bit 0x8, which drives the nameLayout colours.
     */
    private boolean onChangeViewModelLoading(androidx.lifecycle.MediatorLiveData ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 4, getEmailInput, sets bit 0x10, which rewrites nameInput.
     */
    private boolean onChangeViewModelHint(androidx.lifecycle.MutableLiveData ViewModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 5, getSubmitEnabled, sets bit 0x20, which enables or disables saveButton.
     */
    private boolean onChangeViewModelEnabled(androidx.lifecycle.MutableLiveData ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

}
