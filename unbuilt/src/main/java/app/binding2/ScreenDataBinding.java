/*
 * Binds a sign-up form's views to a SignUpViewModel. Values from 23 LiveData getters flow into
 * text, checked state, tints, visibility and enabled state, and seven inputs (five text fields and
 * two checkboxes) write their edits back. Each LiveData is observed under a registration index
 * from 0 to 22. A change arrives in onFieldChange, which sets the matching bit in dirtyFlags, and
 * executeBindings later reads and clears those bits so it refreshes only the views they affect.
 * setViewModel sets bit 23 and invalidateAll sets bit 24; both force every value to be re-read,
 * and bit 24 alone also attaches the listeners.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Barrier;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draretro.ui.components.OpenSansBoldButton;
import com.draretro.ui.components.OpenSansBoldTextView;
import com.draretro.ui.components.OpenSansTextView;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.listeners.ClickListener;
import app.signup.SignUpViewModel;
import viewadapters.ViewBindingAdapter;

/**
 * Acts as the ClickCallback for its three ClickListener instances, so a button click returns to
 * onItemClicked with the callback number that listener was built with.
 */
public class ScreenDataBinding extends FormBindingBase implements ClickListener.ClickCallback {
	private static final IncludedLayouts sIncludes = null;
	/**
	 * Maps four view resource ids to slots 26 to 29 of the array that mapBindings fills. The
	 * constructor casts those slots to the views it passes to the superclass.
	 */
	private static final SparseIntArray sViewsWithIds;

	// views that are only looked up by id and have no bindings
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131363746, 26);
		sViewsWithIds.put(2131362007, 27);
		sViewsWithIds.put(2131361905, 28);
		sViewsWithIds.put(2131363459, 29);
	}

	/**
	 * Two-way write-back for fullNameInput. The widget's current text is stored into the view
	 * model's getBirthdateInput LiveData, which is the same LiveData that executeBindings reads,
	 * under registration 1, to set fullNameInput's text.
	 */
	private androidx.databinding.InverseBindingListener firstFieldListener = new androidx.databinding.InverseBindingListener() {
		@Override
		public void onChange() {
			String birthdateInputFieldValue = TextViewBindingAdapter.getTextString(fullNameInput);
			// The view model is read once into a local so a concurrent setViewModel cannot swap it
			// between the null check and the call. When no view model or LiveData is present, the
			// edit is dropped.
			SignUpViewModel modelInstance = viewModel;
			if (modelInstance != null) {
				androidx.lifecycle.MutableLiveData<String> birthdateInputField = modelInstance.getBirthdateInput();
				if (birthdateInputField != null) {
					birthdateInputField.setValue(birthdateInputFieldValue);
				}
			}
		}
	};
	/**
	 * Writes emailInput's text into getEmailInput, which executeBindings reads back into the same
	 * widget under registration 2.
	 */
	private androidx.databinding.InverseBindingListener secondFieldListener = new androidx.databinding.InverseBindingListener() {
		@Override
		public void onChange() {
			String emailInputFieldValue = TextViewBindingAdapter.getTextString(emailInput);
			SignUpViewModel modelInstance = viewModel;
			if (modelInstance != null) {
				androidx.lifecycle.MutableLiveData<String> emailInputField = modelInstance.getEmailInput();
				if (emailInputField != null) {
					emailInputField.setValue(emailInputFieldValue);
				}
			}
		}
	};
	/**
	 * Writes passwordInput's text into getFullNameInput. executeBindings pairs that LiveData
	 * (registration 10) with passwordInput, so both directions use the same widget and the same
	 * LiveData.
	 */
	private androidx.databinding.InverseBindingListener thirdFieldListener = new androidx.databinding.InverseBindingListener() {
		@Override
		public void onChange() {
			String fullNameInputFieldValue = TextViewBindingAdapter.getTextString(passwordInput);
			SignUpViewModel modelInstance = viewModel;
			if (modelInstance != null) {
				androidx.lifecycle.MutableLiveData<String> fullNameInputField = modelInstance.getFullNameInput();
				if (fullNameInputField != null) {
					fullNameInputField.setValue(fullNameInputFieldValue);
				}
			}
		}
	};
	/**
	 * Writes promoCodeInput's text into getPromoCodeInput, which is observed under registration 16
	 * and set back on promoCodeInput.
	 */
	private androidx.databinding.InverseBindingListener fourthFieldListener = new androidx.databinding.InverseBindingListener() {
		@Override
		public void onChange() {
			String promoCodeInputFieldValue = TextViewBindingAdapter.getTextString(promoCodeInput);
			SignUpViewModel modelInstance = viewModel;
			if (modelInstance != null) {
				androidx.lifecycle.MutableLiveData<String> promoCodeInputField = modelInstance.getPromoCodeInput();
				if (promoCodeInputField != null) {
					promoCodeInputField.setValue(promoCodeInputFieldValue);
				}
			}
		}
	};
	/**
	 * Writes birthdateInput's text into getBirthdateFormatted, the LiveData that registration 3
	 * reads to set birthdateInput's text.
	 */
	private androidx.databinding.InverseBindingListener fifthFieldListener = new androidx.databinding.InverseBindingListener() {
		@Override
		public void onChange() {
			String birthdateFormattedValue = TextViewBindingAdapter.getTextString(birthdateInput);
			SignUpViewModel modelInstance = viewModel;
			if (modelInstance != null) {
				androidx.lifecycle.MutableLiveData<String> birthdateFormattedFlag = modelInstance.getBirthdateFormatted();
				if (birthdateFormattedFlag != null) {
					birthdateFormattedFlag.setValue(birthdateFormattedValue);
				}
			}
		}
	};

	// checkboxes
	private androidx.databinding.InverseBindingListener firstCheckListener = new androidx.databinding.InverseBindingListener() {
		@Override
		public void onChange() {
			// Reads the checkbox's checked state directly, not through an adapter, and stores it
			// as a boxed Boolean in getTermsAccepted (registration 9).
			boolean termsAcceptedState = termsCheckbox.isChecked();
			SignUpViewModel modelInstance = viewModel;
			if (modelInstance != null) {
				androidx.lifecycle.MutableLiveData<Boolean> termsAcceptedFlag = modelInstance.getTermsAccepted();
				if (termsAcceptedFlag != null) {
					termsAcceptedFlag.setValue(termsAcceptedState);
				}
			}
		}
	};
	/**
	 * Stores marketingConsent's checked state into getMarketingConsent, which registration 8 reads
	 * to set the same checkbox.
	 */
	private androidx.databinding.InverseBindingListener secondCheckListener = new androidx.databinding.InverseBindingListener() {
		@Override
		public void onChange() {
			boolean marketingConsentState = marketingConsent.isChecked();
			SignUpViewModel modelInstance = viewModel;
			if (modelInstance != null) {
				androidx.lifecycle.MutableLiveData<Boolean> marketingConsentFlag = modelInstance.getMarketingConsent();
				if (marketingConsentFlag != null) {
					marketingConsentFlag.setValue(marketingConsentState);
				}
			}
		}
	};

	/**
	 * Bits 0 to 22 each mark one changed LiveData registration, bit 23 marks a new view model and
	 * bit 24 marks a full invalidation. The initial -1 is overwritten in the constructor by
	 * invalidateAll, so the first pass starts from 0x1000000. Every read and write of this field
	 * happens while holding this object's lock.
	 */
	private long dirtyFlags = -1L;

	// views
	private final ScrollView scrollView;
	private final ProgressBar progressBar;
	private final ProgressBar secondProgressBar;
	private final ProgressBar thirdProgressBar;
	/**
	 * The three click listeners are built in the constructor with callback numbers 3, 2 and 1, and
	 * attached to closeButton, signUpButton and passwordVisibilityButton during the first full
	 * binding.
	 */
	private final View.OnClickListener firstClickListener;
	private final View.OnClickListener secondClickListener;
	private final View.OnClickListener thirdClickListener;

	public ScreenDataBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		// mapBindings fills a 30-slot array (indices 0 to 29) with the layout's views. No included
		// layouts are declared, so sIncludes is passed as null.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
	}

	/**
	 * Handler for registration 0. Only property id 0 marks the bit and returns true; any other id
	 * returns false and leaves dirtyFlags untouched. Each of the 23 handlers below follows this
	 * pattern, with handler n setting bit 1 << (n - 1).
	 */
	private boolean onFirstFlagChanged(androidx.lifecycle.MediatorLiveData<?> flag, int propertyId) {
		if (propertyId == 0) {
			// The bit is set under the lock so that it cannot be lost to executeBindings clearing
			// the flags at the same moment.
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onSecondFlagChanged(androidx.lifecycle.MutableLiveData<?> flag, int propertyId) {
		if (propertyId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onThirdFlagChanged(androidx.lifecycle.MutableLiveData<?> flag, int propertyId) {
		if (propertyId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	private boolean onFourthFlagChanged(androidx.lifecycle.MutableLiveData<?> flag, int propertyId) {
		if (propertyId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	private boolean onFifthFlagChanged(androidx.lifecycle.MediatorLiveData<?> flag, int propertyId) {
		if (propertyId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	private boolean onSixthFlagChanged(androidx.lifecycle.MutableLiveData<?> flag, int propertyId) {
		if (propertyId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	private boolean onSeventhFlagChanged(androidx.lifecycle.MediatorLiveData<?> flag, int propertyId) {
		if (propertyId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}

	private boolean onEighthFlagChanged(androidx.lifecycle.MutableLiveData<?> flag, int propertyId) {
		if (propertyId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}

	private boolean onNinthFlagChanged(androidx.lifecycle.MutableLiveData<?> flag, int propertyId) {
		if (propertyId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x100L;
			}
			return true;
		}
		return false;
	}

	private boolean onTenthFlagChanged(androidx.lifecycle.MutableLiveData<?> flag, int propertyId) {
		if (propertyId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x200L;
			}
			return true;
		}
		return false;
	}

	private boolean onEleventhFlagChanged(androidx.lifecycle.MutableLiveData<?> flag, int propertyId) {
		if (propertyId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x400L;
			}
			return true;
		}
		return false;
	}

	private boolean onTwelfthFlagChanged(androidx.lifecycle.MutableLiveData<?> flag, int propertyId) {
		if (propertyId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x800L;
			}
			return true;
		}
		return false;
	}

	private boolean onThirteenthFlagChanged(androidx.lifecycle.MutableLiveData<?> flag, int propertyId) {
		if (propertyId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x1000L;
			}
			return true;
		}
		return false;
	}

	private boolean onFourteenthFlagChanged(androidx.lifecycle.MediatorLiveData<?> flag, int propertyId) {
		if (propertyId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x2000L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Handler for registration 14, bit 0x4000. Its parameter is a plain LiveData, matching the
	 * cast in onFieldChange case 14.
	 */
	private boolean onFifteenthFlagChanged(androidx.lifecycle.LiveData<?> flag, int propertyId) {
		if (propertyId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x4000L;
			}
			return true;
		}
		return false;
	}

	private boolean onSixteenthFlagChanged(androidx.lifecycle.MediatorLiveData<?> flag, int propertyId) {
		if (propertyId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x8000L;
			}
			return true;
		}
		return false;
	}

	private boolean onSeventeenthFlagChanged(androidx.lifecycle.MutableLiveData<?> flag, int propertyId) {
		if (propertyId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x10000L;
			}
			return true;
		}
		return false;
	}

	private boolean onEighteenthFlagChanged(androidx.lifecycle.MutableLiveData<?> flag, int propertyId) {
		if (propertyId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x20000L;
			}
			return true;
		}
		return false;
	}

	private boolean onNineteenthFlagChanged(androidx.lifecycle.MutableLiveData<?> flag, int propertyId) {
		if (propertyId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x40000L;
			}
			return true;
		}
		return false;
	}

	private boolean onTwentiethFlagChanged(androidx.lifecycle.MediatorLiveData<?> flag, int propertyId) {
		if (propertyId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x80000L;
			}
			return true;
		}
		return false;
	}

	private boolean onTwentyFirstFlagChanged(androidx.lifecycle.MediatorLiveData<?> flag, int propertyId) {
		if (propertyId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x100000L;
			}
			return true;
		}
		return false;
	}

	private boolean onTwentySecondFlagChanged(androidx.lifecycle.MutableLiveData<?> flag, int propertyId) {
		if (propertyId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x200000L;
			}
			return true;
		}
		return false;
	}

	private boolean onTwentyThirdFlagChanged(androidx.lifecycle.MutableLiveData<?> flag, int propertyId) {
		if (propertyId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x400000L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Replaces, rather than ORs into, the flags with bit 24 alone. That bit is enough because
	 * every value check in executeBindings includes it, so all 23 values, the terms span and the
	 * listeners are refreshed on the next pass.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x1000000L;
		}
		requestRebind();
	}

	/**
	 * Receives change notices for the LiveData registered through updateRegistration. fieldIndex
	 * is the registration index used there, and it selects the handler that sets bit 1 <<
	 * fieldIndex. Each cast must match the object registered at that index; a different type would
	 * throw ClassCastException.
	 */
	@Override
	protected boolean onFieldChange(int fieldIndex, Object boundTarget, int fieldValue) {
		switch (fieldIndex) {
			case 0:
				return onFirstFlagChanged((androidx.lifecycle.MediatorLiveData<?>) boundTarget, fieldValue);
			case 1:
				return onSecondFlagChanged((androidx.lifecycle.MutableLiveData<?>) boundTarget, fieldValue);
			case 2:
				return onThirdFlagChanged((androidx.lifecycle.MutableLiveData<?>) boundTarget, fieldValue);
			case 3:
				return onFourthFlagChanged((androidx.lifecycle.MutableLiveData<?>) boundTarget, fieldValue);
			case 4:
				return onFifthFlagChanged((androidx.lifecycle.MediatorLiveData<?>) boundTarget, fieldValue);
			case 5:
				return onSixthFlagChanged((androidx.lifecycle.MutableLiveData<?>) boundTarget, fieldValue);
			case 6:
				return onSeventhFlagChanged((androidx.lifecycle.MediatorLiveData<?>) boundTarget, fieldValue);
			case 7:
				return onEighthFlagChanged((androidx.lifecycle.MutableLiveData<?>) boundTarget, fieldValue);
			case 8:
				return onNinthFlagChanged((androidx.lifecycle.MutableLiveData<?>) boundTarget, fieldValue);
			case 9:
				return onTenthFlagChanged((androidx.lifecycle.MutableLiveData<?>) boundTarget, fieldValue);
			case 10:
				return onEleventhFlagChanged((androidx.lifecycle.MutableLiveData<?>) boundTarget, fieldValue);
			case 11:
				return onTwelfthFlagChanged((androidx.lifecycle.MutableLiveData<?>) boundTarget, fieldValue);
			case 12:
				return onThirteenthFlagChanged((androidx.lifecycle.MutableLiveData<?>) boundTarget, fieldValue);
			case 13:
				return onFourteenthFlagChanged((androidx.lifecycle.MediatorLiveData<?>) boundTarget, fieldValue);
			case 14:
				// Index 14 is cast to LiveData, while the other indices use MutableLiveData or
				// MediatorLiveData.
				return onFifteenthFlagChanged((androidx.lifecycle.LiveData<?>) boundTarget, fieldValue);
			case 15:
				return onSixteenthFlagChanged((androidx.lifecycle.MediatorLiveData<?>) boundTarget, fieldValue);
			case 16:
				return onSeventeenthFlagChanged((androidx.lifecycle.MutableLiveData<?>) boundTarget, fieldValue);
			case 17:
				return onEighteenthFlagChanged((androidx.lifecycle.MutableLiveData<?>) boundTarget, fieldValue);
			case 18:
				return onNineteenthFlagChanged((androidx.lifecycle.MutableLiveData<?>) boundTarget, fieldValue);
			case 19:
				return onTwentiethFlagChanged((androidx.lifecycle.MediatorLiveData<?>) boundTarget, fieldValue);
			case 20:
				return onTwentyFirstFlagChanged((androidx.lifecycle.MediatorLiveData<?>) boundTarget, fieldValue);
			case 21:
				return onTwentySecondFlagChanged((androidx.lifecycle.MutableLiveData<?>) boundTarget, fieldValue);
			case 22:
				return onTwentyThirdFlagChanged((androidx.lifecycle.MutableLiveData<?>) boundTarget, fieldValue);
		}
		// An index outside 0 to 22 reports no change and requests no rebind.
		return false;
	}

	/**
	 * Routes button clicks to the view model. Callback 1 comes from thirdClickListener on
	 * passwordVisibilityButton and calls closeScreen. Callback 2 comes from signUpButton and calls
	 * signUpClicked. Callback 3 comes from closeButton and calls navigateToNext. Unknown numbers,
	 * and clicks while no view model is set, do nothing.
	 */
	@Override
	public final void onItemClicked(int callbackType, View callbackView) {
		switch (callbackType) {
			case 1:
				SignUpViewModel analyzingHandler = viewModel;
				if (analyzingHandler != null) {
					analyzingHandler.closeScreen();
				}
				break;
			case 2:
				SignUpViewModel confirmationHandler = viewModel;
				if (confirmationHandler != null) {
					confirmationHandler.signUpClicked();
				}
				break;
			case 3:
				SignUpViewModel signUpHandler = viewModel;
				if (signUpHandler != null) {
					signUpHandler.navigateToNext();
				}
				break;
		}
	}

	/**
	 * The new model's values are not read here. Bit 23 matches every value mask in
	 * executeBindings, so the next pass re-reads all values and moves each registration to the new
	 * model's LiveData. Bit 24 stays clear, so the listeners are not attached again.
	 */
	@Override
	public void setViewModel(SignUpViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 0x800000L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	/**
	 * Snapshots and clears the dirty bits under the lock, then works only on the snapshot. A
	 * change that arrives during the pass sets fresh bits and triggers another pass, rather than
	 * being wiped out. Example: editing only getEmailInput sets 0x4, so only the 0x1800004 checks
	 * pass, emailInput is re-read and re-registered, and only its text is set.
	 */
	@Override
	protected void executeBindings() {
		long updateMask;
		synchronized (this) {
			updateMask = dirtyFlags;
			dirtyFlags = 0L;
		}
		// One local copy of the view model is used for the whole pass, so every value comes from
		// the same model even if setViewModel runs concurrently.
		SignUpViewModel localViewModel = viewModel;
		boolean emailVerifiedFlag;
		boolean emailClickListenerFlag;
		boolean signUpTextColorFlag;
		String birthdateFormattedText;
		String birthdateInputText;
		boolean secondProgressVisible;
		ColorStateList icon2Tint;
		boolean marketingConsentChecked;
		boolean termsAcceptedChecked;
		boolean emailErrorFlag;
		ColorStateList passwordVisibilityTint;
		SpannableString textureFlowIndicatorText;
		int emailValidColor;
		boolean emailVerifiedVisible;
		ColorStateList emailErrorLabelColor;
		boolean formEnabled;
		Spannable termsSpannable;
		String emailInputText;
		ColorStateList nameErrorTint;
		boolean emailErrorVisible;
		ColorStateList emailIndicatorTint;
		String promoCodeInputText;
		boolean birthdateErrorVisible;
		String fullNameInputText;

		// 0x1FFFFFF covers bits 0 to 24, which is every bit this class sets. If none is set, the
		// else branch below applies.
		if ((updateMask & 0x1FFFFFFL) != 0L) {
			// Each value mask is its own registration bit plus bits 23 and 24, here 0x1800000 |
			// 0x1. The LiveData is fetched, re-registered under the same index so later changes
			// come back through onFieldChange, and its current value is cast to the type that its
			// view expects.
			if ((updateMask & 0x1800001L) != 0L) {
				androidx.lifecycle.LiveData<?> liveData = localViewModel != null ? localViewModel.getEmailInputDisplayText() : null;
				updateRegistration(0, liveData);
				emailIndicatorTint = liveData != null ? (ColorStateList) liveData.getValue() : null;
			} else {
				emailIndicatorTint = null;
			}
			if ((updateMask & 0x1800002L) != 0L) {
				androidx.lifecycle.LiveData<?> liveData = localViewModel != null ? localViewModel.getBirthdateInput() : null;
				updateRegistration(1, liveData);
				birthdateInputText = liveData != null ? (String) liveData.getValue() : null;
			} else {
				birthdateInputText = null;
			}
			if ((updateMask & 0x1800004L) != 0L) {
				androidx.lifecycle.LiveData<?> liveData = localViewModel != null ? localViewModel.getEmailInput() : null;
				updateRegistration(2, liveData);
				emailInputText = liveData != null ? (String) liveData.getValue() : null;
			} else {
				emailInputText = null;
			}
			if ((updateMask & 0x1800008L) != 0L) {
				androidx.lifecycle.LiveData<?> liveData = localViewModel != null ? localViewModel.getBirthdateFormatted() : null;
				updateRegistration(3, liveData);
				birthdateFormattedText = liveData != null ? (String) liveData.getValue() : null;
			} else {
				birthdateFormattedText = null;
			}
			if ((updateMask & 0x1800010L) != 0L) {
				androidx.lifecycle.LiveData<?> liveData = localViewModel != null ? localViewModel.getNameErrorFlag() : null;
				updateRegistration(4, liveData);
				nameErrorTint = liveData != null ? (ColorStateList) liveData.getValue() : null;
			} else {
				nameErrorTint = null;
			}
			if ((updateMask & 0x1800020L) != 0L) {
				androidx.lifecycle.LiveData<?> liveData = localViewModel != null ? localViewModel.getSecondProgressVisible() : null;
				updateRegistration(5, liveData);
				// safeUnbox turns a null Boolean into false, so a LiveData with no value yet, or a
				// missing view model, yields false rather than a NullPointerException.
				secondProgressVisible = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
			} else {
				secondProgressVisible = false;
			}
			if ((updateMask & 0x1800040L) != 0L) {
				androidx.lifecycle.LiveData<?> liveData = localViewModel != null ? localViewModel.getIcon2TintColorView() : null;
				updateRegistration(6, liveData);
				icon2Tint = liveData != null ? (ColorStateList) liveData.getValue() : null;
			} else {
				icon2Tint = null;
			}
			if ((updateMask & 0x1800080L) != 0L) {
				androidx.lifecycle.LiveData<?> liveData = localViewModel != null ? localViewModel.getEmailVerifiedFlag() : null;
				updateRegistration(7, liveData);
				emailVerifiedFlag = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
			} else {
				emailVerifiedFlag = false;
			}
			if ((updateMask & 0x1800100L) != 0L) {
				androidx.lifecycle.LiveData<?> liveData = localViewModel != null ? localViewModel.getMarketingConsent() : null;
				updateRegistration(8, liveData);
				marketingConsentChecked = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
			} else {
				marketingConsentChecked = false;
			}
			if ((updateMask & 0x1800200L) != 0L) {
				androidx.lifecycle.LiveData<?> liveData = localViewModel != null ? localViewModel.getTermsAccepted() : null;
				updateRegistration(9, liveData);
				termsAcceptedChecked = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
			} else {
				termsAcceptedChecked = false;
			}
			// The terms span has no registration and is rebuilt only when bit 23 or bit 24 is set.
			// A change in what buildTermsSpannable would return is therefore not shown until the
			// view model is replaced or invalidateAll runs.
			termsSpannable = (updateMask & 0x1800000L) != 0L && localViewModel != null ? localViewModel.buildTermsSpannable() : null;
			if ((updateMask & 0x1800400L) != 0L) {
				androidx.lifecycle.LiveData<?> liveData = localViewModel != null ? localViewModel.getFullNameInput() : null;
				updateRegistration(10, liveData);
				fullNameInputText = liveData != null ? (String) liveData.getValue() : null;
			} else {
				fullNameInputText = null;
			}
			if ((updateMask & 0x1800800L) != 0L) {
				androidx.lifecycle.LiveData<?> liveData = localViewModel != null ? localViewModel.getEmailErrorFlag() : null;
				updateRegistration(11, liveData);
				emailErrorFlag = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
			} else {
				emailErrorFlag = false;
			}
			if ((updateMask & 0x1801000L) != 0L) {
				androidx.lifecycle.LiveData<?> liveData = localViewModel != null ? localViewModel.getBirthdateErrorVisible() : null;
				updateRegistration(12, liveData);
				birthdateErrorVisible = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
			} else {
				birthdateErrorVisible = false;
			}
			if ((updateMask & 0x1802000L) != 0L) {
				androidx.lifecycle.LiveData<?> liveData = localViewModel != null ? localViewModel.getPasswordVisibilityIndicatorModel() : null;
				updateRegistration(13, liveData);
				passwordVisibilityTint = liveData != null ? (ColorStateList) liveData.getValue() : null;
			} else {
				passwordVisibilityTint = null;
			}
			if ((updateMask & 0x1804000L) != 0L) {
				androidx.lifecycle.LiveData<?> liveData = localViewModel != null ? localViewModel.getTextureFlowIndicatorDisplayText() : null;
				updateRegistration(14, liveData);
				// This value is cast to SpannableString, unlike the String values of the input
				// fields, and is set on promoErrorText below.
				textureFlowIndicatorText = liveData != null ? (SpannableString) liveData.getValue() : null;
			} else {
				textureFlowIndicatorText = null;
			}
			if ((updateMask & 0x1808000L) != 0L) {
				androidx.lifecycle.LiveData<?> liveData = localViewModel != null ? localViewModel.getEmailValidColorInt() : null;
				updateRegistration(15, liveData);
				// A null Integer unboxes to 0, which is then passed as the tint color for
				// marketingConsent.
				emailValidColor = safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
			} else {
				emailValidColor = 0;
			}
			if ((updateMask & 0x1810000L) != 0L) {
				androidx.lifecycle.LiveData<?> liveData = localViewModel != null ? localViewModel.getPromoCodeInput() : null;
				updateRegistration(16, liveData);
				promoCodeInputText = liveData != null ? (String) liveData.getValue() : null;
			} else {
				promoCodeInputText = null;
			}
			if ((updateMask & 0x1820000L) != 0L) {
				androidx.lifecycle.LiveData<?> liveData = localViewModel != null ? localViewModel.getEmailErrorVisible() : null;
				updateRegistration(17, liveData);
				emailErrorVisible = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
			} else {
				emailErrorVisible = false;
			}
			if ((updateMask & 0x1840000L) != 0L) {
				androidx.lifecycle.LiveData<?> liveData = localViewModel != null ? localViewModel.getEmailVerifiedVisible() : null;
				updateRegistration(18, liveData);
				emailVerifiedVisible = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
			} else {
				emailVerifiedVisible = false;
			}
			if ((updateMask & 0x1880000L) != 0L) {
				androidx.lifecycle.LiveData<?> liveData = localViewModel != null ? localViewModel.getEmailErrorLabelColor() : null;
				updateRegistration(19, liveData);
				emailErrorLabelColor = liveData != null ? (ColorStateList) liveData.getValue() : null;
			} else {
				emailErrorLabelColor = null;
			}
			if ((updateMask & 0x1900000L) != 0L) {
				androidx.lifecycle.LiveData<?> liveData = localViewModel != null ? localViewModel.getFormEnabledFlag() : null;
				updateRegistration(20, liveData);
				formEnabled = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
			} else {
				formEnabled = false;
			}
			if ((updateMask & 0x1A00000L) != 0L) {
				androidx.lifecycle.LiveData<?> liveData = localViewModel != null ? localViewModel.getSignUpTextColorFlag() : null;
				updateRegistration(21, liveData);
				signUpTextColorFlag = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
			} else {
				signUpTextColorFlag = false;
			}
			if ((updateMask & 0x1C00000L) != 0L) {
				androidx.lifecycle.LiveData<?> liveData = localViewModel != null ? localViewModel.getEmailClickListener() : null;
				updateRegistration(22, liveData);
				emailClickListenerFlag = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
			} else {
				emailClickListenerFlag = false;
			}
		} else {
			birthdateInputText = null;
			fullNameInputText = null;
			nameErrorTint = null;
			birthdateErrorVisible = false;
			emailErrorVisible = false;
			secondProgressVisible = false;
			emailIndicatorTint = null;
			emailInputText = null;
			formEnabled = false;
			emailVerifiedVisible = false;
			emailVerifiedFlag = false;
			emailErrorFlag = false;
			emailClickListenerFlag = false;
			termsSpannable = null;
			emailErrorLabelColor = null;
			textureFlowIndicatorText = null;
			passwordVisibilityTint = null;
			promoCodeInputText = null;
			birthdateFormattedText = null;
			signUpTextColorFlag = false;
			termsAcceptedChecked = false;
			marketingConsentChecked = false;
			emailValidColor = 0;
			icon2Tint = null;
		}
		// Each view update below uses the same mask as the value it shows, so it runs exactly when
		// that value was re-read. A value left at its default because its bits were clear is never
		// written to a view.
		if ((updateMask & 0x1800002L) != 0L) {
			TextViewBindingAdapter.setText(fullNameInput, birthdateInputText);
		}
		// listeners are attached only on the first full binding
		if ((updateMask & 0x1000000L) != 0L) {
			TextViewBindingAdapter.setTextWatcher(fullNameInput, null, null, null, firstFieldListener);
			closeButton.setOnClickListener(firstClickListener);
			signUpButton.setOnClickListener(secondClickListener);
			TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, secondFieldListener);
			TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, thirdFieldListener);
			TextViewBindingAdapter.setTextWatcher(promoCodeInput, null, null, null, fourthFieldListener);
			TextViewBindingAdapter.setTextWatcher(birthdateInput, null, null, null, fifthFieldListener);
			passwordVisibilityButton.setOnClickListener(thirdClickListener);
			CompoundButtonBindingAdapter.setListeners(termsCheckbox, null, firstCheckListener);
			CompoundButtonBindingAdapter.setListeners(marketingConsent, null, secondCheckListener);
			ViewBindingAdapter.setFocusable(signUpTermsSpan, true);
		}
		if ((updateMask & 0x1800010L) != 0L) {
			// The tint and visibility calls below go through the project's ViewBindingAdapter,
			// passing the ColorStateList or Boolean unchanged. A null tint is passed through as
			// null.
			ViewBindingAdapter.setTint(nameErrorLayout, nameErrorTint);
		}
		if ((0x1900000L & updateMask) != 0L) {
			// signUpButton is enabled from getFormEnabledFlag (registration 20), and stays
			// disabled while that LiveData is unset, because null unboxes to false.
			signUpButton.setEnabled(formEnabled);
		}
		if ((0x1840000L & updateMask) != 0L) {
			ViewBindingAdapter.setVisibility(emailErrorLayout, emailVerifiedVisible);
		}
		if ((updateMask & 0x1800004L) != 0L) {
			TextViewBindingAdapter.setText(emailInput, emailInputText);
		}
		if ((updateMask & 0x1800080L) != 0L) {
			ViewBindingAdapter.setVisibility(emailVerifiedIcon, emailVerifiedFlag);
		}
		if ((updateMask & 0x1800800L) != 0L) {
			ViewBindingAdapter.setVisibility(emailErrorIcon, emailErrorFlag);
		}
		if ((updateMask & 0x1800001L) != 0L) {
			ViewBindingAdapter.setTint(emailIndicator, emailIndicatorTint);
		}
		if ((0x1C00000L & updateMask) != 0L) {
			// progressBar's visibility comes from getEmailClickListener (registration 22), which
			// is read as a Boolean.
			ViewBindingAdapter.setVisibility(progressBar, emailClickListenerFlag);
		}
		if ((updateMask & 0x1800020L) != 0L) {
			ViewBindingAdapter.setVisibility(secondProgressBar, secondProgressVisible);
		}
		if ((0x1820000L & updateMask) != 0L) {
			ViewBindingAdapter.setVisibility(thirdProgressBar, emailErrorVisible);
		}
		if ((updateMask & 0x1800400L) != 0L) {
			TextViewBindingAdapter.setText(passwordInput, fullNameInputText);
		}
		if ((0x1801000L & updateMask) != 0L) {
			ViewBindingAdapter.setVisibility(birthdateErrorLayout, birthdateErrorVisible);
		}
		if ((updateMask & 0x1800040L) != 0L) {
			ViewBindingAdapter.setTint(nameErrorIcon, icon2Tint);
		}
		if ((0x1810000L & updateMask) != 0L) {
			TextViewBindingAdapter.setText(promoCodeInput, promoCodeInputText);
		}
		if ((0x1802000L & updateMask) != 0L) {
			ViewBindingAdapter.setTint(passwordVisibilityIcon, passwordVisibilityTint);
		}
		if ((0x1804000L & updateMask) != 0L) {
			TextViewBindingAdapter.setText(promoErrorText, textureFlowIndicatorText);
		}
		if ((updateMask & 0x1800008L) != 0L) {
			TextViewBindingAdapter.setText(birthdateInput, birthdateFormattedText);
		}
		if ((0x1880000L & updateMask) != 0L) {
			ViewBindingAdapter.setTint(promoErrorIcon, emailErrorLabelColor);
		}
		if ((0x1A00000L & updateMask) != 0L) {
			ViewBindingAdapter.setVisibility(promoValidIcon, signUpTextColorFlag);
		}
		if ((updateMask & 0x1800200L) != 0L) {
			CompoundButtonBindingAdapter.setChecked(termsCheckbox, termsAcceptedChecked);
		}
		if ((updateMask & 0x1800100L) != 0L) {
			CompoundButtonBindingAdapter.setChecked(marketingConsent, marketingConsentChecked);
		}
		if ((0x1808000L & updateMask) != 0L) {
			// The unboxed color int from getEmailValidColorInt (registration 15) tints
			// marketingConsent. That is the same checkbox whose checked state comes from
			// registration 8.
			ViewBindingAdapter.setTintColor(marketingConsent, emailValidColor);
		}
		if ((updateMask & 0x1800000L) != 0L) {
			// Updated under 0x1800000, the same mask as termsSpannable, so the span is set only
			// after it was rebuilt at the top of this pass.
			TextViewBindingAdapter.setText(signUpTermsSpan, termsSpannable);
		}
	}

	/**
	 * Returns true while any dirty bit remains, including between a setViewModel or change notice
	 * and the next executeBindings. The lock is needed to read the 64-bit field consistently.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags == 0L) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Takes the 30 mapped views from mapBindings, hands most of them to the superclass and keeps
	 * the root ScrollView and three ProgressBars itself.
	 */
	private ScreenDataBinding(androidx.databinding.DataBindingComponent bindingComponent, View viewRoot, Object[] boundComponents) {
		// 23 is the number of LiveData registration slots, indices 0 to 22, that onFieldChange and
		// executeBindings use. It must grow whenever a new registration index is added.
		super(
				bindingComponent,
				viewRoot,
				23,
				(ImageView) boundComponents[28],
				(Barrier) boundComponents[27],
				(AutoCompleteTextView) boundComponents[10],
				(TextInputLayout) boundComponents[9],
				(OpenSansBoldButton) boundComponents[25],
				(OpenSansBoldButton) boundComponents[23],
				(OpenSansTextView) boundComponents[11],
				(TextInputEditText) boundComponents[5],
				(OpenSansTextView) boundComponents[6],
				(OpenSansTextView) boundComponents[7],
				(TextInputLayout) boundComponents[4],
				(TextInputEditText) boundComponents[2],
				(OpenSansTextView) boundComponents[3],
				(TextInputLayout) boundComponents[1],
				(TextInputEditText) boundComponents[18],
				(TextInputLayout) boundComponents[17],
				(OpenSansTextView) boundComponents[19],
				(TextInputEditText) boundComponents[13],
				(OpenSansBoldTextView) boundComponents[16],
				(TextInputLayout) boundComponents[12],
				(OpenSansTextView) boundComponents[15],
				(AppCompatCheckBox) boundComponents[22],
				(OpenSansTextView) boundComponents[29],
				(AppCompatCheckBox) boundComponents[20],
				(OpenSansTextView) boundComponents[21],
				(OpenSansBoldTextView) boundComponents[26]
		);

		// The tags on the bound views are reset to null once the views have been found in the
		// mapped array.
		this.fullNameInput.setTag(null);
		this.nameErrorLayout.setTag(null);
		this.closeButton.setTag(null);
		this.signUpButton.setTag(null);
		this.emailErrorLayout.setTag(null);
		this.emailInput.setTag(null);
		this.emailVerifiedIcon.setTag(null);
		this.emailErrorIcon.setTag(null);
		this.emailIndicator.setTag(null);
		this.scrollView = (ScrollView) boundComponents[0];
		this.scrollView.setTag(null);
		this.progressBar = (ProgressBar) boundComponents[14];
		this.progressBar.setTag(null);
		this.secondProgressBar = (ProgressBar) boundComponents[24];
		this.secondProgressBar.setTag(null);
		this.thirdProgressBar = (ProgressBar) boundComponents[8];
		this.thirdProgressBar.setTag(null);
		this.passwordInput.setTag(null);
		this.birthdateErrorLayout.setTag(null);
		this.nameErrorIcon.setTag(null);
		this.promoCodeInput.setTag(null);
		this.passwordVisibilityIcon.setTag(null);
		this.promoErrorText.setTag(null);
		this.birthdateInput.setTag(null);
		this.passwordVisibilityButton.setTag(null);
		this.promoErrorIcon.setTag(null);
		this.promoValidIcon.setTag(null);
		this.termsCheckbox.setTag(null);
		this.marketingConsent.setTag(null);
		this.signUpTermsSpan.setTag(null);

		// Tags the root view with this binding so that the binding can be looked up later from the
		// root view.
		setRootTag(viewRoot);

		// The listeners must exist before invalidateAll below, because the first executeBindings
		// attaches them, and they are final so they can only be assigned here.
		this.firstClickListener = new ClickListener(this, 3);
		this.secondClickListener = new ClickListener(this, 2);
		this.thirdClickListener = new ClickListener(this, 1);
		// Must come last, after every view field and listener is assigned. It sets bit 24, so the
		// first pass reads all values and attaches all listeners.
		invalidateAll();
	}
}
