package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import com.draretro.data.model.AuthenticationResponse;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Test helper for the settings screens: views found by their text, and waits on the stand-in server's answers. */
public final class Ui {

    private Ui() {
    }

    /**
     * Forgets FileProvider's roots: it keeps each authority's roots in a static cache for the whole
     * JVM, while each Robolectric test has its own app directories.
     */
    public static void forgetFileProviderRoots() {
        org.robolectric.util.ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(androidx.core.content.FileProvider.class, "sCache").clear();
    }

    /** The first view, in layout order, whose text is the given string. */
    public static View text(View root, String text) {
        List<View> all = texts(root, text);
        return all.isEmpty() ? null : all.get(0);
    }

    /** Every view whose text is the given string, in layout order. */
    public static List<View> texts(View root, String text) {
        List<View> found = new ArrayList<>();
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(texts(((ViewGroup) root).getChildAt(i), text));
        }
        return found;
    }

    /** The views that read the given word and are shown with a size, as a user sees them. */
    public static List<View> shown(View root, String word) {
        return texts(root, word).stream().filter(Ui::shown).collect(Collectors.toList());
    }

    /** The shown text view whose text contains the given string. */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static View text(Activity activity, int stringId) {
        return text(activity.getWindow().getDecorView(), activity.getString(stringId));
    }

    /**
     * Taps the control that reads the given word as a finger would: it must be shown with a size (waited for), and
     * the tap goes to it or, when it takes no clicks itself, to the nearest view around it that does.
     */
    public static void tap(View root, String word) {
        View[] control = new View[1];
        BooleanSupplier usable = () -> (control[0] = shown(root, word).stream().findFirst().orElse(null)) != null;
        if (!usable.getAsBoolean()) await(usable);
        click(control[0]);
    }

    /** Taps a control that has no word (an arrow, an image) the same way, once it is shown with a size. */
    public static void tap(View control) {
        if (!shown(control)) await(() -> shown(control));
        click(control);
    }

    private static boolean shown(View control) {
        return control.isShown() && control.getWidth() > 0 && control.getHeight() > 0;
    }

    private static void click(View control) {
        View view = control;
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    public static void tap(Activity activity, int stringId) {
        tap(activity.getWindow().getDecorView(), activity.getString(stringId));
    }

    /**
     * Runs the main looper, 100 ms of its clock at a time, until the condition holds (the app's
     * HTTP calls answer on other threads).
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }

    /** Waits for a shown dialog with the given message. */
    public static Dialog dialog(String message) {
        Dialog[] found = new Dialog[1];
        await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView m = d.isShowing() ? d.findViewById(android.R.id.message) : null;
                if (m != null && message.contentEquals(m.getText())) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for a shown dialog with the given text anywhere in it (a title, a sheet's line, a popup's words). */
    public static Dialog dialogShowing(String text) {
        Dialog[] found = new Dialog[1];
        await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && findText(d.getWindow().getDecorView(), text) != null) found[0] = d;
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for the activity's next started screen. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** GET v4/profiles/{id} on the stand-in server with the session's token: the status code, then the body. */
    public static String profile(StandInServer server, AuthenticationResponse session) {
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(server.url() + "api/v4/profiles/" + session.getProfileId())
                .header("authToken", session.getToken()).build()).execute()) {
            return r.code() + " " + r.body().string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
