/*
 * Binds a smart-check result screen to a view model that exposes eleven LiveData values and four
 * click actions. The constructor maps 23 view slots, builds four ClickListener objects that call
 * back into onItemClicked() with ids 1 to 4, and ends with invalidateAll(). Each LiveData change
 * sets one low bit in dirtyFlags through onFieldChange(), and setViewModel() sets 2048.
 * executeBindings() snapshots the bits, re-reads and re-registers only the affected LiveData,
 * works out from the user's features whether the algorithm-result views show, and pushes the
 * values to views through the binding adapters.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.draretro.R;
import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.User;
import com.draretro.data.model.UserFeatures;
import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;
import com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckCallback;
import app.ui.listeners.ClickListener;
import viewadapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * In dirtyFlags, bits 1–1024 are LiveData slots 0–10, 2048 is the view model and 4096 a full
 * rebind. 8192 and 16384 are set only on executeBindings()'s local copy, to record whether user features were
 * found.
 */
public class SmartCheckResultBinding extends SmartCheckResultsBinding implements ClickListener.ClickCallback {

    /**
     * Null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    /**
     * Maps eleven view ids to slots 12 to 22, so mapBindings() can place these views by id.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    private long dirtyFlags = -1L;
    /**
     * The root view (slot 0). Like headingText and badgeIcon, it is held here because the base
     * constructor does not take slots 0, 9 or 10.
     */
    private final FrameLayout containerLayout;
    private final OpenSansBoldTextView headingText;
    private final ImageView badgeIcon;

    /**
     * Built once in the constructor; each one forwards clicks with its own fixed id to
     * onItemClicked().
     */
    private final View.OnClickListener closeListener;
    private final View.OnClickListener retakeListener;
    private final View.OnClickListener shareListener;
    private final View.OnClickListener learnMoreListener;

    static {
        VIEW_ID_MAP.put(R.id.skeleton_container, 12);
        VIEW_ID_MAP.put(R.id.skeleton_loading, 13);
        VIEW_ID_MAP.put(R.id.shimmer_header_section, 14);
        VIEW_ID_MAP.put(R.id.shimmer_body_section, 15);
        VIEW_ID_MAP.put(R.id.shimmer_footer_section, 16);
        VIEW_ID_MAP.put(R.id.shimmer_line_1, 17);
        VIEW_ID_MAP.put(R.id.shimmer_circle_1, 18);
        VIEW_ID_MAP.put(R.id.shimmer_line_2, 19);
        VIEW_ID_MAP.put(R.id.shimmer_circle_2, 20);
        VIEW_ID_MAP.put(R.id.shimmer_line_3, 21);
        VIEW_ID_MAP.put(R.id.shimmer_circle_3, 22);
    }

    public SmartCheckResultBinding(DataBindingComponent component, android.view.View root) {
        // mapBindings() fills a 23-slot array (0 to 22), matching 22, the highest slot in
        // VIEW_ID_MAP.
        this(component, root, ViewDataBinding.mapBindings(component, root, 23, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }

    private SmartCheckResultBinding(DataBindingComponent component, android.view.View root, Object[] bindings) {
        // The 11 is the number of LiveData slots (0 to 10) that onFieldChange() and
        // updateLiveDataRegistration() use. The remaining arguments are slot casts in the order
        // the base constructor expects.
        super(component, root, 11, (OpenSansBoldButton) bindings[7],
                (OpenSansTextView) bindings[11], (OpenSansTextView) bindings[1],
                (ImageView) bindings[17], (ImageView) bindings[19], (ImageView) bindings[21],
                (ImageView) bindings[2], (LinearLayout) bindings[14], (ProgressBar) bindings[16],
                (ConstraintLayout) bindings[15], (ConstraintLayout) bindings[4],
                (OpenSansTextView) bindings[6], (OpenSansTextView) bindings[5],
                (OpenSansTextView) bindings[3], (ScrollView) bindings[12], (LinearLayout) bindings[8],
                (ShimmerFrameLayout) bindings[13], (TextView) bindings[18], (TextView) bindings[20],
                (TextView) bindings[22]);
        // Clears the view tags once each view is held in a field.
        actionButton.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        iconFour.setTag(null);
        containerLayout = (FrameLayout) bindings[0];
        containerLayout.setTag(null);
        headingText = (OpenSansBoldTextView) bindings[10];
        headingText.setTag(null);
        badgeIcon = (ImageView) bindings[9];
        badgeIcon.setTag(null);
        footerLayout.setTag(null);
        valueText.setTag(null);
        labelText.setTag(null);
        captionText.setTag(null);
        bottomContainer.setTag(null);
        // Stores this binding as the root view's tag, so the binding can later be looked up from
        // the view.
        setRootTag(root);

        // Source ids must match the cases in onActionClick: 1 retake, 2 share, 3 learn more, 4
        // close. They are built before invalidateAll() so the first executeBindings() can attach them.
        closeListener = new ClickListener(this, 4);
        retakeListener = new ClickListener(this, 1);
        shareListener = new ClickListener(this, 2);
        learnMoreListener = new ClickListener(this, 3);

        invalidateAll();
    }

    @Override
    public void invalidateAll() { synchronized (this) { this.dirtyFlags = 4096L; } requestRebind(); }

    @Override
    public boolean hasPendingBindings() { synchronized (this) { return this.dirtyFlags != 0; } }

    /**
     * Slot numbers here must match the first argument of updateLiveDataRegistration in executeBindings().
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot n is handled by a method that sets bit 1 << n; for example, slot 6 sets 64. An
        // unknown slot returns false.
        switch (localFieldId) {
            case 0: return onChangeIconTintLiveData((MutableLiveData) object, fieldId);
            case 1: return onChangeActionTextLiveData((MutableLiveData) object, fieldId);
            case 2: return onChangeFooterVisibleLiveData((MutableLiveData) object, fieldId);
            case 3: return onChangeSubtitleLiveData((MutableLiveData) object, fieldId);
            case 4: return onChangeTitleVisibleLiveData((MutableLiveData) object, fieldId);
            case 5: return onChangeDescriptionLiveData((MutableLiveData) object, fieldId);
            case 6: return onChangeHeadingLiveData((MutableLiveData) object, fieldId);
            case 7: return onChangeBadgeCountLiveData((MutableLiveData) object, fieldId);
            case 8: return onChangeBadgeTextLiveData((MutableLiveData) object, fieldId);
            case 9: return onChangeDotColorLiveData((MutableLiveData) object, fieldId);
            case 10: return onChangeButtonTextLiveData((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIconTintLiveData(MutableLiveData<Integer> vm, int fieldId) {
        // Only field id 0 counts. The bit makes executeBindings() re-read just this LiveData: bit 1 pairs with
        // mask 6145 = 4096 + 2048 + 1.
        if (fieldId == 0) { synchronized (this) { dirtyFlags |= 1L; } return true; }
        return false;
    }

    private boolean onChangeActionTextLiveData(MutableLiveData<String> vm, int fieldId) {
        // Bit 2 pairs with mask 6146 and sends the text to captionText.
        if (fieldId == 0) { synchronized (this) { dirtyFlags |= 2L; } return true; }
        return false;
    }

    private boolean onChangeFooterVisibleLiveData(MutableLiveData<Boolean> vm, int fieldId) {
        // Bit 4 pairs with mask 6148 and drives bottomContainer's visibility.
        if (fieldId == 0) { synchronized (this) { dirtyFlags |= 4L; } return true; }
        return false;
    }

    private boolean onChangeSubtitleLiveData(MutableLiveData<String> vm, int fieldId) {
        // Bit 8 pairs with mask 6152 and sends the text to valueText.
        if (fieldId == 0) { synchronized (this) { dirtyFlags |= 8L; } return true; }
        return false;
    }

    private boolean onChangeTitleVisibleLiveData(MutableLiveData<Boolean> vm, int fieldId) {
        // Bit 16 pairs with mask 6160 and drives actionButton's visibility.
        if (fieldId == 0) { synchronized (this) { dirtyFlags |= 16L; } return true; }
        return false;
    }

    private boolean onChangeDescriptionLiveData(MutableLiveData<String> vm, int fieldId) {
        // Bit 32 pairs with mask 6176 and sends the text to titleText.
        if (fieldId == 0) { synchronized (this) { dirtyFlags |= 32L; } return true; }
        return false;
    }

    private boolean onChangeHeadingLiveData(MutableLiveData<String> vm, int fieldId) {
        // Bit 64 pairs with mask 6208 and sends the text to headingText.
        if (fieldId == 0) { synchronized (this) { dirtyFlags |= 64L; } return true; }
        return false;
    }

    private boolean onChangeBadgeCountLiveData(MutableLiveData<Integer> vm, int fieldId) {
        // Bit 128 pairs with mask 6272 and sets iconFour's tint.
        if (fieldId == 0) { synchronized (this) { dirtyFlags |= 128L; } return true; }
        return false;
    }

    private boolean onChangeBadgeTextLiveData(MutableLiveData<String> vm, int fieldId) {
        // Bit 256 pairs with mask 6400 and reloads iconFour's image, passing shimmerLayout to the
        // adapter along with it.
        if (fieldId == 0) { synchronized (this) { dirtyFlags |= 256L; } return true; }
        return false;
    }

    private boolean onChangeDotColorLiveData(MutableLiveData<Integer> vm, int fieldId) {
        // Bit 512 pairs with mask 6656 and sets labelText's color.
        if (fieldId == 0) { synchronized (this) { dirtyFlags |= 512L; } return true; }
        return false;
    }

    private boolean onChangeButtonTextLiveData(MutableLiveData<String> vm, int fieldId) {
        // Bit 1024 pairs with mask 7168 and sends the text to actionButton.
        if (fieldId == 0) { synchronized (this) { dirtyFlags |= 1024L; } return true; }
        return false;
    }

    @Override
    public final void onItemClicked(int sourceId, android.view.View view) {
        // The field is copied to a local before each null check, so the call uses the object that
        // was checked. An unset view model or an unknown id makes the click do nothing.
        switch (sourceId) {
            // Id 1 comes from retakeListener, which is attached to subtitleText.
            case 1: {
                com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckCallback vm = viewModel;
                if (vm != null) vm.onRetakeClick();
                return;
            }
            // Id 2 comes from shareListener, which is attached to iconFour.
            case 2: {
                com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckCallback vm = viewModel;
                if (vm != null) vm.onShareClick();
                return;
            }
            // Id 3 comes from learnMoreListener, which is attached to actionButton.
            case 3: {
                com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckCallback vm = viewModel;
                if (vm != null) vm.onLearnMoreClick();
                return;
            }
            // Id 4 comes from closeListener, which is attached to bottomContainer.
            case 4: {
                com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckCallback vm = viewModel;
                if (vm != null) vm.onCloseClick();
                return;
            }
        }

    }

    @Override
    public void setViewModel(com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckResultViewModel viewModel) {
        this.viewModel = viewModel;
        // 2048 is in every mask of executeBindings(), so a new view model makes executeBindings() re-read and re-register
        // every LiveData and re-check user features.
        synchronized (this) { this.dirtyFlags |= 2048L; }
        // Property id 24 is the same id setVariable() accepts. The rebind is only scheduled, so
        // several changes made together are applied in one pass.
        notifyPropertyChanged(24); super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Bits set by a LiveData change while this pass runs are not lost; they stay for the next
        // pass.
        synchronized (this) { dirty = this.dirtyFlags; this.dirtyFlags = 0L; }

        // The view model is read once into a local, so the whole pass works with the same object
        // even if setViewModel() runs meanwhile.
        SmartCheckCallback vm = this.viewModel;

        // These defaults remain when a read is skipped or a source is null. A skipped value is
        // never pushed, because each view update below is gated by the same mask as its read.
        UserFeatures features = null;
        boolean hasFeatures = false;
        int iconTintVal = 0;
        String actionValue = null;
        boolean footerVisibleVal = false;
        String subtitleValue = null;
        boolean titleVisibleVal = false;
        String descriptionValue = null;
        String headingValue = null;
        int badgeCountVal = 0;
        String badgeTextVal = null;
        int dotColorVal = 0;
        String buttonTextVal = null;

        // 8191 covers bits 1 through 4096, so any pending work enters this block; the marker bits
        // 8192 and 16384 added inside lie above that range.
        if ((dirty & 8191L) != 0) {
            // Runs for a new view model or a full rebind. The chain from view model to persistence
            // provider to user to features stops at the first null and leaves features null.
            if ((dirty & 6144L) != 0) {
                PersistenceProviderInterface persistence = vm != null ? vm.getPersistenceProvider() : null;
                User user = persistence != null ? persistence.getUser() : null;
                features = user != null ? user.getFeatures() : null;
                hasFeatures = features != null;
                if (hasFeatures) {
                    dirty |= 16384L;
                } else {
                    dirty |= 8192L;
                }
            }
            if ((dirty & 6145L) != 0) {
                LiveData<Integer> liveD = vm != null ? vm.getIconTint() : null;
                // Registering on every read moves the observer to the new LiveData when the view
                // model changes; passing null drops the observer in that slot.
                updateLiveDataRegistration(0, liveD);
                Integer val = liveD != null ? liveD.getValue() : null;
                // safeUnbox turns a null Integer into 0, so a missing view model or an unset value
                // gives a tint of 0.
                iconTintVal = ViewDataBinding.safeUnbox(val);
            }
            if ((dirty & 6146L) != 0) {
                LiveData<String> liveD = vm != null ? vm.getActionText() : null;
                updateLiveDataRegistration(1, liveD);
                String val = liveD != null ? liveD.getValue() : null;
                actionValue = val;
            }
            if ((dirty & 6148L) != 0) {
                LiveData<Boolean> liveD = vm != null ? vm.getFooterVisible() : null;
                updateLiveDataRegistration(2, liveD);
                Boolean val = liveD != null ? liveD.getValue() : null;
                // A null Boolean becomes false, so the flag passed for bottomContainer is false
                // until a value arrives.
                footerVisibleVal = ViewDataBinding.safeUnbox(val);
            }
            if ((dirty & 6152L) != 0) {
                LiveData<String> liveD = vm != null ? vm.getSubtitle() : null;
                updateLiveDataRegistration(3, liveD);
                String val = liveD != null ? liveD.getValue() : null;
                subtitleValue = val;
            }
            if ((dirty & 6160L) != 0) {
                LiveData<Boolean> liveD = vm != null ? vm.getTitleVisible() : null;
                updateLiveDataRegistration(4, liveD);
                Boolean val = liveD != null ? liveD.getValue() : null;
                titleVisibleVal = ViewDataBinding.safeUnbox(val);
            }
            if ((dirty & 6176L) != 0) {
                LiveData<String> liveD = vm != null ? vm.getDescription() : null;
                updateLiveDataRegistration(5, liveD);
                String val = liveD != null ? liveD.getValue() : null;
                descriptionValue = val;
            }
            // Example: if only the heading LiveData fires, the snapshot is 64. 64 & 6208 is
            // non-zero while every other mask here gives 0, so the pass re-reads the heading alone
            // and sets headingText.
            if ((dirty & 6208L) != 0) {
                LiveData<String> liveD = vm != null ? vm.getHeading() : null;
                updateLiveDataRegistration(6, liveD);
                String val = liveD != null ? liveD.getValue() : null;
                headingValue = val;
            }
            if ((dirty & 6272L) != 0) {
                LiveData<Integer> liveD = vm != null ? vm.getBadgeCount() : null;
                updateLiveDataRegistration(7, liveD);
                Integer val = liveD != null ? liveD.getValue() : null;
                badgeCountVal = ViewDataBinding.safeUnbox(val);
            }
            if ((dirty & 6400L) != 0) {
                LiveData<String> liveD = vm != null ? vm.getBadgeText() : null;
                updateLiveDataRegistration(8, liveD);
                String val = liveD != null ? liveD.getValue() : null;
                badgeTextVal = val;
            }
            if ((dirty & 6656L) != 0) {
                LiveData<Integer> liveD = vm != null ? vm.getDotColor() : null;
                updateLiveDataRegistration(9, liveD);
                Integer val = liveD != null ? liveD.getValue() : null;
                dotColorVal = ViewDataBinding.safeUnbox(val);
            }
            if ((dirty & 7168L) != 0) {
                LiveData<String> liveD = vm != null ? vm.getButtonText() : null;
                updateLiveDataRegistration(10, liveD);
                String val = liveD != null ? liveD.getValue() : null;
                buttonTextVal = val;
            }
        }

        // 16384 is set only when features were found, and in that case features is non-null, so
        // the two tests pass together; otherwise hideAlgoResult stays false.
        boolean hideAlgoResult = (dirty & 16384L) != 0 && features != null ? features.getHideAlgoResult() : false;
        // the algorithm result stays visible unless the user's features hide it
        boolean showAlgoResult;
        // Example: with no user, hasFeatures is false and showAlgoResult becomes true; with
        // features whose hide flag is true, it becomes false. The false in the else branch is
        // never applied, because the visibility updates are gated by the same 6144 test.
        if ((dirty & 6144L) != 0) {
            showAlgoResult = !(hasFeatures ? hideAlgoResult : false);
        } else {
            showAlgoResult = false;
        }

        // The listener objects never change, so they are attached only on a full rebind (4096); a
        // view model change (2048) leaves them in place.
        if ((dirty & 4096L) != 0) {
            actionButton.setOnClickListener(learnMoreListener);
            subtitleText.setOnClickListener(retakeListener);
            iconFour.setOnClickListener(shareListener);
            bottomContainer.setOnClickListener(closeListener);
        }

        if ((dirty & 7168L) != 0) {
            TextViewBindingAdapter.setText(actionButton, buttonTextVal);
        }
        if (( dirty & 6160L) != 0) {
            ViewBindingAdapter.setVisible(actionButton, titleVisibleVal);
        }
        if ((dirty & 6176L) != 0) {
            TextViewBindingAdapter.setText(titleText, descriptionValue);
        }

        if ((dirty & 6272L) != 0) {
            ViewBindingAdapter.setTint(iconFour, badgeCountVal);
        }
        if ((dirty & 6400L) != 0) {
            ViewBindingAdapter.loadImage(iconFour, badgeTextVal, shimmerLayout);
        }
        if ((dirty & 6208L) != 0) {
            TextViewBindingAdapter.setText(headingText, headingValue);
        }
        // Both views share the single showAlgoResult value, so they show or hide together.
        if ((dirty & 6144L) != 0) {
            ViewBindingAdapter.setVisible(badgeIcon, showAlgoResult);
            ViewBindingAdapter.setVisible(footerLayout, showAlgoResult);
        }

        if ((dirty & 6145L) != 0) {
            ViewBindingAdapter.setTint(footerLayout, iconTintVal);
        }

        if ((dirty & 6152L) != 0) {
            TextViewBindingAdapter.setText(valueText, subtitleValue);
        }
        if ((dirty & 6656L) != 0) {
            ViewBindingAdapter.setColor(labelText, dotColorVal);
        }
        if ((dirty & 6146L) != 0) {
            TextViewBindingAdapter.setText(captionText, actionValue);
        }
        if ((dirty & 6148L) != 0) {
            ViewBindingAdapter.setVisible(bottomContainer, footerVisibleVal);
        }
    }

    /**
     * Only id 24 is accepted, the same id setViewModel() notifies. Any other id returns false, and
     * a value of another type fails the cast.
     */
    @Override public boolean setVariable(int variableId, Object variable) { if (variableId == 24) { setViewModel((com.draretro.ui.domains.assessment.results.smartCheck.SmartCheckResultViewModel) variable); return true; } return false; }
}
