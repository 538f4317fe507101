/*
 * Connects a login form to an AccountViewModel in both directions. The email and password LiveData
 * values are written into the two input fields, and combinedValidity drives setEnabled on the
 * submit button. Text watchers write each edit back into the matching MutableLiveData. Three
 * ClickListener instances, told apart by source ids 1 to 3, route clicks on the icon, submit
 * button and message text to onItemClicked, which calls the model. executeBindings re-reads only
 * the parts whose dirty bits are set and re-registers the LiveData observers at local ids 0 to 2.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import account.AccountViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.listeners.ClickListener;
import viewadapters.ViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public class LoginFormImplBinding extends LoginFormBinding2 implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    static {
        // Only slots 6 and 7 need an id lookup. mapBindings places the other bound views (slots 1
        // to 5) without this table, and the constructor clears their tags. Slot 0 is the root.
        includes = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.menuLayout, 6);
        viewIds.put(R.id.detailTitle, 7);
        }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // view listeners
    private final android.view.View.OnClickListener cancelListener;
    private final android.view.View.OnClickListener submitListener;
    private final android.view.View.OnClickListener backListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the typed text back into viewModel.getEmailInput()
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(emailInput);
            AccountViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelEmailInput = viewModel.getEmailInput();
                if (viewModelEmailInput != null) {
                    viewModelEmailInput.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Follows the same path as emailWatcher, but for the password field. The local named
     * viewModelLoginResult holds getPasswordInput(), the same LiveData that executeBindings
     * observes at local id 2 (bit 0x4).
     */
    private InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the typed text back into viewModel.getPasswordInput()
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordInput);
            AccountViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<java.lang.String> viewModelLoginResult = viewModel.getPasswordInput();
                if (viewModelLoginResult != null) {
                    viewModelLoginResult.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Starts with every bit set, so the binding counts as pending before invalidateAll narrows the
     * flags.
     */
    private long dirtyFlags = -1L;
    public LoginFormImplBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root in slot 0 and views in slots 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    private LoginFormImplBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 3 observed local fields: the email LiveData (0), combinedValidity (1) and the password
        // LiveData (2), the same ids used by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 3, (ImageView) bindings[1], (TextInputEditText) bindings[2],
            (OpenSansTextView) bindings[7], (TextInputLayout) bindings[6], (OpenSansBoldButton) bindings[5],
            (TextInputEditText) bindings[3], (OpenSansBoldTextView) bindings[4]);
        this.iconView.setTag(null);
        this.emailInput.setTag(null);
        this.submitButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.passwordInput.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Each listener takes this binding as its callback and a source id. They are attached to
        // views only in a pass where bit 0x10 is set.
        cancelListener = new ClickListener(this, 3);
        submitListener = new ClickListener(this, 2);
        backListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 16 is 0x10, the full-rebind bit. It is in every mask in executeBindings, so the
                // next pass reads all three LiveData again and reattaches the listeners and
                // watchers.
                dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed LiveData reports a change. Only a BR._all change sets a bit
        // (email 0x1, validity 0x2, password 0x4). Any other fieldId, or an unknown local id,
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmailInput((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCombinedValidity((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelLoginResult((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmailInput(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmailInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCombinedValidity(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCombinedValidity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginResult(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLoginResult, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        account.AccountViewModel viewModel = mViewModel;

        // Source id 3 comes from submitButton and calls submitLogin. Id 2 comes from messageText
        // and calls copyEmailValue. Id 1 comes from iconView and calls clearEmailInput. With no
        // model set, every click does nothing.
        switch(sourceId) {
            case 3: {
                if (viewModel != null) {
                    viewModel.submitLogin();
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.copyEmailValue();
                }
                break;
            }
            case 1: {
                if (viewModel != null) {
                    viewModel.clearEmailInput();
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 24 is taken, the same id that setViewModel notifies. Any other id returns false.
        if (24 == variableId) {
            setViewModel((account.AccountViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable account.AccountViewModel ViewModel) {
        // Bit 0x8 is in the 0x19, 0x1a and 0x1c masks. A new model, or null, therefore makes the
        // next pass fetch all three LiveData from it and move the observers at ids 0 to 2 onto
        // them.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps any bit set while this pass runs for the next
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCombinedValidity = null;
        java.lang.String viewModelEmailInputGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLoginResult = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmailInput = null;
        account.AccountViewModel viewModel = mViewModel;
        java.lang.String viewModelLoginResultGetValue = null;
        java.lang.Boolean viewModelCombinedValidityGetValue = null;
        boolean viewModelCombinedValidityGetValueBoolean = false;

        // 0x1f covers every bit, and the inner masks narrow the work. Worked example: after a
        // password edit only 0x4 is set. 0x4 & 0x1c is nonzero, while 0x4 & 0x19 and 0x4 & 0x1a
        // are zero, so only the password is read again and only passwordInput's text is set.
        if ((dirtyFlags & 0x1fL) != 0) {
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.emailInput
                            viewModelEmailInput = viewModel.getEmailInput();
                        }
                        // Registration runs even when the LiveData is null. If there is no model
                        // or no LiveData, whatever was registered at id 0 is dropped.
                        updateLiveDataRegistration(0, viewModelEmailInput);
                        if (viewModelEmailInput != null) {
                            // read viewModel.emailInput.getValue()
                            viewModelEmailInputGetValue = viewModelEmailInput.getValue();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.combinedValidity
                            viewModelCombinedValidity = viewModel.getCombinedValidity();
                        }
                        updateLiveDataRegistration(1, viewModelCombinedValidity);
                        if (viewModelCombinedValidity != null) {
                            // read viewModel.combinedValidity.getValue()
                            viewModelCombinedValidityGetValue = viewModelCombinedValidity.getValue();
                        }

                        // safeUnbox turns a null Boolean into false. A null comes from no model,
                        // no LiveData or no value yet, and in each of those cases setEnabled
                        // receives false.
                        viewModelCombinedValidityGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCombinedValidityGetValue);
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.loginResult
                            viewModelLoginResult = viewModel.getPasswordInput();
                        }
                        updateLiveDataRegistration(2, viewModelLoginResult);
                        if (viewModelLoginResult != null) {
                            // read viewModel.loginResult.getValue()
                            viewModelLoginResultGetValue = viewModelLoginResult.getValue();
                        }
                }
        }
        // Runs only on a full rebind, meaning the constructor or invalidateAll. The three nulls
        // register no before, on or after text-change callbacks, only the inverse-binding
        // listener.
        if ((dirtyFlags & 0x10L) != 0) {
            this.iconView.setOnClickListener(backListener);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailWatcher);
            this.submitButton.setOnClickListener(cancelListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordWatcher);
            this.messageText.setOnClickListener(submitListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Also runs when bit 0x8 or 0x10 is set, so a new model or a full rebind refreshes the
            // text even if the LiveData itself did not change.
            TextViewBindingAdapter.setText(this.emailInput, viewModelEmailInputGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindingAdapter.setEnabled(this.submitButton, viewModelCombinedValidityGetValueBoolean);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, viewModelLoginResultGetValue);
        }
    }
}
