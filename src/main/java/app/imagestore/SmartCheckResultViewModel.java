package app.imagestore;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs values sent to the server (AppUtils.encodeHtmlWithKey): encode gives the lower-case hex
 * HMAC-SHA256 of a value under a key, and getKey the app's signing key.
 */
public final class SmartCheckResultViewModel {

    /** Placeholder signing key; the real one is configured per backend. */
    private static final String SIGNING_KEY = "SIGNING_KEY_PLACEHOLDER";

    private SmartCheckResultViewModel() {
    }

    public static String getKey() {
        return SIGNING_KEY;
    }

    public static String encode(String value, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("HmacSHA256 unavailable", e);
        }
    }
}
