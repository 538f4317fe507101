package app.imagestore;

import android.content.Context;
import android.util.Patterns;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Small text checks the screens share (the class holds the app's date and text helpers).
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * True for null and for the empty string; whitespace counts as content.
     */
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * True when the value, trimmed, is not an e-mail address (null and blank included).
     */
    public static boolean isInvalidEmail(String email) {
        if (email == null) {
            return true;
        }
        String trimmed = email.trim();
        return trimmed.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(trimmed).matches();
    }
    /**
     * The date the text spells in the given format, or null for null, blank or unparseable text.
     */
    public static Date parseDate(String text, SimpleDateFormat format) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** Same as parseDate: pickers open on the date a field shows, or on none. */
    public static Date parse(String text, SimpleDateFormat format) {
        return parseDate(text, format);
    }

    /**
     * The date text moved from one format to another; text that does not parse is returned as is.
     */
    public static String reformat(String text, SimpleDateFormat from, SimpleDateFormat to) {
        Date date = parseDate(text, from);
        return date == null ? text : to.format(date);
    }

    /** Tells the user that the data was saved. */
    public static void handleResult(Context context) {
        Toast.makeText(context, com.draretro.R.string.data_saved, Toast.LENGTH_SHORT).show();
    }

    /** Same as reformat: the date text moved from one format to another. */
    public static String convertDateFormat(String text, SimpleDateFormat from, SimpleDateFormat to) {
        return reformat(text, from, to);
    }

    /** Opens an e-mail to support whose subject carries the profile id. */
    public static void openContactUs(Context context, int profileId) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:"));
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{context.getString(com.draretro.R.string.feedback_detail_email_support)});
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getString(com.draretro.R.string.contact_us) + " - ID: " + profileId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
