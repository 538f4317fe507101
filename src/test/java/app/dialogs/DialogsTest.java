/*
 * Shows three dialog fragments in a Robolectric activity, reads their texts and clicks their
 * buttons. show() commits each fragment and drains the main looper before reading its dialog.
 * Button callbacks append to the shared clicks list, and the tests compare that list, order
 * included.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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

import java.util.ArrayList;
import java.util.List;

import app.base.ProgressDialogFragment;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * JUnit builds a new instance for each test, so every test gets a fresh activity and an empty
     * clicks list.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final List<String> clicks = new ArrayList<>();

    /**
     * Returns null from getDialog if the fragment transaction has not run, which is why the looper
     * is idled first.
     */
    private Dialog show(DialogFragment fragment) {
        fragment.show(activity.getSupportFragmentManager(), "dialog");
        // show() only queues the transaction, and idling the main looper runs it so the dialog
        // exists.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getDialog();
    }

    /**
     * Throws NullPointerException if no view has the id, and ClassCastException if the view is not
     * a TextView.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmDialogShowsItsTextsAndConfirms() {
        // The title is not asserted here: only the message, the positive button's label and the
        // click.
        AlertDialog dialog = (AlertDialog) show(ConfirmDialog.newInstanceWithText(
                "Delete photo?", "It can't be restored.", "Delete", d -> clicks.add("confirm")));

        assertEquals("It can't be restored.", text(dialog, android.R.id.message));
        assertEquals("Delete", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs anything the click posted before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("confirm"), clicks);
    }

    @Test
    public void choiceDialogRoutesEachButtonToItsCallback() {
        ChoiceDialog.ChoiceListener listener = new ChoiceDialog.ChoiceListener() {
            @Override
            public void onPositive(ChoiceDialog dialog) {
                clicks.add("positive");
            }

            @Override
            public void onNegative(ChoiceDialog dialog) {
                clicks.add("negative");
            }
        };
        AlertDialog dialog = (AlertDialog) show(ChoiceDialog.newInstanceWithMessage(
                R.string.app_name, "Keep going?", android.R.string.ok, android.R.string.cancel, listener));

        assertEquals("Keep going?", text(dialog, android.R.id.message));
        // Clicking negative before positive makes the expected order ["negative", "positive"],
        // which fails if both buttons reach the same callback.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("negative", "positive"), clicks);
    }

    @Test
    public void progressDialogShowsItsTextAndCannotBeCancelled() {
        ProgressDialogFragment fragment = ProgressDialogFragment.newInstanceWithText("Uploading photos");
        Dialog dialog = show(fragment);

        assertEquals("Uploading photos", text(dialog, R.id.dialog_loading_text));
        assertTrue(dialog.isShowing());
        // isCancelable() false means back presses and outside touches do not dismiss the dialog.
        assertEquals(false, fragment.isCancelable());
    }
}
