/*
 * Binds a layout with two switches to a PrivacySettingsViewModel in both directions. The model's
 * text and two boolean LiveData values flow into the views in executeBindings. Four bits in
 * mDirtyFlags guide that pass: 0x1 for the biometric LiveData, 0x2 for the tracking-consent
 * LiveData, 0x4 for a new view model and 0x8 for a full rebind. User toggles flow back through an
 * InverseBindingListener that writes the matching LiveData and a CheckedChangeListener that
 * reaches onItemChecked and a view-model method. With no view model set, both switches show
 * unchecked and toggles update nothing.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

import viewadapters.ViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.listeners.CheckedChangeListener;
import app.privacy.PrivacySettingsViewModel;

public class SwitchSettingsBindingImpl extends SwitchSettingsBinding implements CheckedChangeListener.CheckedCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Built with id 2 and attached to actionText; its toggles reach onItemChecked case 2.
     */
    private final CompoundButton.OnCheckedChangeListener mboundView2;
    /**
     * Built with id 1 and attached to switchA; its toggles reach onItemChecked case 1.
     */
    private final CompoundButton.OnCheckedChangeListener mboundView21;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners that write the switch states back into the view model
    private InverseBindingListener switchAandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads actionText, the switch that executeBindings checks from the biometric state,
            // and writes its state back with setValue, which LiveData allows only on the main
            // thread. With no view model or no LiveData, the new state is dropped.
            boolean switchAandroidCheckedInAndroidListView = actionText.isChecked();
            PrivacySettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData liveDataValue = viewModel.getBiometricEnabledState();
                if (liveDataValue != null) {
                    liveDataValue.setValue(switchAandroidCheckedInAndroidListView);
                }
            }
        }
    };
    private InverseBindingListener switchBandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same round trip for switchA and the tracking-consent LiveData. The resulting
            // LiveData change sets bit 0x2, and the adapter's setChecked leaves the switch alone
            // when it already matches, so the loop ends there.
            boolean switchBandroidCheckedInAndroidListView = switchA.isChecked();
            PrivacySettingsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData liveDataValue = viewModel.getTrackingConsentState();
                if (liveDataValue != null) {
                    liveDataValue.setValue(switchBandroidCheckedInAndroidListView);
                }
            }
        }
    };
    // State
    private long mDirtyFlags = -1L;

    static {
        // Only the toolbar and the two title views are found by id; slots 1 to 4 are the views
        // whose tags the constructor clears.
        sViewsWithIds.put(R.id.toolbar_view, 5);
        sViewsWithIds.put(R.id.activity_privacy_settings_title_text, 6);
        sViewsWithIds.put(R.id.activity_privacy_settings_header_text, 7);
    }

    public SwitchSettingsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: root 0, switchA 1, resultsButton 2, actionText 3, helpText 4, toolbar 5,
        // title 6, header 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SwitchSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 tracked fields: slot 0 is the biometric state and slot 1 the tracking state, matching
        // updateLiveDataRegistration in executeBindings().
        super(bindingComponent, root, 2
                , (SwitchCompat) bindings[3]
                , (OpenSansBoldTextView) bindings[7]
                , (OpenSansTextView) bindings[4]
                , (OpenSansTextView) bindings[2]
                , (SwitchCompat) bindings[1]
                , (OpenSansBoldTextView) bindings[6]
                , (bindings[5] != null) ? ToolbarTitleBinding.bind((View) bindings[5]) : null);
        this.actionText.setTag(null);
        this.helpText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.resultsButton.setTag(null);
        this.switchA.setTag(null);
        // Registers this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        mboundView2 = new CheckedChangeListener(this, 2);
        mboundView21 = new CheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x8 is set, yet every mask in executeBindings() includes it, so the next pass binds
            // everything and attaches the listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PrivacySettingsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 falls in masks 0xc, 0xd and 0xe, so the next pass rereads the text and both
            // LiveData values and moves both observers onto the new model's LiveData.
            mDirtyFlags |= 0x4L;
        }
        // Uses the same variable id 24 that setVariable accepts.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the biometric state
        // and 1 for tracking consent. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSwitchAState((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeSwitchBState((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSwitchAState(androidx.lifecycle.MutableLiveData SwitchAState, int fieldId) {
        // LiveData changes arrive with fieldId 0, and a true result makes the base class schedule
        // a rebind. Bit 0x1 matches only mask 0xd, so just actionText is rechecked.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwitchBState(androidx.lifecycle.MutableLiveData SwitchBState, int fieldId) {
        // Bit 0x2 matches only mask 0xe, so just switchA is rechecked.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemChecked(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // sourceId 1 comes from mboundView21 on switchA and 2 from mboundView2 on actionText; with
        // a null view model, either toggle does nothing here.
        switch(sourceId) {
            case 1: {
                PrivacySettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onTrackingConsentChanged(callbackArg_1);
                }
                break;
            }
            case 2: {
                PrivacySettingsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onBiometricAuthChanged(callbackArg_1);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, then works outside it, so a change arriving
        // mid-pass sets fresh bits for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrivacySettingsViewModel viewModel = mViewModel;
        java.lang.CharSequence viewModelPrivacyText = null;
        java.lang.Boolean viewModelSwitchBStateChecked = null;
        boolean viewModelSwitchBStateCheckedUnboxed = false;
        java.lang.Boolean viewModelSwitchAStateChecked = null;
        boolean viewModelSwitchAStateCheckedUnboxed = false;
        androidx.lifecycle.MutableLiveData viewModelSwitchBState = null;
        androidx.lifecycle.MutableLiveData viewModelSwitchAState = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // Mask 0xc means a new view model or a full rebind; a LiveData change alone doesn't
            // reread the text.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    viewModelPrivacyText = viewModel.getPrivacyText();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            viewModelSwitchAState = viewModel.getBiometricEnabledState();
                        }
                        // Registers slot 0 even when the LiveData is null, which drops any
                        // observer left from an earlier model.
                        updateLiveDataRegistration(0, viewModelSwitchAState);


                        if (viewModelSwitchAState != null) {
                            viewModelSwitchAStateChecked = (java.lang.Boolean) viewModelSwitchAState.getValue();
                        }
                        // safeUnbox turns a null LiveData or a null value into false, so the
                        // switch shows unchecked.
                        viewModelSwitchAStateCheckedUnboxed = ViewDataBinding.safeUnbox(viewModelSwitchAStateChecked);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            viewModelSwitchBState = viewModel.getTrackingConsentState();
                        }
                        updateLiveDataRegistration(1, viewModelSwitchBState);


                        if (viewModelSwitchBState != null) {
                            viewModelSwitchBStateChecked = (java.lang.Boolean) viewModelSwitchBState.getValue();
                        }
                        viewModelSwitchBStateCheckedUnboxed = ViewDataBinding.safeUnbox(viewModelSwitchBStateChecked);
            }
        }
        // Only the initial flags and invalidateAll set 0x8, so setViewModel and LiveData changes
        // never reattach these listeners.
        if ((dirtyFlags & 0x8L) != 0) {
            // setListeners installs one listener that calls mboundView2 and then the inverse
            // listener, so each toggle both notifies the view model and updates its LiveData.
            CompoundButtonBindingAdapter.setListeners(this.actionText, mboundView2, switchAandroidCheckedAttrChanged);
            ViewBindingAdapter.bindBooleanAttribute(this.helpText, true);
            ViewBindingAdapter.bindBooleanAttribute(this.resultsButton, true);
            CompoundButtonBindingAdapter.setListeners(this.switchA, mboundView21, switchBandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.resultsButton, viewModelPrivacyText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.actionText, viewModelSwitchAStateCheckedUnboxed);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchA, viewModelSwitchBStateCheckedUnboxed);
        }
    }
    /**
     * Only id 24 is accepted, and its value must be a PrivacySettingsViewModel or null or the cast
     * throws.
     */
    @Override public boolean setVariable(int variableId, Object variable) { if (variableId == 24) { setViewModel((PrivacySettingsViewModel) variable); return true; } return false; }
}
