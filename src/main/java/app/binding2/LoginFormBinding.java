/*
 * Binds a terms and sign-up form to a TermsViewModel in both directions. Six LiveData values
 * (email, first name, last name, terms acceptance, submit enabled state and button tint) are
 * observed in slots 0 to 5; a change sets that slot's dirty bit and the next executeBindings()
 * pass refreshes only the views whose masks match. User edits flow back through four
 * InverseBindingListener fields that write view state into the same LiveData, and a submit click
 * reaches onItemClicked, which calls submit(). With no view model, each bound text is set to null
 * and the check box and submit button to false.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import viewadapters.ViewBindingAdapter;
import app.insurers.TermsViewModel;
import app.ui.listeners.ClickListener;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public class LoginFormBinding extends FormBinding implements ClickListener.ClickCallback {

    /**
     * Root ScrollView, kept only so its mapping tag can be cleared in the constructor.
     */
    private final ScrollView mboundView0;
    /**
     * Reads the check box state and stores it in the view model's terms-accepted value; does
     * nothing while the view model or that LiveData is null. Installed on the check box only
     * during a full rebind.
     */
    private InverseBindingListener mboundViewandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = LoginFormBinding.this.agreeCheckBox.isChecked();
            TermsViewModel viewModel = LoginFormBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData viewModelTermsAccepted = viewModel.getTermsAccepted();
                if (viewModelTermsAccepted != null) {
                    viewModelTermsAccepted.setValue(checked);
                }
            }
        }
    };
    /**
     * Writes passwordInput's text into the view model's first-name value, the same LiveData the
     * 0xd0 block reads back into passwordInput, so the field and that value mirror each other.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(LoginFormBinding.this.passwordInput);
            TermsViewModel viewModel = LoginFormBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData viewModelFirstName = viewModel.getFirstName();
                if (viewModelFirstName != null) {
                    viewModelFirstName.setValue(text);
                }
            }
        }
    };
    /**
     * Writes emailInput's text into the email value observed in slot 0; the resulting change sets
     * bit 0x1 and the next pass writes the same text back.
     */
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(LoginFormBinding.this.emailInput);
            TermsViewModel viewModel = LoginFormBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData viewModelEmailText = viewModel.getEmail();
                if (viewModelEmailText != null) {
                    viewModelEmailText.setValue(text);
                }
            }
        }
    };
    /**
     * Writes confirmInput's text into the view model's last-name value, observed in slot 2 and
     * read back by the 0xc4 block.
     */
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(LoginFormBinding.this.confirmInput);
            TermsViewModel viewModel = LoginFormBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData viewModelConfirmText = viewModel.getLastName();
                if (viewModelConfirmText != null) {
                    viewModelConfirmText.setValue(text);
                }
            }
        }
    };

    /**
     * Created once in the constructor with source id 1 and handed to the submit button on full
     * rebinds; onItemClicked does not look at the id.
     */
    private final android.view.View.OnClickListener clickListener;

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdsSparse;
    static {
        includedLayouts = null;
        // Maps four ids to slots 8 to 11 of the array that mapBindings fills; slots 0 to 7 hold
        // the root and the remaining views, giving the 12 entries passed below.
        viewIdsSparse = new SparseIntArray();
        viewIdsSparse.put(R.id.title, 8);
                viewIdsSparse.put(R.id.sheet_subtitle, 9);
                viewIdsSparse.put(R.id.insurers_new_name_layout, 10);
                viewIdsSparse.put(R.id.insurers_new_confirm_layout, 11);
    }
    /**
     * Starts as all ones so a pass is pending from the start; invalidateAll() in the constructor
     * then narrows it to the full-rebind bit.
     */
    private long dirtyFlags = -1L;

    public LoginFormBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, includedLayouts, viewIdsSparse));
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
        // 0x80 is the full-rebind bit. Every mask in executeBindings() includes it, so this refreshes every view
        // and also installs the listeners.
        dirtyFlags = 128;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId){
        // Case numbers match the slot ids passed to updateLiveDataRegistration in executeBindings(). Each maps to one dirty bit, from
        // 0x1 for slot 0 up to 0x20 for slot 5.
        switch (localFieldId) {
            case 0 :
                return onChangeEmailText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeButtonColor((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 2 :
                return onChangeConfirmText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeSubmitEnabled((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 4 :
                return onChangeFirstName((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeTermsAccepted((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        // Unknown slots report no change, so nothing is rebound.
        return false;
    }
        private boolean onChangeEmailText(androidx.lifecycle.MutableLiveData EmailText, int fieldId) {
        // Only fieldId 0, the id a change of the LiveData's value arrives with, marks the email
        // bit; any other id returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
        private boolean onChangeButtonColor(androidx.lifecycle.MediatorLiveData ButtonColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is matched only by the tint mask 0xc2, so a colour change leaves
                    // every text as it is.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
        private boolean onChangeConfirmText(androidx.lifecycle.MutableLiveData ConfirmText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
        private boolean onChangeSubmitEnabled(androidx.lifecycle.MediatorLiveData SubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
        private boolean onChangeFirstName(androidx.lifecycle.MutableLiveData FirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
        private boolean onChangeTermsAccepted(androidx.lifecycle.MutableLiveData TermsAccepted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 re-reads terms acceptance and re-checks the box; the terms text is
                    // not tied to this bit.
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Acts on the model current at click time; with none set the click is dropped, and sourceId is
     * not consulted.
     */
    @Override
    public final void onItemClicked(int sourceId, android.view.View callbackArg_0) {
        TermsViewModel viewModel = this.viewModel;

        boolean viewModelNonNull = false;

        viewModelNonNull = (viewModel) != (null);
        if (viewModelNonNull) {

            viewModel.submit();
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 24 is the id setViewModel reports through notifyPropertyChanged; other ids return false
        // so a caller can tell the variable is not part of this layout.
        if (24 == variableId) {
            setViewModel((TermsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TermsViewModel ViewModel) {
        // Stored before the dirty bit is set, so the pass that requestRebind() schedules reads
        // this model.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Every block in executeBindings() also tests 0x40, so a new view model re-reads all six observed
            // values and the terms text.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    protected void executeBindings(){
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and zeroed under the lock; changes arriving mid-pass set new bits
            // and schedule another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TermsViewModel viewModel = this.viewModel;
        // These defaults are what the blocks below write when the view model or a LiveData is
        // null: null text, null tint, and false for both booleans.
        java.lang.String viewModelEmailTextGetValue = null;
        ColorStateList viewModelButtonColorGetValue = null;
        java.lang.String viewModelConfirmTextGetValue = null;
        boolean viewModelSubmitEnabledGetValue1 = false;
        java.lang.String viewModelFirstNameGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelTermsAccepted = false;
        java.lang.CharSequence viewModelBuildTermsText = null;

        // bits 0x1-0x20 mark the observed values, 0x40 the view model, 0x80 a full rebind
        if ((dirtyFlags & 0xffL) != 0) {

            // Mask 0xc1 is the email bit plus the view model and full-rebind bits. Example: an
            // email change sets only 0x1; 0x1 & 0xc1 is nonzero, so this block runs, while 0x1 &
            // 0xc2 is 0 and the tint is not touched.
            if ((dirtyFlags & 0xc1L) != 0) {
                    androidx.lifecycle.LiveData viewModelEmailText = null;
                    if (viewModel != null) {
                        viewModelEmailText = viewModel.getEmail();
                    }
                    // Moves slot 0's observer to the current email LiveData so its later changes
                    // reach onFieldChange case 0.
                    updateLiveDataRegistration(0, viewModelEmailText);

                    if (viewModelEmailText != null) {
                        viewModelEmailTextGetValue = (String) viewModelEmailText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    androidx.lifecycle.LiveData viewModelButtonColor = null;
                    if (viewModel != null) {
                        viewModelButtonColor = viewModel.getButtonColor();
                    }
                    updateLiveDataRegistration(1, viewModelButtonColor);

                    if (viewModelButtonColor != null) {
                        viewModelButtonColorGetValue = (ColorStateList) viewModelButtonColor.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    androidx.lifecycle.LiveData viewModelConfirmText = null;
                    if (viewModel != null) {
                        viewModelConfirmText = viewModel.getLastName();
                    }
                    updateLiveDataRegistration(2, viewModelConfirmText);

                    if (viewModelConfirmText != null) {
                        viewModelConfirmTextGetValue = (String) viewModelConfirmText.getValue();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    androidx.lifecycle.LiveData viewModelSubmitEnabled = null;
                    if (viewModel != null) {
                        viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                    }
                    updateLiveDataRegistration(3, viewModelSubmitEnabled);

                    // safeUnbox turns a null Boolean into false, so an unset value disables the
                    // button instead of throwing.
                    viewModelSubmitEnabledGetValue1 = ViewDataBinding.safeUnbox(viewModelSubmitEnabled != null ? (Boolean) viewModelSubmitEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                    androidx.lifecycle.LiveData viewModelFirstName = null;
                    if (viewModel != null) {
                        viewModelFirstName = viewModel.getFirstName();
                    }
                    updateLiveDataRegistration(4, viewModelFirstName);

                    if (viewModelFirstName != null) {
                        viewModelFirstNameGetValue = (String) viewModelFirstName.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                    androidx.lifecycle.LiveData viewModelTermsAccepted = null;
                    if (viewModel != null) {
                        viewModelTermsAccepted = viewModel.getTermsAccepted();
                    }
                    updateLiveDataRegistration(5, viewModelTermsAccepted);

                    androidxDatabindingViewDataBindingSafeUnboxViewModelTermsAccepted = ViewDataBinding.safeUnbox(viewModelTermsAccepted != null ? (Boolean) viewModelTermsAccepted.getValue() : null);
            }
            // buildTermsText() is not observed; it is recomputed only when the view model changes
            // or on a full rebind.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                        viewModelBuildTermsText = viewModel.buildTermsText();
            }
        }
        // Listeners and clickable links are installed only on full rebinds, since only
        // invalidateAll() and the initial all-ones value set 0x80.
        if ((dirtyFlags & 0x80L) != 0) {
            this.submitButton.setOnClickListener(clickListener);
            // Passes null as the plain change listener and the inverse listener as the
            // attribute-changed hook, so toggling the box writes terms acceptance back.
            CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, null, mboundViewandroidCheckedAttrChanged);
            ViewBindingAdapter.setClickableLinks(this.titleText, true);
            // The three text callbacks are null and only the inverse listener is set, so each text
            // change writes the field's text to the view model.
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, mboundView3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, mboundView5androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.confirmInput, null, null, null, mboundView7androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            ViewBindingAdapter.setEnabled(this.submitButton, viewModelSubmitEnabledGetValue1);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, androidxDatabindingViewDataBindingSafeUnboxViewModelTermsAccepted);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelBuildTermsText);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text already matches,
            // so writing back the value the watcher just stored does not reset the cursor or start
            // another round trip.
            TextViewBindingAdapter.setText(this.passwordInput, viewModelFirstNameGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, viewModelEmailTextGetValue);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            ViewBindingAdapter.setBackgroundTint(this.submitButton, viewModelButtonColorGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.confirmInput, viewModelConfirmTextGetValue);
        }
    }

    private LoginFormBinding(DataBindingComponent component, View view,
            Object[] bindings) {
        // Local field count 6 matches the slot ids 0 to 5 used in onFieldChange and updateLiveDataRegistration.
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
        // Clears the layout tags that mapBindings used to locate these views; setRootTag then
        // links the root to this binding.
        this.submitButton.setTag(null);
        this.agreeCheckBox.setTag(null);
        this.titleText.setTag(null);
        this.passwordInput.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.emailInput.setTag(null);
        this.submitButton.setTag(null);
        this.confirmInput.setTag(null);
        setRootTag(view);
        // Must be created before invalidateAll(), because the full rebind it schedules hands this
        // listener to the submit button.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

}
