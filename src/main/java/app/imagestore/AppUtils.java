/*
 * Static helpers shared across the app: password, phone and hex-text checks, hex parsing that
 * feeds AES decryption, permission and settings dialogs, date and expiry tests, dp conversion,
 * span builders and bookkeeping for saved images. The image bookkeeping is the one path with
 * shared state. saveAutomaticImages and saveManualImage write the paths to keep into
 * SingleTinyDB.tinyDB under fixed keys, then call deleteOldFiles, which removes the other .jpg and
 * .zip files in the app's files directory. getDeviceId hashes the platform device id once and
 * caches it in a static field for the life of the process.
 */
package app.imagestore;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.draretro.R;
import com.draretro.data.local.database.RealmComponent;
import com.draretro.data.local.prefs.SingleTinyDB;
import com.draretro.data.model.OptionQuestion;
import com.draretro.data.model.User;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.domains.generic.splash.SplashActivity;

import app.dialogs.LinkifyPopup;
import app.dialogs.PopupCallback;
import analytics.AnalyticsTracker;
import richtext.SpanStyle;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.joda.time.DateTime;
import org.joda.time.Duration;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Holds only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class AppUtils {

    /**
     * Null until the first getDeviceId call fills it. After that it is reused until the process
     * ends.
     */
    private static String deviceId;

    public static final String logTag = "i";
    /**
     * Formats as day, abbreviated month name in the device's default locale and four-digit year.
     * It is one shared instance for all callers.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    private static final Charset charset = StandardCharsets.UTF_8;

    /**
     * Uses Character.isLowerCase, so non-ASCII lowercase letters count as well.
     */
    private static boolean containsLowerCase(String text) {
        int length = text.length();
        for (int i = 0; i < length; i++) {
            if (Character.isLowerCase(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any character outside ASCII letters and digits counts, including spaces and accented
     * letters. The pattern is recompiled on each call.
     */
    private static boolean containsSpecialChar(String text) {
        return Pattern
                .compile("[^a-zA-Z0-9]")
                .matcher(text)
                .find();
    }

    /**
     * Character.isDigit inside countDigits also accepts non-ASCII decimal digits.
     */
    public static boolean containsDigit(String text) {
        return countDigits(text) > 0;
    }

    public static boolean containsUpperCase(String text) {
        int length = text.length();
        for (int i = 0; i < length; i++) {
            if (Character.isUpperCase(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Expects exactly two hex characters at index 0 and 1, with any further characters ignored; an
     * invalid character throws from hexDigitValue.
     */
    private static byte hexToByte(String hexString) {
        //Takes a hexadecimal 2 character string and returns a byte
        byte firstByte = (byte) hexDigitValue(hexString.charAt(0));
        byte secondByte = (byte) hexDigitValue(hexString.charAt(1));
        // The shift promotes to int before the final cast. For example, "7f" gives 7 << 4 = 112
        // plus 15 = 127, and "ff" gives 255, which the cast turns into -1.
        return (byte) ((firstByte << 4) + secondByte);
    }

    public static boolean hasCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Moves the current time by amount units of calendarField and tests whether the date is
     * strictly earlier. For example, amount -30 with Calendar.DAY_OF_YEAR is true only for dates
     * more than 30 days ago.
     */
    public static boolean isBeforeOffsetFromNow(int amount, int calendarField, Date dateToCheck) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.add(calendarField, amount);
        return dateToCheck.compareTo(calendar1.getTime()) < 0;
    }

    public static boolean isLocationEnabled(Context context) {
        // Starting from OFF means a missing setting reports location as disabled instead of
        // failing.
        int locationMode = Settings.Secure.LOCATION_MODE_OFF;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    public static boolean hasCoarseLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A null, empty or unparseable expiry string counts as expired, because parseExpirationDate
     * returns null for all three.
     */
    public static boolean isSubscriptionExpired(User user) {
        return isExpiredString(user.getSubscriptionExpireAt());
    }

    private static boolean isExpiredString(String expirationString) {
        return isExpiredDate(parseExpirationDate(expirationString));
    }

    private static boolean isExpiredDate(DateTime expirationDateTime) {
        // Null is treated as already expired, so a subscription is active only while a parsed
        // expiry lies in the future.
        return expirationDateTime == null || expirationDateTime.isBeforeNow();
    }

    /**
     * Null, empty and whitespace-only text are all blank.
     */
    public static boolean isBlank(CharSequence string) {
        if (string == null) {
            return true;
        }
        int length = string.length();
        if (length == 0) {
            return true;
        }
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(string.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Allows any number of leading plus signs, then 1 to 4 digits, then digits and whitespace. For
     * example, "+44 20" matches. phone must not be null, since Pattern.matcher throws on null.
     */
    public static Boolean isValidPhoneNumber(String phone) {
        Pattern p = Pattern.compile("^[+]*[0-9]{1,4}[\\s0-9]*$");
        Matcher m = p.matcher(phone);
        // The 2–20 limit counts plus signs and spaces too, so "1" fails and "+1" passes.
        return m.matches() && phone.length() >= 2 && phone.length() <= 20;
    }

    /**
     * dir is unused; the two-argument signature lets the method serve as the FilenameFilter in
     * deleteOldFiles. meta-file.json matches neither ending, so it is never deleted here.
     */
    private static boolean isMediaFile(File dir, String fileName) {
        return (fileName.endsWith(".jpg") || fileName.endsWith(".zip"));
    }

    /**
     * Only the message is added to the Crashlytics log as a line; the stack trace is not recorded.
     */
    public static void logException(Exception e) {
        FirebaseCrashlytics.getInstance().log(e.getMessage());
    }

    /**
     * Counts UTF-16 chars, not code points.
     */
    public static boolean isAtLeast8Chars(String password) {
        return password.length() >= 8;
    }

    /**
     * Keeps only the files recorded by the last save. Any stored type other than 1 or 2 deletes
     * nothing.
     */
    private static void deleteOldFiles(Context mContext) {

        File extStorage = AppUtils.getFilesDirectory(mContext);
        File newFiles[] = extStorage.listFiles(AppUtils::isMediaFile);

        // For an automatic save, the archive and its three images survive; every other .jpg and
        // .zip goes, including earlier manual images.
        if (SingleTinyDB.tinyDB.getInt("lastImageSavedType") == 1) {
            String lastArchivePath = SingleTinyDB.tinyDB.getString("lastAutomaticArchiveSaved");
            String lastImage1 = SingleTinyDB.tinyDB.getString("lastAutomaticImageSaved1");
            String lastImage2 = SingleTinyDB.tinyDB.getString("lastAutomaticImageSaved2");
            String lastImage3 = SingleTinyDB.tinyDB.getString("lastAutomaticImageSaved3");
            for (File file : newFiles) {
                String filePath = file.getAbsolutePath();
                Log.v(logTag, filePath);
                if (!((filePath.equals(lastArchivePath))
                    || (filePath.equals(lastImage1))
                    || (filePath.equals(lastImage2))
                    || (filePath.equals(lastImage3)))) {

                    //Delete file
                    if (!file.delete()) {
                        Log.d(logTag, "File not found, can not be deleted!");
                    } else {
                        Log.d(logTag, "Deleted: " + filePath);
                    }
                }
            }
        } else if (SingleTinyDB.tinyDB.getInt("lastImageSavedType") == 2) {
            // For a manual save, only that one image survives, so archives and automatic images
            // are deleted too.
            String lastImage = SingleTinyDB.tinyDB.getString("lastManualImageSaved");
            for (File file : newFiles) {
                String filePath = file.getAbsolutePath();
                if (!(filePath.equals(lastImage))) {
                    if (!file.delete()) {
                        Log.d(logTag, "File not found, can not be deleted!");
                    } else {
                        Log.d(logTag, "Deleted: " + filePath);
                    }
                }
            }
        }
    }

    /**
     * The fragment is new, so fragment.getTag() is null and it is added without a tag.
     * commitAllowingStateLoss still commits after the activity's state is saved, but the dialog is
     * then not restored with that state.
     */
    public static void showBlacklistedFirstDialog(AppCompatActivity appCompatActivity, PopupCallback popupCallback, AnalyticsTracker analyticsTracker) {
        Fragment fragment = LinkifyPopup.newInstance(R.layout.dialog_unsupported_device_blacklisted, popupCallback, R.style.AppTheme_AlertDialog, false);

        appCompatActivity.getSupportFragmentManager()
                .beginTransaction()
                .add(fragment, fragment.getTag())
                .commitAllowingStateLoss();

        // Both blacklisted dialogs report the same "blacklisted" event, so analytics cannot tell
        // the first prompt from the second.
        analyticsTracker.trackDeviceNotSupported("blacklisted");
    }

    /**
     * Identical to showBlacklistedFirstDialog except for the layout it inflates.
     */
    public static void showBlacklistedSecondDialog(AppCompatActivity appCompatActivity, PopupCallback popupCallback, AnalyticsTracker analyticsTracker) {
        Fragment fragment = LinkifyPopup.newInstance(R.layout.dialog_unsupported_device_blacklisted_second, popupCallback, R.style.AppTheme_AlertDialog, false);

        appCompatActivity.getSupportFragmentManager()
                .beginTransaction()
                .add(fragment, fragment.getTag())
                .commitAllowingStateLoss();

        analyticsTracker.trackDeviceNotSupported("blacklisted");
    }

    /**
     * Tells the user that a permission was refused and offers the app's system settings, where it
     * can be granted; the callback, if any, hears which way the user went.
     */
    public static void openAppSettings(AppCompatActivity activity, PopupCallback popupCallback, AnalyticsTracker analyticsTracker) {
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setMessage(R.string.permission_denied_settings_message)
                .setPositiveButton(R.string.permission_open_settings, (dialog, which) -> {
                    // The event is recorded before the settings screen is launched.
                    analyticsTracker.onSettingsOpened();
                    // A package: URI with this app's package name opens its own details page in
                    // system settings.
                    activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null)));
                    if (popupCallback != null) {
                        popupCallback.onOk();
                    }
                })
                .setNegativeButton(R.string.permission_not_now, (dialog, which) -> {
                    if (popupCallback != null) {
                        popupCallback.onClose();
                    }
                })
                .show();
    }

    /** Same as openAppSettings: shown where a needed permission was refused. */
    public static void showPermissionDialog(AppCompatActivity activity, PopupCallback popupCallback, AnalyticsTracker analyticsTracker) {
        openAppSettings(activity, popupCallback, analyticsTracker);
    }

    /**
     * Accepts 0–9 and a–f in either case; anything else throws instead of returning -1.
     */
    private static int hexDigitValue(char digitCharacter) {
        int digitValue = Character.digit(digitCharacter, 16);
        if (digitValue == -1) {
            throw new IllegalArgumentException("Invalid Hexadecimal Character: " + digitCharacter);
        }
        return digitValue;
    }

    public static void logoutUnauthorized(Context context) {
        Log.d("LOGIN", "Clear realm from unauthorized message");

        // The whole local Realm store is cleared before the toast and the restart.
        RealmComponent.getInstance().clearRealm();
        Toast.makeText(context, R.string.errorAuthorization, Toast.LENGTH_SHORT).show();

        Intent logoutIntent = new Intent(context, SplashActivity.class);
        // NEW_TASK allows starting from a non-Activity context; CLEAR_TASK removes every activity
        // already in the task, so the splash screen becomes its only screen.
        logoutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(logoutIntent);
    }

    /**
     * imageFiles needs at least three entries, or an ArrayIndexOutOfBoundsException is thrown
     * after the type and archive keys are already written.
     */
    public static void saveAutomaticImages(Context mContext, File[] imageFiles, File archive) {
        SingleTinyDB.tinyDB.putInt("lastImageSavedType", 1); //Type 1 automatic, 2 manual
        SingleTinyDB.tinyDB.putString("lastAutomaticArchiveSaved", archive.getAbsolutePath());
        SingleTinyDB.tinyDB.putString("lastAutomaticImageSaved1", imageFiles[0].getAbsolutePath());
        SingleTinyDB.tinyDB.putString("lastAutomaticImageSaved2", imageFiles[1].getAbsolutePath());
        SingleTinyDB.tinyDB.putString("lastAutomaticImageSaved3", imageFiles[2].getAbsolutePath());
        // The paths are stored first so that deleteOldFiles keeps them. In the reverse order, the
        // files just saved would be deleted.
        AppUtils.deleteOldFiles(mContext);
    }

    /**
     * Uses the application context, so it can be called without an activity.
     */
    public static void saveAutomaticImagesToApp(File[] imageFiles, File archive) {
        DrareTroApp mVisionApp = DrareTroApp.getInstance();
        saveAutomaticImages(mVisionApp.getApplicationContext(), imageFiles, archive);
    }

    /**
     * Sets type 2 before deleting, which switches deleteOldFiles to keeping just this one file.
     */
    public static void saveManualImage(Context mContext, File imageFiles) {
        SingleTinyDB.tinyDB.putInt("lastImageSavedType", 2); //Type 1 automatic, 2 manual
        SingleTinyDB.tinyDB.putString("lastManualImageSaved", imageFiles.getAbsolutePath());
        AppUtils.deleteOldFiles(mContext);
    }

    public static void saveManualImageToApp(File image) {
        DrareTroApp mVisionApp = DrareTroApp.getInstance();
        saveManualImage(mVisionApp.getApplicationContext(), image);
    }

    /**
     * getBytes uses the platform default charset.
     */
    private static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes(), 0, s.length());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            BigInteger bi = new BigInteger(1, messageDigest);
            // The hex text carries no leading zeros, so it can be shorter than 32 characters.
            return bi.toString(16);
        } catch (NoSuchAlgorithmException e) {
            FirebaseCrashlytics.getInstance().log(e.getMessage());
            // When MD5 is unavailable, a random UUID is returned instead, so the identifier then
            // differs on each process start.
            return UUID.randomUUID().toString();
        }
    }

    /**
     * bulletColor is a color resource id. The gap of 8 dp between bullet and text is converted to
     * pixels for this screen.
     */
    public static SpannableString createBulletText(Context context, int bulletColor, CharSequence gapText) {
        int gapWidth = AppUtils.dpToPx(context, 8);
        BulletSpan span = new BulletSpan(gapWidth, ContextCompat.getColor(context, bulletColor));
        SpannableString spannableString = new SpannableString(gapText);
        // gapText must not be empty, or the end index becomes -1 and setSpan throws.
        spannableString.setSpan(span, 0, gapText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Negative values give dates in the past.
     */
    public static Date daysFromNow(int daysFromNow) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, daysFromNow);
        return calendar.getTime();
    }

    /**
     * Maps each question type to a pair of string and array resource ids built by buildOptionPair.
     * Questions sharing a type keep only the last one.
     */
    public static Map buildOptionMap(List<OptionQuestion> questions, Context c, boolean defaultAnswers) {
        Map<String, Pair<Integer, Integer>> map = new HashMap<>();
        for (OptionQuestion question : questions) {
            map.put(question.type, buildOptionPair(question, c, defaultAnswers));
        }
        return map;
    }

    /**
     * The password needs 8 or more characters, a lowercase and an uppercase letter, and a digit or
     * a special character. "Abcdefg1" passes, "abcdefg1" fails for lack of an uppercase letter,
     * and "Abcdefgh" fails for lack of a digit or special character.
     */
    public static boolean isValidPassword(String password) {
        return !TextUtils.isEmpty(password)
                && isAtLeast8Chars(password)
                && containsLowerCase(password)
                && containsUpperCase(password)
                && (containsDigit(password) || containsSpecialChar(password));
    }

    /**
     * The span holds on to context and calls startActivity with it on each click to open url in
     * any app that handles ACTION_VIEW.
     */
    public static SpanStyle createClickableText(final Context context, final String url, Typeface typeFace, int size, int color, boolean underline) {
        return new SpanStyle(typeFace, size, color, 0, underline, new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
            }
        });
    }

    public static SpanStyle createTextSpan(Typeface typeFace, int size, int color, boolean underline) {
        return new SpanStyle(typeFace, size, color, 0, underline, true);
    }

    /**
     * The file is created empty in the files directory. Its .zip ending means a later
     * deleteOldFiles removes it unless it is the recorded archive.
     */
    public static File createZipFile(Context context) {
        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            return File.createTempFile(
                    "ZIP_" + timeStamp + "_", ".zip", getFilesDirectory(context));
        } catch (IOException e) {
            e.printStackTrace();
            // Creation failures reach the caller as an unchecked IllegalArgumentException.
            throw new IllegalArgumentException("errorFileDoesNotExist", e);
        }

    }

    /**
     * Odd-length text throws, and empty text gives an empty array. For example, "0aff" becomes
     * {10, -1}.
     */
    private static byte[] hexStringToBytes(String hexString) {
        //Converts a hexadecimal String to a Byte string
        if ((hexString.length() % 2) == 1) {
            throw new IllegalArgumentException("Invalid hexadecimal String supplied.");
        }

        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length(); i += 2) {
            bytes[i / 2] = AppUtils.hexToByte(hexString.substring(i, i + 2));
        }
        return bytes;
    }

    /**
     * All three arguments are hex text. The key must decode to 16, 24 or 32 bytes and the IV to 16
     * bytes, or decryption fails.
     */
    public static String decryptAes(String initializingVector, String secretKeyString, String encodedAes) {
        try {
            byte[] aesBytes = AppUtils.hexStringToBytes(encodedAes);
            byte[] ivBytes = AppUtils.hexStringToBytes(initializingVector);
            byte[] secretKeyBytes = AppUtils.hexStringToBytes(secretKeyString);
            SecretKeySpec secretKeySpecAES = new SecretKeySpec(secretKeyBytes, 0, secretKeyBytes.length, "AES");

            return aesDecrypt(aesBytes, secretKeySpecAES, ivBytes);
        } catch (Exception e) {
            // Any failure, including bad hex, ends here and makes the method return null.
            Log.e(logTag, "Failed to decrypt encoded value: " + encodedAes);
        }
        return null;
    }

    private static String aesDecrypt(byte[] aesEncoded, SecretKey secretKeySpec, byte[] ivBytes) {
        //Decrypts the received byte code with the Secret Key Spec
        try {
            // Without padding, the ciphertext length must be a multiple of 16 bytes, or doFinal
            // throws and null is returned. Any padding bytes the sender added stay in the output.
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            SecretKeySpec newKey = new SecretKeySpec(secretKeySpec.getEncoded(), "AES");
            cipher.init(Cipher.DECRYPT_MODE, newKey, new IvParameterSpec(ivBytes));
            byte[] decryptedBytes = cipher.doFinal(aesEncoded);
            // Decoded with the platform default charset.
            return new String(decryptedBytes);
        } catch (Exception e) {
            Log.e(logTag, "Failed to proceed with decryption!");
            return null;
        }
    }

    public static int dpToPx(Context context, float dp) {
        return dpToPxFromResources(context.getResources(), dp);
    }

    public static int dpToPxFromResources(Resources res, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dp at density
        // 1.5 gives 4.5 + 0.5, which is 5.
        final float scale = res.getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Encodes to UTF-8 and decodes back. Characters UTF-8 cannot encode, such as lone surrogates,
     * come back as '?'.
     */
    public static String normalizeUtf8(String input) {
        return new String(input.getBytes(charset), charset);
    }

    /**
     * Prepends a fixed prefix, encodes with SmartCheckResultViewModel's key and then HTML-escapes
     * the result. It locks the AppUtils class, the same lock getDeviceId holds.
     */
    public static synchronized String encodeHtmlWithKey(String value) {
        return TextUtils.htmlEncode(SmartCheckResultViewModel.encode("Acmecare" + value, SmartCheckResultViewModel.getKey()));
    }

    /**
     * Draws at the drawable's intrinsic size. Drawables without one report -1, which makes
     * createBitmap throw.
     */
    public static Bitmap drawableToBitmap(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Always reads from the application instance, so callers need no Context.
     */
    public static synchronized String getDeviceId() {
        return loadDeviceId(DrareTroApp.getInstance());
    }

    /**
     * Both methods are synchronized on the class, so only one thread computes and stores the hash.
     * The nested call simply re-enters the lock.
     */
    private static synchronized String loadDeviceId(Context mContext) {
        if (deviceId == null) {
            String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            deviceId = AppUtils.md5(androidId);
        }
        return deviceId;
    }

    /**
     * Tries seconds-only first and then three-digit milliseconds, returning the first successful
     * parse.
     */
    private static DateTime parseExpirationDate(String expirationString) {
        List<DateTimeFormatter> formatters = new ArrayList<>();
        formatters.add(DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"));
        formatters.add(DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));

        // Null or empty input skips parsing and returns null.
        if (expirationString != null && expirationString.length() > 0) {
            for (DateTimeFormatter dateTimeFormatter : formatters) {
                try {
                    return dateTimeFormatter.parseDateTime(expirationString);
                } catch (Exception dateFormatException) {
                    // Each failed pattern is logged at INFO before the next one is tried.
                    Logger.getLogger(AppUtils.class.getName()).log(Level.INFO, "Utils.getExpirationDateTimeFromString DATE TIME CHECK ERROR");
                }
            }
        }
        return null;
    }

    /**
     * Files directory as a File object.
     *
     * @param context An instance of {@link Context}
     * @return {@link File} object that points to the files directory
     */
    static File getFilesDirectory(final Context context) {
        final File filesDir = context.getFilesDir();
        // A null files directory becomes an exception here, so callers never receive null.
        if (filesDir == null) {
            throw new IllegalArgumentException("Cannot get access to files dir");
        }
        return filesDir;
    }

    /**
     * getIdentifier returns 0 when no resource has that name, so either id can be 0. For type
     * "sleep", the lookup uses string "sleep" and array "answer_sleep".
     */
    private static Pair buildOptionPair(OptionQuestion question, Context c, boolean defaultAnswers) {
        int questionId = c.getResources().getIdentifier(question.type, "string", c.getPackageName());
        // With defaultAnswers, every question shares the same answer array.
        int answerId = defaultAnswers ? R.array.default_answers :
                c.getResources().getIdentifier("answer_" + question.type, "array", c.getPackageName());
        return new Pair<>(questionId, answerId);
    }

    private static int countDigits(String text) {
        int length = text.length();
        int numDigits = 0;
        for (int i = 0; i < length; i++) {
            if (Character.isDigit(text.charAt(i))) {
                numDigits++;
            }
        }
        return numDigits;
    }

    /**
     * Values 1 to 4 map to fixed millisecond counts, each double the one before. The long literals
     * are needed because the largest exceeds the int range.
     */
    public static long getDurationMillis(int duration) {
        switch (duration) {
            case 1:
                return 604800000L;
            case 2:
                return 1209600000L;
            case 3:
                return 2419200000L;
            case 4:
                return 4838400000L;
        }
        // Any other value, including 0 and negatives, gives 0.
        return 0L;
    }

    /**
     * Picks the largest unit that applies, checking years, then months, weeks, days, hours and
     * minutes, and falls back to seconds. A future date gives a negative duration and also ends in
     * the seconds text.
     */
    public static String timeAgo(Context context, Date date) {
        // The zone offset at that instant moves the start point. With an offset of +2 hours, a
        // date 3 hours ago measures as 1 hour.
        int offset = TimeZone.getDefault().getOffset(date.getTime());
        Duration duration = new Duration(date.getTime() + offset, System.currentTimeMillis());
        double days = duration.getStandardDays();
        // Months are 30 days and years 365 days. For example, 45 days gives months 1, or
        // "since_month"; 20 days gives weeks 2; 10 days gives weeks 1, or "since_week".
        long weeks = (long) Math.floor(days / 7.0d);
        long months = (long) Math.floor(days / 30.0d);
        long years = (long) Math.floor(days / 365.0d);
        if (years > 1) {
            return context.getString(R.string.since_years).replace("[YEARS]", String.valueOf(years));
        }
        if (years == 1) {
            return context.getString(R.string.since_year);
        }
        if (months > 1) {
            return context.getString(R.string.since_months).replace("[MONTHS]", String.valueOf(months));
        }
        if (months == 1) {
            return context.getString(R.string.since_month);
        }
        if (weeks > 1) {
            return context.getString(R.string.since_weeks).replace("[WEEKS]", String.valueOf(weeks));
        }
        if (weeks == 1) {
            return context.getString(R.string.since_week);
        }
        // getStandardDays truncates to whole days, so days is always a whole number here.
        if (days > 1.0d) {
            return context.getString(R.string.since_days).replace("[DAYS]", String.valueOf((int) days));
        }
        if (days == 1.0d) {
            return context.getString(R.string.since_day);
        }
        // This is reached only when less than one whole day has passed.
        int hours = (int) duration.getStandardHours();
        if (hours > 1) {
            return context.getString(R.string.since_hours).replace("[HOURS]", String.valueOf(hours));
        }
        if (hours == 1) {
            return context.getString(R.string.since_hour);
        }
        int minutes = (int) duration.getStandardMinutes();
        if (minutes > 1) {
            return context.getString(R.string.since_minutes).replace("[MINUTES]", String.valueOf(minutes));
        }
        if (minutes == 1) {
            return context.getString(R.string.since_minute);
        }
        // Covers anything under one minute.
        return context.getString(R.string.since_seconds);
    }

}
