/*
 * Binds view_input_birthdate's three date fields and error line, then links them to observable
 * sources supplied through setters. Text flows both ways: each field's TextWatcher writes typed
 * text into its MutableLiveData, and each LiveData observer writes new values back into the field,
 * with equality checks on both sides ending the echo. Color LiveData drives each field's
 * background tint, while the error flag and message observables redraw the error line through one
 * shared callback. Sources set before or after setLifecycleOwner both end up observed, because
 * every setter and setLifecycleOwner go through rebind.
 */
package databinding;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import com.draretro.R;

import java.util.Objects;

/**
 * View binding of view_input_birthdate: the day, month and year fields and the error line under
 * them. Besides the views it carries the values BirthdateInputView hands over and keeps them in
 * step with the views: the three texts both ways (typing sets the LiveData, a new value sets the
 * field), the three colors as the fields' background tint, and the error flag and message as the
 * error line. LiveData is only followed while a lifecycle owner is set.
 */
public final class ViewInputBirthdateBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText birthdateDay;
    @NonNull
    public final EditText birthdateMonth;
    @NonNull
    public final EditText birthdateYear;
    @NonNull
    public final TextView birthdateError;

    /**
     * Each source stays null until its setter runs; a null source leaves that part of the view
     * unlinked.
     */
    private ObservableBoolean showError;
    private ObservableField<String> errorMessage;
    private LiveData<ColorStateList> dayColor;
    private LiveData<ColorStateList> monthColor;
    private LiveData<ColorStateList> yearColor;
    private MutableLiveData<String> birthdayDay;
    private MutableLiveData<String> birthdayMonth;
    private MutableLiveData<String> birthdayYear;
    /**
     * Shared by all six LiveData observations; rebind does not observe while it is null.
     */
    private LifecycleOwner lifecycleOwner;

    /**
     * One callback serves both showError and errorMessage, since a change to either re-derives the
     * error text and visibility together.
     */
    private final Observable.OnPropertyChangedCallback errorChanged =
            new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    showErrorState();
                }
            };
    /**
     * Each observer is created once per binding so the same instance can be removed from an old
     * source and added to a new one.
     */
    private final Observer<ColorStateList> dayColorObserver;
    private final Observer<ColorStateList> monthColorObserver;
    private final Observer<ColorStateList> yearColorObserver;
    private final Observer<String> dayObserver;
    private final Observer<String> monthObserver;
    private final Observer<String> yearObserver;

    private ViewInputBirthdateBinding(@NonNull LinearLayout rootView, @NonNull EditText birthdateDay,
            @NonNull EditText birthdateMonth, @NonNull EditText birthdateYear,
            @NonNull TextView birthdateError) {
        this.rootView = rootView;
        this.birthdateDay = birthdateDay;
        this.birthdateMonth = birthdateMonth;
        this.birthdateYear = birthdateYear;
        this.birthdateError = birthdateError;

        // A null ColorStateList from the LiveData is passed on as is, which removes the field's
        // tint.
        dayColorObserver = color -> ViewCompat.setBackgroundTintList(birthdateDay, color);
        monthColorObserver = color -> ViewCompat.setBackgroundTintList(birthdateMonth, color);
        yearColorObserver = color -> ViewCompat.setBackgroundTintList(birthdateYear, color);
        dayObserver = text -> setTextIfChanged(birthdateDay, text);
        monthObserver = text -> setTextIfChanged(birthdateMonth, text);
        yearObserver = text -> setTextIfChanged(birthdateYear, text);

        // After each edit the text goes into the matching MutableLiveData, read from the field at
        // that moment, so a later setBirthdayDay takes effect without re-registering the watcher.
        birthdateDay.addTextChangedListener(new InputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setValueIfChanged(birthdayDay, s);
            }
        });
        birthdateMonth.addTextChangedListener(new InputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setValueIfChanged(birthdayMonth, s);
            }
        });
        birthdateYear.addTextChangedListener(new InputWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setValueIfChanged(birthdayYear, s);
            }
        });
    }

    @NonNull
    public static ViewInputBirthdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewInputBirthdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_input_birthdate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewInputBirthdateBinding bind(@NonNull View rootView) {
        return new ViewInputBirthdateBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.birthdate_day),
                rootView.findViewById(R.id.birthdate_month),
                rootView.findViewById(R.id.birthdate_year),
                rootView.findViewById(R.id.birthdate_error));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @Nullable
    public ObservableBoolean getShowError() {
        return showError;
    }

    public void setShowError(@Nullable ObservableBoolean showError) {
        // The callback is detached from the previous observable first, so a replaced observable no
        // longer redraws the error line.
        if (this.showError != null) {
            this.showError.removeOnPropertyChangedCallback(errorChanged);
        }
        this.showError = showError;
        if (showError != null) {
            showError.addOnPropertyChangedCallback(errorChanged);
        }
        // Redraws at once, so the line shows the new flag before it ever changes; passing null
        // hides the line.
        showErrorState();
    }

    @Nullable
    public ObservableField<String> getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(@Nullable ObservableField<String> errorMessage) {
        if (this.errorMessage != null) {
            this.errorMessage.removeOnPropertyChangedCallback(errorChanged);
        }
        this.errorMessage = errorMessage;
        if (errorMessage != null) {
            errorMessage.addOnPropertyChangedCallback(errorChanged);
        }
        showErrorState();
    }

    public void setDayColor(@Nullable LiveData<ColorStateList> dayColor) {
        // rebind detaches the observer from the old LiveData and attaches it to the new one when
        // an owner exists; its return value becomes the stored source.
        this.dayColor = rebind(this.dayColor, dayColor, dayColorObserver);
    }

    public void setMonthColor(@Nullable LiveData<ColorStateList> monthColor) {
        this.monthColor = rebind(this.monthColor, monthColor, monthColorObserver);
    }

    public void setYearColor(@Nullable LiveData<ColorStateList> yearColor) {
        this.yearColor = rebind(this.yearColor, yearColor, yearColorObserver);
    }

    @Nullable
    public MutableLiveData<String> getBirthdayDay() {
        return birthdayDay;
    }

    public void setBirthdayDay(@Nullable MutableLiveData<String> birthdayDay) {
        // Once observed and the owner is at least started, the field takes the source's current
        // value if it has one, and a null value becomes an empty field.
        this.birthdayDay = rebind(this.birthdayDay, birthdayDay, dayObserver);
    }

    @Nullable
    public MutableLiveData<String> getBirthdayMonth() {
        return birthdayMonth;
    }

    public void setBirthdayMonth(@Nullable MutableLiveData<String> birthdayMonth) {
        this.birthdayMonth = rebind(this.birthdayMonth, birthdayMonth, monthObserver);
    }

    @Nullable
    public MutableLiveData<String> getBirthdayYear() {
        return birthdayYear;
    }

    public void setBirthdayYear(@Nullable MutableLiveData<String> birthdayYear) {
        this.birthdayYear = rebind(this.birthdayYear, birthdayYear, yearObserver);
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** LiveData values are followed from here on, for the lifetime of the owner. */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        // The same source is passed as old and new: each observer is removed, then re-added under
        // the new owner. A null owner leaves all six unobserved.
        rebind(dayColor, dayColor, dayColorObserver);
        rebind(monthColor, monthColor, monthColorObserver);
        rebind(yearColor, yearColor, yearColorObserver);
        rebind(birthdayDay, birthdayDay, dayObserver);
        rebind(birthdayMonth, birthdayMonth, monthObserver);
        rebind(birthdayYear, birthdayYear, yearObserver);
    }

    /**
     * Returns now so a setter can store the result in one statement. old is cleared even when it
     * equals now, as setLifecycleOwner relies on.
     */
    private <T, L extends LiveData<T>> L rebind(L old, L now, Observer<T> observer) {
        if (old != null) {
            old.removeObserver(observer);
        }
        if (now != null && lifecycleOwner != null) {
            now.observe(lifecycleOwner, observer);
        }
        return now;
    }

    private void showErrorState() {
        // With no message observable the text is cleared. The line is visible only while showError
        // holds true; for example, showError false with a message set gives GONE.
        birthdateError.setText(errorMessage != null ? errorMessage.get() : null);
        birthdateError.setVisibility(showError != null && showError.get() ? View.VISIBLE : View.GONE);
    }

    private static void setTextIfChanged(EditText field, String text) {
        String value = text != null ? text : "";
        // A null value counts as empty text. Equal text is skipped, which keeps the caret in place
        // and ends the echo, since setText would fire the TextWatcher and write the same value
        // back.
        if (!value.contentEquals(field.getText())) {
            field.setText(value);
            // The caret is placed after the last character so further typing appends.
            field.setSelection(field.getText().length());
        }
    }

    private static void setValueIfChanged(MutableLiveData<String> target, Editable s) {
        // A null target means no source is bound, so the edit stays in the view only. Equal values
        // are not set again, so observers are not notified twice for the same text.
        if (target != null && !Objects.equals(target.getValue(), s.toString())) {
            target.setValue(s.toString());
        }
    }

    /** A TextWatcher that only needs afterTextChanged. */
    private abstract static class InputWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
