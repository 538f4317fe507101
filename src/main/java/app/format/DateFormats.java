/*
 * Shared date formatters held as interface constants, so each field is implicitly public static
 * final and one instance serves every caller. Each reads the default locale once, at class
 * initialization.
 */
package app.format;

import java.text.SimpleDateFormat;
import java.util.Locale;

public interface DateFormats {
    SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault());
    SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    SimpleDateFormat longDateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
    SimpleDateFormat usDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
    SimpleDateFormat euDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    /**
     * Same pattern as isoDateFormat, but a separate instance.
     */
    SimpleDateFormat DATE_FORMAT_BIRTHDAY = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    SimpleDateFormat DATE_FORMAT_WALLET_SUBSCRIPTION = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
}
