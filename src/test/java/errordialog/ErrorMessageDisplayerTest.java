/*
 * Shows an error through ActivityErrorDisplayer on a Robolectric AppCompatActivity, then runs the
 * main looper so the dialog fragment is attached and, after the OK click, the activity is
 * finishing.
 */
package errordialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.draretro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shared error dialog: a server failure says the generic backend error, and the screen's variant closes the screen on OK. */
@RunWith(RobolectricTestRunner.class)
public class ErrorMessageDisplayerTest {

    @Test
    public void aServerFailureShowsTheBackendErrorAndOkClosesTheScreen() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // The 500 status decides the text shown, the backend_error string rather than the passed
        // exception name. It also sets the fragment tag that the lookup below uses.
        new ActivityErrorDisplayer(activity, activity.getSupportFragmentManager()).showError("NullPointerException", 500);
        // The dialog fragment is added through the fragment manager, so the looper has to run
        // before findFragmentByTag can see it.
        shadowOf(Looper.getMainLooper()).idle();

        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("500")).getDialog();
        assertEquals(activity.getString(R.string.backend_error),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's work is posted too, so the looper runs again before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
