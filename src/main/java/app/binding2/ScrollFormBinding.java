/*
 * Two-way binding of a form screen to a PartnerLinkViewModel. It reads thirteen LiveData values
 * into text, visibility, enabled state and icon tints, writes typed text back into two of them,
 * and routes three click targets to view model calls. Each LiveData has a local field id from 0 to
 * 12 and a dirty bit of 1 shifted left by that id; 0x2000 marks a new view model and 0x4000 a full
 * invalidate. Changes set bits under the lock, requestRebind schedules executeBindings, and that
 * pass takes and clears the bits, then recomputes and applies only the values whose masks it hits.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.ui.listeners.ClickListener;
import onboarding.PartnerLinkViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import viewadapters.ViewBindingAdapter;

public class ScrollFormBinding extends TextFieldFormBinding implements ClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views with no bound expression to slots 13 to 18 of the mapBindings array;
     * slots 0 to 12 are left for the root and for the views found by their tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_cancel, 13);
        sViewsWithIds.put(R.id.tv_date, 14);
        sViewsWithIds.put(R.id.tv_measurement_date, 15);
        sViewsWithIds.put(R.id.tv_measurement_date_input, 16);
        sViewsWithIds.put(R.id.tv_back, 17);
        sViewsWithIds.put(R.id.tv_next, 18);
    }

    private final ProgressBar mProgressBar;
    private final ScrollView mScrollView;
    /**
     * Three click listeners are created once in the constructor, each carrying the id that
     * onItemClicked switches on: 1 is set on titleText, 2 on cancelButton and 3 on labelText.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Runs after each text change in emailInput and copies the text into viewModel.getNameInput();
     * with no view model or a null LiveData the text is dropped. It reads the view model at call
     * time, so it follows later setViewModel calls without being re-attached.
     */
    private InverseBindingListener nameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getNameInput()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(emailInput);
            // viewModel.getNameInput() != null
            boolean viewModelGetNameInputJavaLangObjectNull = false;
            // viewModel.getNameInput()
            androidx.lifecycle.MutableLiveData viewModelGetNameInput = null;
            // viewModel
            PartnerLinkViewModel viewModel = ScrollFormBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelGetNameInput = viewModel.getNameInput();


                viewModelGetNameInputJavaLangObjectNull = (viewModelGetNameInput) != (null);
                if (viewModelGetNameInputJavaLangObjectNull) {
                    viewModelGetNameInput.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern for textInput: its text goes into viewModel.getCodeInput(). The listener is
     * attached to textInput only in the 0x4000 pass of executeBindings.
     */
    private InverseBindingListener emailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getCodeInput()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(textInput);
            // viewModel.getCodeInput() != null
            boolean viewModelGetCodeInputJavaLangObjectNull = false;
            // viewModel
            PartnerLinkViewModel viewModel = ScrollFormBinding.this.viewModel;
            // viewModel.getCodeInput()
            androidx.lifecycle.MutableLiveData viewModelGetCodeInput = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelGetCodeInput = viewModel.getCodeInput();


                viewModelGetCodeInputJavaLangObjectNull = (viewModelGetCodeInput) != (null);
                if (viewModelGetCodeInputJavaLangObjectNull) {
                    viewModelGetCodeInput.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Starts with all bits set; the constructor then narrows it to 0x4000 through invalidateAll,
     * so the first pass does the full setup.
     */
    private long mDirtyFlags = -1L;

    public ScrollFormBinding(DataBindingComponent bindingComponent, View root) {
        // Requests 19 slots: 0 to 12 for the root and the tagged views, and 13 to 18 for the six
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ScrollFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 is the number of LiveData local field ids this binding observes, 0 to 12 as
        // dispatched in onFieldChange. The views follow the parent's parameter order by slot; for
        // example, bindings[17] is tv_back.
        super(bindingComponent, root, 13
                , (android.widget.AutoCompleteTextView) bindings[8]
                , (com.draretro.ui.components.OpenSansBoldButton) bindings[12]
                , (com.draretro.ui.components.OpenSansBoldButton) bindings[10]
                , (com.draretro.ui.components.OpenSansTextView) bindings[1]
                , (com.draretro.ui.components.OpenSansTextView) bindings[17]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[5]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (com.draretro.ui.components.OpenSansTextView) bindings[4]
                , (com.draretro.ui.components.OpenSansBoldTextView) bindings[6]
                , (com.draretro.ui.components.OpenSansBoldTextView) bindings[15]
                , (com.google.android.material.textfield.TextInputLayout) bindings[2]
                , (android.widget.ImageView) bindings[14]
                , (com.draretro.ui.components.OpenSansBoldTextView) bindings[13]
                , (com.google.android.material.textfield.TextInputLayout) bindings[7]
                , (com.draretro.ui.components.OpenSansTextView) bindings[9]
                , (com.draretro.ui.components.OpenSansBoldTextView) bindings[16]
        );
        // Clears the tags mapBindings read to locate these views, now that each one is held in a
        // field.
        this.emailInput.setTag(null);
        this.mScrollView = (android.widget.ScrollView) bindings[0];
        this.mScrollView.setTag(null);
        this.mProgressBar = (android.widget.ProgressBar) bindings[11];
        this.mProgressBar.setTag(null);
        this.cancelButton.setTag(null);
        this.mProgressBar.setTag(null);
        this.counterText.setTag(null);
        this.titleText.setTag(null);
        this.textInput.setTag(null);
        this.hintText.setTag(null);
        this.labelText.setTag(null);
        this.endIcon.setTag(null);
        this.statusIcon.setTag(null);
        this.errorText.setTag(null);
        this.setRootTag(root);
        // listeners
        mCallback3 = new ClickListener(this, 3);
        // Each listener forwards its click to onItemClicked on this binding, together with its own
        // id.
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        // Comes last, after the listeners exist, because the pass it schedules attaches them to
        // the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with the full-invalidate bit instead of ORing it in. 0x4000 is
            // part of every read and apply mask, through 0x6000 or its own test, so one pass
            // recomputes every value and attaches the listeners.
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 24 is the view model; any other id is left alone and reported as not set by
        // returning false.
        if (24 == variableId) {
            setViewModel((PartnerLinkViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id picks the handler, and each handler sets its own bit, 1 shifted left
        // by the id; for example, id 3 sets 0x8. Ids outside 0 to 12 return false and leave the
        // flags alone.
        switch (localFieldId) {
            case 0:
                return onChangeField0((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeField1((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeField2((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 3:
                return onChangeField3((LiveData<?>) object, fieldId);
            case 4:
                return onChangeField4((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5:
                return onChangeField5((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6:
                return onChangeField6((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7:
                return onChangeField7((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8:
                return onChangeField8((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 9:
                return onChangeField9((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 10:
                return onChangeField10((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 11:
                return onChangeField11((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 12:
                return onChangeField12((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeField0(androidx.lifecycle.MutableLiveData ViewModelNameInput, int fieldId) {
        // LiveData changes arrive with fieldId 0. Only then is the bit set and true returned,
        // which makes the base class request a rebind; any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField1(androidx.lifecycle.MutableLiveData ViewModelValidationMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 2 is cast to MediatorLiveData; its value is read from getRefreshEvent() and used as the
     * status icon's tint list.
     */
    private boolean onChangeField2(androidx.lifecycle.MediatorLiveData ViewModelRefreshEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField3(LiveData<?> ViewModelCanSubmit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField4(androidx.lifecycle.MutableLiveData ViewModelCodeInput, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField5(androidx.lifecycle.MutableLiveData ViewModelSubmitting, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField6(androidx.lifecycle.MutableLiveData ViewModelButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField7(androidx.lifecycle.MutableLiveData ViewModelColorRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField8(androidx.lifecycle.MutableLiveData ViewModelAccentRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField9(androidx.lifecycle.MutableLiveData ViewModelInputError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField10(androidx.lifecycle.MutableLiveData ViewModelSubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 11 is a MediatorLiveData obtained from getNavigation() in executeBindings.
     */
    private boolean onChangeField11(androidx.lifecycle.MediatorLiveData ViewModelAccentRestrictions, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField12(androidx.lifecycle.MutableLiveData ViewModelBannerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PartnerLinkViewModel ViewModel) {
        // Stores the view model before setting bit 0x2000, so the next pass reads from the new
        // one. 0x2000 is in every read mask, so every LiveData registration moves to the new model
        // and every value is recomputed. The listeners are not re-attached, because 0x4000 stays
        // clear.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        // Tells observers of this binding that variable 24 changed.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the bits and clears them in one locked step, so a change that lands while the
            // views are being updated sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the view model once into a local, so the whole pass uses the same instance.
        PartnerLinkViewModel viewModel = this.viewModel;
        // These defaults remain when the view model or a LiveData is null or its read is skipped:
        // null text, false flags and 0 for ints.
        String nameInputValue = null;
        String validationMessageValue = null;
        CharSequence spannableText = null;
        ColorStateList refreshEventValue = null;
        boolean canSubmitValue = false;
        String codeInputValue = null;
        boolean submittingValue = false;
        boolean buttonEnabledValue = false;
        int colorResValue = 0;
        int accentResValue = 0;
        String inputErrorValue = null;
        boolean submitEnabledValue = false;
        ColorStateList accentRestrictionsValue = null;
        boolean bannerVisibleValue = false;

        // 0x7fff covers all fifteen bits, 0x1 through 0x4000; the read steps run only if at least
        // one is set.
        if ((dirtyFlags & 0x7fffL) != 0) {
            // Each read mask is 0x6000 plus one LiveData's bit, so a value is re-read when the
            // view model changes, on a full invalidate, or when that LiveData fires. For example,
            // a change in getCanSubmit sets 0x8, so only the 0x6008 read and apply run, and the
            // cancel button's visibility is the only view touched.
            if ((dirtyFlags & 0x6001L) != 0) {
                // read viewModel.getNameInput()
                LiveData<?> viewModelNameInput = viewModel != null ? viewModel.getNameInput() : null;
                // Ties local field 0 to this LiveData, replacing any earlier one, so its changes
                // come back through onChangeField0; with no view model it is given null.
                updateLiveDataRegistration(0, viewModelNameInput);
                nameInputValue = viewModelNameInput != null ? (String) viewModelNameInput.getValue() : null;
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                // read viewModel.getValidationMessage()
                LiveData<?> viewModelValidationMessage = viewModel != null ? viewModel.getValidationMessage() : null;
                updateLiveDataRegistration(1, viewModelValidationMessage);
                validationMessageValue = viewModelValidationMessage != null ? (String) viewModelValidationMessage.getValue() : null;
            }
            // buildSpannableText is not LiveData, so it is recomputed only for a new view model or
            // a full invalidate, never on a LiveData change.
            if ((dirtyFlags & 0x6000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.buildSpannableText()
                    spannableText = viewModel.buildSpannableText();
                }
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                // read viewModel.getRefreshEvent()
                LiveData<?> viewModelRefreshEvent = viewModel != null ? viewModel.getRefreshEvent() : null;
                updateLiveDataRegistration(2, viewModelRefreshEvent);
                refreshEventValue = viewModelRefreshEvent != null ? (ColorStateList) viewModelRefreshEvent.getValue() : null;
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                // read viewModel.getCanSubmit()
                LiveData<?> viewModelCanSubmit = viewModel != null ? viewModel.getCanSubmit() : null;
                updateLiveDataRegistration(3, viewModelCanSubmit);
                // safeUnbox turns a null Boolean into false, so a missing or unset value reads as
                // false.
                canSubmitValue = ViewDataBinding.safeUnbox(viewModelCanSubmit != null ? (Boolean) viewModelCanSubmit.getValue() : null);
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                // read viewModel.getCodeInput()
                LiveData<?> viewModelCodeInput = viewModel != null ? viewModel.getCodeInput() : null;
                updateLiveDataRegistration(4, viewModelCodeInput);
                codeInputValue = viewModelCodeInput != null ? (String) viewModelCodeInput.getValue() : null;
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                // read viewModel.getSubmitting()
                LiveData<?> viewModelSubmitting = viewModel != null ? viewModel.getSubmitting() : null;
                updateLiveDataRegistration(5, viewModelSubmitting);
                submittingValue = ViewDataBinding.safeUnbox(viewModelSubmitting != null ? (Boolean) viewModelSubmitting.getValue() : null);
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                // read viewModel.getButtonEnabled()
                LiveData<?> viewModelButtonEnabled = viewModel != null ? viewModel.getButtonEnabled() : null;
                updateLiveDataRegistration(6, viewModelButtonEnabled);
                buttonEnabledValue = ViewDataBinding.safeUnbox(viewModelButtonEnabled != null ? (Boolean) viewModelButtonEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                // read viewModel.getColorRes()
                LiveData<?> viewModelColorRes = viewModel != null ? viewModel.getColorRes() : null;
                updateLiveDataRegistration(7, viewModelColorRes);
                // A null Integer unboxes to 0 here, and that 0 is what reaches setTintColor.
                colorResValue = ViewDataBinding.safeUnbox(viewModelColorRes != null ? (Integer) viewModelColorRes.getValue() : null);
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                // read viewModel.getAccentRes()
                LiveData<?> viewModelAccentRes = viewModel != null ? viewModel.getAccentRes() : null;
                updateLiveDataRegistration(8, viewModelAccentRes);
                accentResValue = ViewDataBinding.safeUnbox(viewModelAccentRes != null ? (Integer) viewModelAccentRes.getValue() : null);
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                // read viewModel.getInputError()
                LiveData<?> viewModelInputError = viewModel != null ? viewModel.getInputError() : null;
                updateLiveDataRegistration(9, viewModelInputError);
                inputErrorValue = viewModelInputError != null ? (String) viewModelInputError.getValue() : null;
            }
            // The LiveData from getProgressVisible is observed as field 10, and its value drives
            // the progress bar's visibility below.
            if ((dirtyFlags & 0x6400L) != 0) {
                // read viewModel.getProgressVisible()
                LiveData<?> viewModelSubmitEnabled = viewModel != null ? viewModel.getProgressVisible() : null;
                updateLiveDataRegistration(10, viewModelSubmitEnabled);
                submitEnabledValue = ViewDataBinding.safeUnbox(viewModelSubmitEnabled != null ? (Boolean) viewModelSubmitEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                // read viewModel.getNavigation()
                LiveData<?> viewModelAccentRestrictions = viewModel != null ? viewModel.getNavigation() : null;
                updateLiveDataRegistration(11, viewModelAccentRestrictions);
                accentRestrictionsValue = viewModelAccentRestrictions != null ? (ColorStateList) viewModelAccentRestrictions.getValue() : null;
            }
            if ((dirtyFlags & 0x7000L) != 0) {
                // read viewModel.getBannerVisible()
                LiveData<?> viewModelBannerVisible = viewModel != null ? viewModel.getBannerVisible() : null;
                updateLiveDataRegistration(12, viewModelBannerVisible);
                bannerVisibleValue = ViewDataBinding.safeUnbox(viewModelBannerVisible != null ? (Boolean) viewModelBannerVisible.getValue() : null);
            }
        }
        // Setting emailInput fires its text watcher, which calls nameListener and writes the same
        // value back into getNameInput. The loop ends at the next pass, because
        // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
        if ((dirtyFlags & 0x6001L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, nameInputValue);
        }
        // Only the full-invalidate pass attaches the text watchers, the click listeners and link
        // handling; a later setViewModel does not repeat this.
        if ((dirtyFlags & 0x4000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, nameListener);
            this.cancelButton.setOnClickListener(mCallback2);
            ViewBindingAdapter.enableLinks(this.counterText, true);
            this.titleText.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.textInput, null, null, null, emailListener);
            this.labelText.setOnClickListener(mCallback3);
        }
        // Each apply mask equals its read mask, so whenever a view is updated here, the value it
        // gets was recomputed in this pass.
        if ((dirtyFlags & 0x6400L) != 0) {
            ViewBindingAdapter.setVisible(this.mProgressBar, submitEnabledValue);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            ViewBindingAdapter.setVisible(this.cancelButton, canSubmitValue);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            this.saveButton.setEnabled(buttonEnabledValue);
        }
        // counterText gets the spannable text here; link handling for it was enabled in the 0x4000
        // pass.
        if ((dirtyFlags & 0x6000L) != 0) {
            TextViewBindingAdapter.setText(this.counterText, spannableText);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            TextViewBindingAdapter.setText(this.textInput, codeInputValue);
        }
        // hintText takes its text from field 9 and its visibility from field 5.
        if ((dirtyFlags & 0x6200L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, inputErrorValue);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            ViewBindingAdapter.setVisible(this.hintText, submittingValue);
        }
        // endIcon gets two tint settings, from fields 11 and 8; when both are dirty, the tint list
        // is set first and the tint color after it.
        if ((dirtyFlags & 0x6800L) != 0) {
            ViewBindingAdapter.setTintList(this.endIcon, accentRestrictionsValue);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            ViewBindingAdapter.setTintColor(this.endIcon, accentResValue);
        }
        // statusIcon follows the same order, with fields 2 and 7.
        if ((dirtyFlags & 0x6004L) != 0) {
            ViewBindingAdapter.setTintList(this.statusIcon, refreshEventValue);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            ViewBindingAdapter.setTintColor(this.statusIcon, colorResValue);
        }
        // errorText takes its text from field 1 and its visibility from field 12.
        if ((dirtyFlags & 0x6002L) != 0) {
            TextViewBindingAdapter.setText(this.errorText, validationMessageValue);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            ViewBindingAdapter.setVisible(this.errorText, bannerVisibleValue);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int id, android.view.View param0) {
        // Ids come from the ClickListener instances made in the constructor: 1 from backButton, 2
        // from cancelButton (shown only while going on without a link is allowed), 3 from
        // nextButton. A click with no view model set does nothing.
        switch (id) {
            // Id 1 is the listener on titleText; the call runs only if a view model is set at
            // click time.
            case 1: { // viewModel!=null
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.onWhyNeedThisClicked()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onWhyNeedThisClicked();
                }
                break;
            }
            // Id 2 is the cancelButton listener; that button is shown only while getCanSubmit
            // holds true.
            case 2: { // viewModel!=null
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.onContinue()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onContinue();
                }
                break;
            }
            // Id 3 is the listener on labelText.
            case 3: { // viewModel!=null
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.showWhereToFind()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showWhereToFind();
                }
                break;
            }
        }
    }
}
