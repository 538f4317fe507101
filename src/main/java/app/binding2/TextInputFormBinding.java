/*
 * Two-way binding for a three-field form. Three LiveData strings drive the input texts, three
 * ColorStateList sources tint the layouts, and an ObservableBoolean sets the helper view's enabled
 * state, while inverse listeners write user edits back into the text LiveData. onFieldChange maps
 * each of eight observed slots to one dirty bit. executeBindings then reads only the sources whose
 * bit, or the full-rebind bit 0x100, is set.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draretro.ui.components.OpenSansTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;


public class TextInputFormBinding extends FormBindingBase2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  // Inverse Binding Event Handlers

  private InverseBindingListener firstListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Pushes the edited text of firstInput back into firstTextLive
      String firstTextTextGet = TextViewBindingAdapter.getTextString(firstInput);
      // The field is copied to a local before the null check, so the check and setValue see the
      // same object; a null LiveData drops the edit.
      MutableLiveData firstTextEvts = firstTextLive;
      if (firstTextEvts != null) {
        firstTextEvts.setValue(firstTextTextGet);
      }
    }
  };
  /**
   * LiveData.setValue must run on the main thread, and that holds here because text watchers fire
   * there.
   */
  private InverseBindingListener secondListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Pushes the edited text of secondInput back into secondTextLive
      String secondTextTextGet = TextViewBindingAdapter.getTextString(secondInput);
      MutableLiveData secondTextEvts = secondTextLive;
      if (secondTextEvts != null) {
        secondTextEvts.setValue(secondTextTextGet);
      }
    }
  };
  /**
   * An edit made while thirdTextLive is null is dropped, not queued.
   */
  private InverseBindingListener thirdListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Pushes the edited text of thirdInput back into thirdTextLive
      String thirdTextTextGet = TextViewBindingAdapter.getTextString(thirdInput);
      MutableLiveData thirdTextEvts = thirdTextLive;
      if (thirdTextEvts != null) {
        thirdTextEvts.setValue(thirdTextTextGet);
      }
    }
  };

  // Notify
  private long dirtyFlags = -1;

  public TextInputFormBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots: index 0 is the root ConstraintLayout and indexes 1 to 7 are the form views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private TextInputFormBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Here 8 is localFieldCount, matching the eight observable slots 0 to 7 handled in
    // onFieldChange. The slots map to firstLayout 1, firstInput 2, secondLayout 3, secondInput 4,
    // thirdLayout 5, thirdInput 6 and helperText 7.
    super(bindingComponent, root, 8
        , (TextInputEditText) bindings[2]
        , (TextInputLayout) bindings[1]
        , (OpenSansTextView) bindings[7]
        , (TextInputEditText) bindings[4]
        , (TextInputLayout) bindings[3]
        , (TextInputEditText) bindings[6]
        , (TextInputLayout) bindings[5]
    );
    this.firstInput.setTag(null);
    this.firstLayout.setTag(null);
    this.helperText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.secondInput.setTag(null);
    this.secondLayout.setTag(null);
    this.thirdInput.setTag(null);
    this.thirdLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bits: 0x1 hintTint, 0x2 firstText, 0x4 secondText, 0x8 slot 3, 0x10 thirdText, 0x20
      // dividerTint, 0x40 strokeTint, 0x80 enabled and 0x100 full rebind. Every mask in
      // executeBindings includes 0x100, so assigning instead of OR-ing loses nothing.
      dirtyFlags = 0x100L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable can be set by id; every call returns false.
    return false;
  }

      @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler returns true only for fieldId 0, a change of the whole object, and true
        // lets the base class schedule a rebind. Slot n sets bit 1 << n; for example, slot 4
        // (thirdTextLive) sets 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeHintTintLive((androidx.lifecycle.MutableLiveData<android.content.res.ColorStateList>) object, fieldId);
            case 1 :
                return onChangeFirstTextLive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSecondTextLive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeBoundValueGetValue((androidx.databinding.ObservableField) object, fieldId);
            case 4 :
                return onChangeThirdTextLive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeDividerTintLive((androidx.lifecycle.MutableLiveData<android.content.res.ColorStateList>) object, fieldId);
            case 6 :
                return onChangeStrokeTintLive((androidx.lifecycle.MediatorLiveData) object, fieldId);
            case 7 :
                return onChangeEnabledLive((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFirstTextLive(androidx.lifecycle.MutableLiveData<java.lang.String> FirstTextLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        // Any other fieldId leaves the flags unchanged and schedules no rebind.
        return false;
    }
    private boolean onChangeSecondTextLive(androidx.lifecycle.MutableLiveData<java.lang.String> SecondTextLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHintTintLive(androidx.lifecycle.MutableLiveData<android.content.res.ColorStateList> HintTintLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 is an ObservableField whose bit 0x8 drives only helperText's text in executeBindings.
     */
    private boolean onChangeBoundValueGetValue(androidx.databinding.ObservableField boundValueGetValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeThirdTextLive(androidx.lifecycle.MutableLiveData<java.lang.String> ThirdTextLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDividerTintLive(androidx.lifecycle.MutableLiveData<android.content.res.ColorStateList> DividerTintLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStrokeTintLive(androidx.lifecycle.MediatorLiveData StrokeTintLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEnabledLive(androidx.databinding.ObservableBoolean EnabledLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and zeroed under the lock, so a change that arrives while views update
    // sets a new bit and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LiveData<ColorStateList> hintTintLive = this.hintTintLive;
    LiveData<String> firstTextLive = this.firstTextLive;
    LiveData<String> secondTextLive = this.secondTextLive;
    LiveData<String> thirdTextLive = this.thirdTextLive;
    // These defaults apply when a source is null: null text or tint, and false for enabled.
    ColorStateList dividerTintLiveGetValue = null;
    LiveData<ColorStateList> dividerTintLive = this.dividerTintLive;
    LiveData<ColorStateList> strokeTintLive = this.strokeTintLive;
    ColorStateList strokeTintLiveGetValue = null;
    ColorStateList hintTintLiveGetValue = null;
    String firstTextLiveGetValue = null;
    boolean enabledLiveGet = false;
    String thirdTextLiveGetValue = null;
    ObservableBoolean enabledLive = this.enabledLive;
    String secondTextLiveGetValue = null;

    // Each source is read only when its own bit or 0x100 is set. Example: a firstTextLive change
    // sets 0x2, and 0x2 & 0x101 is 0, so hintTintLive is not read.
    if ((dirtyFlags & 0x101L) != 0) {
      if (hintTintLive != null) {
        // read hintTintLive.value
        hintTintLiveGetValue = hintTintLive.getValue();
      }
    }
    if ((dirtyFlags & 0x102L) != 0) {
      if (firstTextLive != null) {
        // read firstTextLive.value
        firstTextLiveGetValue = firstTextLive.getValue();
      }
    }
    if ((dirtyFlags & 0x104L) != 0) {
      if (secondTextLive != null) {
        // read secondTextLive.value
        secondTextLiveGetValue = secondTextLive.getValue();
      }
    }
    if ((dirtyFlags & 0x110L) != 0) {
      if (thirdTextLive != null) {
        // read thirdTextLive.value
        thirdTextLiveGetValue = thirdTextLive.getValue();
      }
    }
    if ((dirtyFlags & 0x120L) != 0) {
      if (dividerTintLive != null) {
        // read dividerTintLive.value
        dividerTintLiveGetValue = dividerTintLive.getValue();
      }
    }
    if ((dirtyFlags & 0x140L) != 0) {
      if (strokeTintLive != null) {
        // read strokeTintLive.value
        strokeTintLiveGetValue = strokeTintLive.getValue();
      }
    }
    if ((dirtyFlags & 0x180L) != 0) {
      if (enabledLive != null) {
        // read enabledLive.get()
        enabledLiveGet = enabledLive.get();
      }
    }
    // TextViewBindingAdapter.setText skips text that has not changed, so an edit written back by
    // firstListener and then observed again does not loop.
    if ((dirtyFlags & 0x102L) != 0) {
      TextViewBindingAdapter.setText(this.firstInput, firstTextLiveGetValue);
    }
    // Text watchers are attached only on a full rebind, at construction and after invalidateAll,
    // because the listener objects never change.
    if ((dirtyFlags & 0x100L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.firstInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, firstListener);
      TextViewBindingAdapter.setTextWatcher(this.secondInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, secondListener);
      TextViewBindingAdapter.setTextWatcher(this.thirdInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, thirdListener);
    }
    // The tint sources map as follows: strokeTintLive to firstLayout, hintTintLive to secondLayout
    // and dividerTintLive to thirdLayout. A null value clears the tint.
    if ((dirtyFlags & 0x140L) != 0) {
      this.firstLayout.setBackgroundTintList(strokeTintLiveGetValue);
    }
    // Slot 3's bit or a full rebind sets helperText's text to null.
    if ((dirtyFlags & 0x108L) != 0) {
      TextViewBindingAdapter.setText(this.helperText, null);
    }
    // helperText is disabled whenever enabledLive is null.
    if ((dirtyFlags & 0x180L) != 0) {
      this.helperText.setEnabled(enabledLiveGet);
    }
    // Example: after a secondTextLive update the flags are 0x4, so only the 0x104 checks pass and
    // only secondInput's text changes.
    if ((dirtyFlags & 0x104L) != 0) {
      TextViewBindingAdapter.setText(this.secondInput, secondTextLiveGetValue);
    }
    if ((dirtyFlags & 0x101L) != 0) {
      this.secondLayout.setBackgroundTintList(hintTintLiveGetValue);
    }
    if ((dirtyFlags & 0x110L) != 0) {
      TextViewBindingAdapter.setText(this.thirdInput, thirdTextLiveGetValue);
    }
    if ((dirtyFlags & 0x120L) != 0) {
      this.thirdLayout.setBackgroundTintList(dividerTintLiveGetValue);
    }
  }
}
