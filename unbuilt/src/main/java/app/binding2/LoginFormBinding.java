package app.binding2;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import adapters.CustomBindingAdapters;
import forms.FormViewModel;
import listeners.ClickCallbacks;
import viewbindings.AppCompatCheckBoxBindingAdapter;
import viewbindings.TextBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

/**
 * Binds the form both ways: observed view model values are written into the views, and user edits
 * flow back through the inverse listeners below.
 */
public class LoginFormBinding extends FormBinding implements ClickCallbacks.Listener {

    private final ScrollView mboundView0;
    /**
     * Copies the checkbox state back to termsAccepted. With no view model, or no termsAccepted
     * holder, the change is dropped.
     */
    private InverseBindingListener mboundViewandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void a() {
            boolean checked = LoginFormBinding.this.termsCheckBox.isChecked();
            FormViewModel viewModel = LoginFormBinding.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.z_2 viewModelTermsAccepted = viewModel.getTermsAccepted();
                if (viewModelTermsAccepted != null) {
                    viewModelTermsAccepted.o(checked);
                }
            }
        }
    };
    /**
     * Each text listener is tied to one input and one view model getter. A mismatch would copy
     * text into the wrong value.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void a() {
            String text = TextBindingAdapter.getTextString(LoginFormBinding.this.firstNameInput);
            FormViewModel viewModel = LoginFormBinding.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.z_2 viewModelFirstName = viewModel.getFirstName();
                if (viewModelFirstName != null) {
                    viewModelFirstName.o(text);
                }
            }
        }
    };
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void a() {
            String text = TextBindingAdapter.getTextString(LoginFormBinding.this.emailInput);
            FormViewModel viewModel = LoginFormBinding.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.z_2 viewModelEmailText = viewModel.getEmailText();
                if (viewModelEmailText != null) {
                    viewModelEmailText.o(text);
                }
            }
        }
    };
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void a() {
            String text = TextBindingAdapter.getTextString(LoginFormBinding.this.confirmInput);
            FormViewModel viewModel = LoginFormBinding.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.z_2 viewModelConfirmText = viewModel.getConfirmText();
                if (viewModelConfirmText != null) {
                    viewModelConfirmText.o(text);
                }
            }
        }
    };

    /**
     * Built in the constructor with callback id 1. onClick ignores the id and always submits.
     */
    private final android.view.View.OnClickListener clickListener;

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdsSparse;
    static {
        includedLayouts = null;
        viewIdsSparse = new SparseIntArray();
        // These ids map to slots 8 to 11. Slots 0 to 7 are the tagged views reset in the
        // constructor, for 12 slots in all.
        viewIdsSparse.put(2131363746, 8);
                viewIdsSparse.put(2131362445, 9);
                viewIdsSparse.put(2131362782, 10);
                viewIdsSparse.put(2131363818, 11);
    }
    private long dirtyFlags = -1L;

    public LoginFormBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, includedLayouts, viewIdsSparse));
    }
    @Override
    public void B() {
        synchronized(this) {
        // 0x80 is the full-rebind bit. Every mask in o() includes it, so this refreshes every view
        // and also installs the listeners.
        dirtyFlags = 128;
        }
        Q();
    }

    @Override
    public boolean z() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean G(int localFieldId, Object object, int fieldId){
        // Case numbers match the slot ids passed to h0 in o(). Each maps to one dirty bit, from
        // 0x1 for slot 0 up to 0x20 for slot 5.
        switch (localFieldId) {
            case 0 :
                return onChangeEmailText((androidx.lifecycle.z_2) object, fieldId);
            case 1 :
                return onChangeButtonColor((androidx.lifecycle.x_2) object, fieldId);
            case 2 :
                return onChangeConfirmText((androidx.lifecycle.z_2) object, fieldId);
            case 3 :
                return onChangeSubmitEnabled((androidx.lifecycle.x_2) object, fieldId);
            case 4 :
                return onChangeFirstName((androidx.lifecycle.z_2) object, fieldId);
            case 5 :
                return onChangeTermsAccepted((androidx.lifecycle.z_2) object, fieldId);
        }
        return false;
    }
        private boolean onChangeEmailText(androidx.lifecycle.z_2 EmailText, int fieldId) {
        // Only fieldId 0 marks the value dirty. Any other id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
        private boolean onChangeButtonColor(androidx.lifecycle.x_2 ButtonColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
        private boolean onChangeConfirmText(androidx.lifecycle.z_2 ConfirmText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
        private boolean onChangeSubmitEnabled(androidx.lifecycle.x_2 SubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
        private boolean onChangeFirstName(androidx.lifecycle.z_2 FirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
        private boolean onChangeTermsAccepted(androidx.lifecycle.z_2 TermsAccepted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        FormViewModel viewModel = mViewModel;

        boolean viewModelNonNull = false;

        viewModelNonNull = (viewModel) != (null);
        if (viewModelNonNull) {

            viewModel.submit();
        }
    }
    @Override
    public void setViewModel(FormViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every block in o() also tests 0x40, so a new view model re-reads all six observed
            // values and the terms text.
            dirtyFlags |= 0x40L;
        }
        e(24);
        super.Q();
    }
    @Override
    protected void o(){
        long dirtyFlags;
        // Flags are copied and cleared under the lock. A change that arrives while views are being
        // updated sets its bit again for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FormViewModel viewModel = mViewModel;
        java.lang.String viewModelEmailTextGetValue = null;
        ColorStateList viewModelButtonColorGetValue = null;
        java.lang.String viewModelConfirmTextGetValue = null;
        boolean viewModelSubmitEnabledGetValue1 = false;
        java.lang.String viewModelFirstNameGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelTermsAccepted = false;
        java.lang.CharSequence viewModelBuildTermsText = null;

        // bits 0x1-0x20 mark the observed values, 0x40 the view model, 0x80 a full rebind
        if ((dirtyFlags & 0xffL) != 0) {

            // 0xc1 means email changed (0x1), new view model (0x40) or full rebind (0x80). The
            // other blocks follow the same pattern with their own bit.
            if ((dirtyFlags & 0xc1L) != 0) {
                    androidx.lifecycle.w_2 viewModelEmailText = null;
                    if (viewModel != null) {
                        viewModelEmailText = viewModel.getEmailText();
                    }
                    h0(0, viewModelEmailText);

                    if (viewModelEmailText != null) {
                        viewModelEmailTextGetValue = (String) viewModelEmailText.e();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    androidx.lifecycle.w_2 viewModelButtonColor = null;
                    if (viewModel != null) {
                        viewModelButtonColor = viewModel.getButtonColor();
                    }
                    h0(1, viewModelButtonColor);

                    if (viewModelButtonColor != null) {
                        viewModelButtonColorGetValue = (ColorStateList) viewModelButtonColor.e();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    androidx.lifecycle.w_2 viewModelConfirmText = null;
                    if (viewModel != null) {
                        viewModelConfirmText = viewModel.getConfirmText();
                    }
                    h0(2, viewModelConfirmText);

                    if (viewModelConfirmText != null) {
                        viewModelConfirmTextGetValue = (String) viewModelConfirmText.e();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    androidx.lifecycle.w_2 viewModelSubmitEnabled = null;
                    if (viewModel != null) {
                        viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                    }
                    h0(3, viewModelSubmitEnabled);

                    // safeUnbox turns a missing holder or a null value into false, which leaves
                    // the submit button disabled.
                    viewModelSubmitEnabledGetValue1 = ViewDataBinding.safeUnbox(viewModelSubmitEnabled != null ? (Boolean) viewModelSubmitEnabled.e() : null);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    androidx.lifecycle.w_2 viewModelFirstName = null;
                    if (viewModel != null) {
                        viewModelFirstName = viewModel.getFirstName();
                    }
                    h0(4, viewModelFirstName);

                    if (viewModelFirstName != null) {
                        viewModelFirstNameGetValue = (String) viewModelFirstName.e();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                    androidx.lifecycle.w_2 viewModelTermsAccepted = null;
                    if (viewModel != null) {
                        viewModelTermsAccepted = viewModel.getTermsAccepted();
                    }
                    h0(5, viewModelTermsAccepted);

                    // Likewise, a missing holder or null value leaves the checkbox unchecked.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelTermsAccepted = ViewDataBinding.safeUnbox(viewModelTermsAccepted != null ? (Boolean) viewModelTermsAccepted.e() : null);
            }
            // The terms text depends only on the view model itself. It is rebuilt on 0x40 or 0x80,
            // not when an observed value changes.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                        viewModelBuildTermsText = viewModel.buildTermsText();
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Listeners and text watchers are installed only on a full rebind, not on each value
            // change.
            this.submitButton.setOnClickListener(clickListener);
            AppCompatCheckBoxBindingAdapter.setListeners(this.termsCheckBox, null, mboundViewandroidCheckedAttrChanged);
            CustomBindingAdapters.setClickableLinks(this.termsText, true);
            TextBindingAdapter.setTextWatcher(this.firstNameInput, null, null, null, mboundView3androidTextAttrChanged);
            TextBindingAdapter.setTextWatcher(this.emailInput, null, null, null, mboundView5androidTextAttrChanged);
            TextBindingAdapter.setTextWatcher(this.confirmInput, null, null, null, mboundView7androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            CustomBindingAdapters.setEnabled(this.submitButton, viewModelSubmitEnabledGetValue1);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            AppCompatCheckBoxBindingAdapter.setChecked(this.termsCheckBox, androidxDatabindingViewDataBindingSafeUnboxViewModelTermsAccepted);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            TextBindingAdapter.setText(this.termsText, viewModelBuildTermsText);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextBindingAdapter.setText(this.firstNameInput, viewModelFirstNameGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextBindingAdapter.setText(this.emailInput, viewModelEmailTextGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            CustomBindingAdapters.setBackgroundTint(this.accentInputLayout, viewModelButtonColorGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextBindingAdapter.setText(this.confirmInput, viewModelConfirmTextGetValue);
        }
    }

    private LoginFormBinding(DataBindingComponent component, View view,
            Object[] bindings) {
        // Local field count 6 matches the slot ids 0 to 5 used in G and h0.
        super(component, view, 6
            , (OpenSansBoldButton) bindings[7]
            , (AppCompatCheckBox) bindings[5]
            , (OpenSansTextView) bindings[6]
            , (OpenSansTextView) bindings[9]
            , (TextInputEditText) bindings[1]
            , (TextInputLayout) bindings[10]
            , (OpenSansBoldTextView) bindings[8]
            , (TextInputEditText) bindings[4]
            , (TextInputLayout) bindings[3]
            , (TextInputEditText) bindings[2]
            , (TextInputLayout) bindings[11]
            );
        this.submitButton.setTag(null);
        this.termsCheckBox.setTag(null);
        this.termsText.setTag(null);
        this.firstNameInput.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.emailInput.setTag(null);
        this.accentInputLayout.setTag(null);
        this.confirmInput.setTag(null);
        d0(view);
        clickListener = new ClickCallbacks(this, 1);
        B();
    }

}
