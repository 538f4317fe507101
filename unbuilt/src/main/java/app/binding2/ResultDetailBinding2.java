/*
 * Binds an account-confirmation panel to AccountConfirmationViewModel. Three LiveData values drive
 * the progress bar, the tertiary button's visibility and the caption; the welcome message fills
 * the subtitle, and the three buttons call view-model actions. All state is one dirty-flag word in
 * which each observed LiveData, setViewModel and invalidateAll own one bit. executeBindings takes
 * and clears the word, then reloads only what the set bits require, and click callbacks read
 * mViewModel at click time.
 */
package app.binding2;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ViewDataBinding;

import app.signup.AccountConfirmationViewModel;
import viewadapters.ViewBindingAdapter;
import app.ui.listeners.ClickListener;

import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

public class ResultDetailBinding2 extends ButtonsPanelBinding implements ClickListener.ClickCallback{

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ScrollView scrollContainer;

    @NonNull
    private final View.OnClickListener onClickListener1;

    @NonNull
    private final View.OnClickListener onClickListener2;

    @NonNull
    private final View.OnClickListener onClickListener3;

    private long mDirtyFlags = -1L;

    @SuppressLint("RestrictedApi")
    public ResultDetailBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view,  androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }
    private ResultDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Three local fields: ids 0, 1 and 2 are the showProgress, showTertiary and
        // displaySubtitle LiveData registrations made in executeBindings.
        super(bindingComponent, view, 3
            , (OpenSansBoldButton) bindings[2]
            , (OpenSansBoldButton) bindings[5]
            , (OpenSansBoldButton) bindings[3]
            , (OpenSansTextView) bindings[9]
            , (TextView) bindings[1]
            , (OpenSansTextView) bindings[6]
            , (ImageView) bindings[8]
            , (ProgressBar) bindings[4]
            , (OpenSansBoldTextView) bindings[7]
            );
        // Clears the tags that mapBindings used to find slots 0 to 6, which are the views that
        // have binding expressions.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.captionText.setTag(null);
        this.subtitleText.setTag(null);
        this.scrollContainer = (ScrollView) bindings[0];
        this.scrollContainer.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(view);
        // The tags do not follow button order: primaryButton gets tag 1 (acceptTerms),
        // secondaryButton gets tag 3 (cancelConfirmation) and tertiaryButton gets tag 2
        // (rejectTerms), as dispatched in onItemClicked.
        this.onClickListener1 = new ClickListener(this, 1);
        this.onClickListener2 = new ClickListener(this, 3);
        this.onClickListener3 = new ClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 means a full invalidation. It matches every mask tested in
                // executeBindings, so all views and listeners are refreshed. Bits 0x1, 0x2 and 0x4
                // come from the LiveData callbacks, and bit 0x8 comes from setViewModel.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Evaluates if has pending bindings.
     * @return True if has pending bindings (e.g. needs rebinding), false otherwise.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the pending view model values to the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flag is copied and cleared under the lock, so a change reported while the views are
        // being set raises a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
            boolean tertiaryShowBoolean = false;
            boolean progressShowBoolean = false;
            androidx.lifecycle.LiveData showProgressLiveData = null;
            java.lang.Boolean showProgressValue = null;
            java.lang.CharSequence viewModelWelcomeMessage = null;
            java.lang.String displaySubtitleLiveDataGet = null;
            androidx.lifecycle.LiveData showTertiaryLiveData = null;
            java.lang.Boolean showTertiaryValue = null;
            AccountConfirmationViewModel viewModel = mViewModel;
            androidx.lifecycle.LiveData displaySubtitleLiveData = null;

            if ((dirtyFlags & 0x1fL) != 0) {


                // Mask 0x19 is 0x10 | 0x8 | 0x1, so showProgress is reread after a full
                // invalidation, a new view model or a showProgress change.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            showProgressLiveData = viewModel.getShowProgress();
                        }
                        // Called even when the LiveData is null, so an observer held under local
                        // field 0 for a previous view model is replaced or dropped.
                        updateLiveDataRegistration(0, showProgressLiveData);

                        if (showProgressLiveData != null) {
                            showProgressValue = (java.lang.Boolean) showProgressLiveData.getValue();
                        }

                    // safeUnbox turns a null value into false, for example when there is no view
                    // model or the LiveData has no value.
                    progressShowBoolean = ViewDataBinding.safeUnbox(showProgressValue);
                }
                // Mask 0x18 has no LiveData bit, so the welcome message is read once per view
                // model or invalidation and is not observed.
                if ((dirtyFlags & 0x18L) != 0) {

                        if (viewModel != null) {
                            viewModelWelcomeMessage = viewModel.getWelcomeMessage();
                        }
                }
                // Mask 0x1a is 0x10 | 0x8 | 0x2. For example, a showTertiary change sets only 0x2,
                // which matches this mask and the visibility update below but none of 0x19, 0x18
                // or 0x1c, so only the tertiary button is touched.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            showTertiaryLiveData = viewModel.getShowTertiary();
                        }
                        updateLiveDataRegistration(1, showTertiaryLiveData);

                        if (showTertiaryLiveData != null) {
                            showTertiaryValue = (java.lang.Boolean) showTertiaryLiveData.getValue();
                        }

                    tertiaryShowBoolean = ViewDataBinding.safeUnbox(showTertiaryValue);
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            displaySubtitleLiveData = viewModel.getDisplaySubtitle();
                        }
                        updateLiveDataRegistration(2, displaySubtitleLiveData);

                        if (displaySubtitleLiveData != null) {
                            displaySubtitleLiveDataGet = (java.lang.String) displaySubtitleLiveData.getValue();
                        }
                }
        }
        // Only a full invalidation attaches the listeners and sets the subtitle text option. A new
        // view model sets 0x8, which misses 0x10, but clicks still reach the new model because
        // they read mViewModel at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.primaryButton.setOnClickListener(onClickListener1);
            this.secondaryButton.setOnClickListener(onClickListener2);
            this.tertiaryButton.setOnClickListener(onClickListener3);
            ViewBindingAdapter.setTextOption(this.subtitleText, true);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewBindingAdapter.setVisible(this.tertiaryButton, tertiaryShowBoolean);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.captionText, displaySubtitleLiveDataGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, viewModelWelcomeMessage);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            ViewBindingAdapter.setShowProgress(this.progressBar, progressShowBoolean);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        // Local field ids follow the registration order in executeBindings: 0 is showProgress, 1
        // is showTertiary and 2 is displaySubtitle.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onSubtitleChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onLabelChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData viewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only field id 0, the LiveData value itself, sets the bit. Returning true
                        // makes the framework schedule a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSubtitleChanged(androidx.lifecycle.MutableLiveData viewModelSubtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLabelChanged(androidx.lifecycle.MutableLiveData viewModelDisplayLabel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClicked(int objTag, View view) {
        switch (objTag){
            case 1: {
                // mViewModel is read once into a local, so the null check and the call see the
                // same view model. If no view model is set, the click is ignored.
                AccountConfirmationViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.acceptTerms();
                }
                break;
            }
            case 2: {
                AccountConfirmationViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.rejectTerms();
                }
                break;
            }
            case 3: {
                AccountConfirmationViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.cancelConfirmation();
                }
                break;
            }
            default: {

            }
        }

    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 24 is the only variable id this binding accepts; any other id is refused with false.
        if (24 == variableId) {
            setViewModel((AccountConfirmationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AccountConfirmationViewModel viewModel) {
        // Assigned before the flag is set, so the pass requested below reads the new model. Bit
        // 0x8 matches all four data masks but not 0x10, so the listeners are not reattached.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 9 have no expressions and are located by their numeric ids, while slots 0 to
        // 6 are found through layout tags instead.
        sViewsWithIds.put(2131363746, 7);
        sViewsWithIds.put(2131362739, 8);
        sViewsWithIds.put(2131362453, 9);
    }
}
