/*
 * Builds a BirthdateInputView in a bare activity, feeds it a day, month and year through LiveData
 * and reads back its validity LiveData. Dates are computed from today, so the age limits are
 * tested to the day. A birthday one day short of 18 years is rejected with the too-young message.
 * A birthday exactly 118 years ago is rejected with the general birthday error.
 */
package com.draretro.ui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Ui;

/** The birth date input (DD/MM/YYYY): from 18 to under 118 years old, to the day. */
@RunWith(RobolectricTestRunner.class)
public class BirthdateInputViewTest {

    private final MutableLiveData<String> day = new MutableLiveData<>();
    private final MutableLiveData<String> month = new MutableLiveData<>();
    private final MutableLiveData<String> year = new MutableLiveData<>();
    /**
     * Written by the view and read after each entry.
     */
    private final MutableLiveData<Boolean> valid = new MutableLiveData<>();
    private BirthdateInputView input;

    @Before
    public void showInput() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        input = new BirthdateInputView(activity);
        input.setInputValidColor(ColorStateList.valueOf(Color.GRAY));
        input.setInputInvalidColor(ColorStateList.valueOf(Color.RED));
        input.setBirthdayDay(day);
        input.setBirthdayMonth(month);
        input.setBirthdayYear(year);
        input.setIsValidDate(valid);
        // The activity is the lifecycle owner for the view's LiveData bindings.
        input.setLifecycleOwner(activity);
        activity.setContentView(input);
        // Runs the work posted while the view was set up, before any date is entered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ageMustBeFrom18ToUnder118() {
        assertEquals(true, enter(yearsAgo(30, 0)));
        assertEquals(true, enter(yearsAgo(18, 0)));
        // A days value of -1 moves the date one day later, so the 18th birthday is tomorrow: too
        // young.
        assertEquals(false, enter(yearsAgo(18, -1)));
        assertNotNull(Ui.text(input, input.getContext().getString(com.draretro.R.string.birthdayTooYoungError)));
        // One day after 118 years ago, so the age is still 117.
        assertEquals(true, enter(yearsAgo(118, -1)));
        assertEquals(false, enter(yearsAgo(118, 0)));
        assertNotNull(Ui.text(input, input.getContext().getString(com.draretro.R.string.birthdayError)));
    }

    /** The date the given number of years ago, moved by the given days. */
    private static Calendar yearsAgo(int years, int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.YEAR, -years);
        // Subtracting a negative days value moves the date forward: with days -1 the result is one
        // day after the date years ago.
        date.add(Calendar.DAY_OF_MONTH, -days);
        return date;
    }

    private Boolean enter(Calendar date) {
        // Day and month are zero-padded to two digits to fit DD/MM; Calendar months start at 0,
        // hence the +1.
        day.setValue(String.format("%02d", date.get(Calendar.DAY_OF_MONTH)));
        month.setValue(String.format("%02d", date.get(Calendar.MONTH) + 1));
        year.setValue(String.valueOf(date.get(Calendar.YEAR)));
        // Observers run on the main looper, so it is idled before valid is read.
        shadowOf(Looper.getMainLooper()).idle();
        return valid.getValue();
    }
}
