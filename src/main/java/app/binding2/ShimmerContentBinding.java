/*
 * Shows a DashboardViewModel on a card layout and sends clicks on three of its views back to that
 * model. setState, and changes to any of ten observed LiveData, set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits, then re-reads and re-registers
 * only the LiveData whose masks match. It then writes text, colors, font size, icon, header image
 * and horizontal padding to the views. Bits 0x400 (new state) and 0x800 (full rebind) appear in
 * every LiveData mask, so either one refreshes everything. The click callbacks are built once and
 * dispatch through onItemClicked.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import viewadapters.ViewBindingAdapter;
import app.ui.listeners.ClickListener;
import ui.DashboardViewModel;

public class ShimmerContentBinding extends ShimmerLoadingBinding implements ClickListener.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the shimmer layout and the barrier are found by id, into slots 7 and 8. The constructor
    // reads slots 0 to 8, nine in all, matching the count given to mapBindings.
    sViewsWithIds.put(R.id.shimmer_layout, 7);
    sViewsWithIds.put(R.id.barrier, 8);
  }

  /**
   * Each callback is built with a source id that onItemClicked switches on: 2 leads to
   * openSettings, 1 to openPro and 3 to openHelp.
   */
  @Nullable
  private final View.OnClickListener mCallback2;

  @Nullable
  private final View.OnClickListener mCallback1;

  @Nullable
  private final View.OnClickListener mCallback3;

  public ShimmerContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ShimmerContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Ten local fields, one per observed LiveData. Their slot numbers 0 to 9 are the localFieldId
    // values that onFieldChange dispatches on.
    super(bindingComponent, root, 10
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.ImageView) bindings[1]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[7], (com.draretro.ui.components.OpenSansTextView) bindings[6]
        , (com.draretro.ui.components.OpenSansTextView) bindings[5], (android.widget.ImageView) bindings[3]
        , (com.draretro.ui.components.OpenSansTextView) bindings[4], (androidx.constraintlayout.widget.Barrier) bindings[8]
        , (com.draretro.ui.components.OpenSansBoldTextView) bindings[2]
        );
    // The seven views written in executeBindings have their layout tags cleared once mapped.
    this.container.setTag(null);
    this.logoImage.setTag(null);
    this.subtitleView.setTag(null);
    this.bodyView.setTag(null);
    this.iconImage.setTag(null);
    this.titleView.setTag(null);
    this.captionView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new ClickListener(this, 2);
    mCallback1 = new ClickListener(this, 1);
    mCallback3 = new ClickListener(this, 3);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x800 alone means a full rebind. Every mask tested in executeBindings includes it (for
      // example, 0xc01 & 0x800 is nonzero), so all views are rewritten and all ten LiveData
      // re-registered.
      mDirtyFlags = 0x800L;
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
  public void setState(@Nullable DashboardViewModel State) {
    // 0x400 is also in every LiveData and padding mask. So a new state, even null, makes the next
    // pass re-read all of its LiveData and move the observers over to them.
    this.state = State;
    synchronized(this) {
      mDirtyFlags |= 0x400L;
    }
    // 24 is the same variable id that setVariable routes to setState.
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The case number is the registration slot used in executeBindings, and each handler sets bit
    // 1 << slot. For example, slot 0 (icon) sets 0x1, slot 5 (title color) sets 0x20 and slot 9
    // (subtitle text) sets 0x200.
    switch (localFieldId) {
      case 0 :
        return onChangeState0((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onChangeState1((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 2 :
        return onChangeState2((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 3 :
        return onChangeState3((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 4 :
        return onChangeState4((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 5 :
        return onChangeState5((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 6 :
        return onChangeState6((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 7 :
        return onChangeState7((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 8 :
        return onChangeState8((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 9 :
        return onChangeState9((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 means the LiveData value itself changed; any other id returns false and marks
   * nothing. The other nine handlers follow the same pattern, each with its own bit.
   */
  private boolean onChangeState0(androidx.lifecycle.MutableLiveData StateIconRes, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeState7(androidx.lifecycle.MutableLiveData StateNameText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeState1(androidx.lifecycle.MutableLiveData StateHeaderText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeState9(androidx.lifecycle.MutableLiveData StateSubtitleText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeState2(androidx.lifecycle.MutableLiveData StateSubtitleColor, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeState8(androidx.lifecycle.MutableLiveData StateFontSize, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeState3(androidx.lifecycle.MutableLiveData StateTitleText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeState4(androidx.lifecycle.MutableLiveData StateSeparatorColor, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeState6(androidx.lifecycle.MutableLiveData StateSeparatorText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeState5(androidx.lifecycle.MutableLiveData StateTitleColor, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void onItemClicked(int sourceId , android.view.View callbackArg_0) {
    // state is read once into a local, so a concurrent setState cannot null it between the check
    // and the call. With no state, a click does nothing.
    switch(sourceId) {
      // Source 1 is mCallback1, the listener on logoImage, so tapping the logo calls openPro.
      case 1: {
        // localize variables for thread safety
        // state
        DashboardViewModel state = this.state;
        // state != null
        boolean stateJavaLangObjectNull = false;



        stateJavaLangObjectNull = (state) != (null);
        if (stateJavaLangObjectNull) {


          state.openPro();
        }
        break;
      }
      // Source 3 is mCallback3, the listener on subtitleView.
      case 3: {
        // localize variables for thread safety
        // state
        DashboardViewModel state = this.state;
        // state != null
        boolean stateJavaLangObjectNull = false;



        stateJavaLangObjectNull = (state) != (null);
        if (stateJavaLangObjectNull) {


          state.openHelp();
        }
        break;
      }
      // Source 2 is mCallback2, the listener on titleView.
      case 2: {
        // localize variables for thread safety
        // state
        DashboardViewModel state = this.state;
        // state != null
        boolean stateJavaLangObjectNull = false;



        stateJavaLangObjectNull = (state) != (null);
        if (stateJavaLangObjectNull) {


          state.openSettings();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Bits are copied and cleared under the lock. A change that arrives while views are being
      // written therefore sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // state
    DashboardViewModel state = this.state;
    // These defaults stand when a block is skipped or state is null: strings stay null, and colors
    // and font size stay 0.
    float cardContainerPadding = 0f;
    java.lang.Integer stateIconResGetValue = null;
    java.lang.String stateHeaderTextGetValue = null;
    int safeUnboxStateSubtitleColor = 0;
    java.lang.String stateTitleTextGetValue = null;
    int safeUnboxStateSeparatorColor = 0;
    int safeUnboxStateTitleColor = 0;
    java.lang.String stateSeparatorTextGetValue = null;
    java.lang.String stateNameTextGetValue = null;
    float safeUnboxStateFontSize = 0f;
    java.lang.String stateSubtitleTextGetValue = null;

    // 0xfff covers bits 0 to 11. With none of them set, nothing is read, and every view write
    // below is skipped as well, because every later mask lies within 0xfff.
    if ((dirtyFlags & 0xfffL) != 0) {
      // 0xc00 means state was set or a full rebind was requested; only then is the screen size
      // re-read and the padding recomputed.
      long stateDirtyFlags = dirtyFlags & 0xc00L;
      if (stateDirtyFlags != 0) {
        // read state.isSmallScreen()
        boolean stateIsSmallScreen = false;
        if (state != null) {
          stateIsSmallScreen = state.isSmallScreen();
        }
        if (stateDirtyFlags != 0) {
          if (stateIsSmallScreen) {
            dirtyFlags |= 0x2000L;
          } else {
            dirtyFlags |= 0x1000L;
          }
        }
        // With state null, isSmallScreen counts as false and the regular padding dimension is
        // used.
        cardContainerPadding = container.getResources().getDimension(stateIsSmallScreen ? R.dimen.card_container_padding_small : R.dimen.card_container_padding);
      }
      // Example: after only the icon LiveData changes, dirtyFlags is 0x1. Since 0x1 & 0xc01 is
      // nonzero while 0x1 & 0xc02, 0xd00 and the other masks are zero, only this read runs.
      if ((dirtyFlags & 0xc01L) != 0) {
        LiveData<java.lang.Integer> stateIconRes = null;
        if (state != null) {
          // read state.getIconRes()
          stateIconRes = state.getIconRes();
        }
        // Slot 0 is pointed at the current icon LiveData, or cleared when there is none, so later
        // value changes reach onChangeState0.
        updateLiveDataRegistration(0, stateIconRes);
        if (stateIconRes != null) {
          // read state.getIconRes().getValue()
          stateIconResGetValue = stateIconRes.getValue();
        }
      }
      if ((dirtyFlags & 0xc02L) != 0) {
        LiveData<java.lang.String> stateHeaderText = null;
        if (state != null) {
          // read state.getHeaderText()
          stateHeaderText = state.getHeaderText();
        }
        updateLiveDataRegistration(1, stateHeaderText);
        if (stateHeaderText != null) {
          // read state.getHeaderText().getValue()
          stateHeaderTextGetValue = stateHeaderText.getValue();
        }
      }
      if ((dirtyFlags & 0xc04L) != 0) {
        LiveData<java.lang.Integer> stateSubtitleColor = null;
        if (state != null) {
          // read state.getSubtitleColor()
          stateSubtitleColor = state.getSubtitleColor();
        }
        updateLiveDataRegistration(2, stateSubtitleColor);
        // read safe unbox state.getSubtitleColor().getValue()
        safeUnboxStateSubtitleColor = ViewDataBinding.safeUnbox(stateSubtitleColor != null ? stateSubtitleColor.getValue() : null);
      }
      if ((dirtyFlags & 0xc08L) != 0) {
        LiveData<java.lang.String> stateTitleText = null;
        if (state != null) {
          // read state.getTitleText()
          stateTitleText = state.getTitleText();
        }
        updateLiveDataRegistration(3, stateTitleText);
        if (stateTitleText != null) {
          // read state.getTitleText().getValue()
          stateTitleTextGetValue = stateTitleText.getValue();
        }
      }
      if ((dirtyFlags & 0xc10L) != 0) {
        LiveData<java.lang.Integer> stateSeparatorColor = null;
        if (state != null) {
          // read state.getSeparatorColor()
          stateSeparatorColor = state.getSeparatorColor();
        }
        updateLiveDataRegistration(4, stateSeparatorColor);
        // read safe unbox state.getSeparatorColor().getValue()
        safeUnboxStateSeparatorColor = ViewDataBinding.safeUnbox(stateSeparatorColor != null ? stateSeparatorColor.getValue() : null);
      }
      if ((dirtyFlags & 0xc20L) != 0) {
        LiveData<java.lang.Integer> stateTitleColor = null;
        if (state != null) {
          // read state.getTitleColor()
          stateTitleColor = state.getTitleColor();
        }
        updateLiveDataRegistration(5, stateTitleColor);
        // read safe unbox state.getTitleColor().getValue()
        safeUnboxStateTitleColor = ViewDataBinding.safeUnbox(stateTitleColor != null ? stateTitleColor.getValue() : null);
      }
      if ((dirtyFlags & 0xc40L) != 0) {
        LiveData<java.lang.String> stateSeparatorText = null;
        if (state != null) {
          // read state.getSeparatorText()
          stateSeparatorText = state.getSeparatorText();
        }
        updateLiveDataRegistration(6, stateSeparatorText);
        if (stateSeparatorText != null) {
          // read state.getSeparatorText().getValue()
          stateSeparatorTextGetValue = stateSeparatorText.getValue();
        }
      }
      if ((dirtyFlags & 0xc80L) != 0) {
        LiveData<java.lang.String> stateNameText = null;
        if (state != null) {
          // read state.getNameText()
          stateNameText = state.getNameText();
        }
        updateLiveDataRegistration(7, stateNameText);
        if (stateNameText != null) {
          // read state.getNameText().getValue()
          stateNameTextGetValue = stateNameText.getValue();
        }
      }
      // 0xd00 is the font size bit (0x100) plus the state and full-rebind bits. A null value
      // unboxes to 0f.
      if ((dirtyFlags & 0xd00L) != 0) {
        LiveData<java.lang.Float> stateFontSize = null;
        if (state != null) {
          // read state.getFontSize()
          stateFontSize = state.getFontSize();
        }
        updateLiveDataRegistration(8, stateFontSize);
        // read safe unbox state.getFontSize().getValue()
        safeUnboxStateFontSize = ViewDataBinding.safeUnbox(stateFontSize != null ? stateFontSize.getValue() : null);
      }
      // Subtitle text has its own bit, 0x200; together with 0x800 and 0x400 that makes 0xe00.
      if ((dirtyFlags & 0xe00L) != 0) {
        LiveData<java.lang.String> stateSubtitleText = null;
        if (state != null) {
          // read state.getSubtitleText()
          stateSubtitleText = state.getSubtitleText();
        }
        updateLiveDataRegistration(9, stateSubtitleText);
        if (stateSubtitleText != null) {
          // read state.getSubtitleText().getValue()
          stateSubtitleTextGetValue = stateSubtitleText.getValue();
        }
      }
    }
    // This uses the same 0xc00 test as the computation above, so the value written is always the
    // computed padding, never the 0f default.
    if ((dirtyFlags & 0xc00L) != 0) {
      // Start and end get the same value; top and bottom padding are left unchanged.
      androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.container, cardContainerPadding);
      androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.container, cardContainerPadding);
    }
    // Listeners are set only on a full rebind. They read state at click time, so a new state
    // needs no new listener.
    if ((dirtyFlags & 0x800L) != 0) {
      this.logoImage.setOnClickListener(mCallback1);
      this.subtitleView.setOnClickListener(mCallback3);
      this.titleView.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0xc02L) != 0) {
      // The header text's current value is what loadImage receives for logoImage, along with
      // shimmerLayout. It is refreshed when header text (0x2), state or a full rebind is flagged.
      ViewBindingAdapter.loadImage(this.logoImage, stateHeaderTextGetValue, this.shimmerLayout);
    }
    if ((dirtyFlags & 0xe00L) != 0) {
      // Subtitle text, color and size are separate bits, so a change to the color alone rewrites
      // only the color.
      TextViewBindingAdapter.setText(this.subtitleView, stateSubtitleTextGetValue);
    }
    if ((dirtyFlags & 0xc04L) != 0) {
      ViewBindingAdapter.setTextColor(this.subtitleView, safeUnboxStateSubtitleColor);
    }
    // One font size goes to three views; captionView is not resized here.
    if ((dirtyFlags & 0xd00L) != 0) {
      this.subtitleView.setTextSize(safeUnboxStateFontSize);
      this.bodyView.setTextSize(safeUnboxStateFontSize);
      this.titleView.setTextSize(safeUnboxStateFontSize);
    }
    if ((dirtyFlags & 0xc40L) != 0) {
      TextViewBindingAdapter.setText(this.bodyView, stateSeparatorTextGetValue);
    }
    if ((dirtyFlags & 0xc10L) != 0) {
      ViewBindingAdapter.setTextColor(this.bodyView, safeUnboxStateSeparatorColor);
    }
    if ((dirtyFlags & 0xc01L) != 0) {
      // The icon resource is passed as an Integer that may be null.
      ViewBindingAdapter.setImageResource(this.iconImage, stateIconResGetValue);
    }
    if ((dirtyFlags & 0xc08L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, stateTitleTextGetValue);
    }
    if ((dirtyFlags & 0xc20L) != 0) {
      ViewBindingAdapter.setTextColor(this.titleView, safeUnboxStateTitleColor);
    }
    if ((dirtyFlags & 0xc80L) != 0) {
      // Name text is the only value written to captionView.
      TextViewBindingAdapter.setText(this.captionView, stateNameTextGetValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): state.getIconRes()
      flag 1 (0x2L): state.getHeaderText()
      flag 2 (0x4L): state.getSubtitleColor()
      flag 3 (0x8L): state.getTitleText()
      flag 4 (0x10L): state.getSeparatorColor()
      flag 5 (0x20L): state.getTitleColor()
      flag 6 (0x40L): state.getSeparatorText()
      flag 7 (0x80L): state.getNameText()
      flag 8 (0x100L): state.getFontSize()
      flag 9 (0x200L): state.getSubtitleText()
      flag 10 (0x400L): state
      flag 11 (0x800L): null
      flag 12 (0x1000L): state.isSmallScreen() is false
      flag 13 (0x2000L): state.isSmallScreen() is true
  flag mapping end*/
    @Override public boolean setVariable(int variableId, Object variable) { if (variableId == 24) { setState((DashboardViewModel) variable); return true; } return false; }
}
