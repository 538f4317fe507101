/*
 * Opens the given HTTP connection and returns a stream over its response body. A status outside
 * 2xx throws x40, and a gzip-encoded body is unwrapped on the fly.
 */
package braze.app;

import kotlin.text.StringsKt;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.zip.GZIPInputStream;

public final class zz {
    public static final FilterInputStream a(HttpURLConnection httpURLConnection) throws x40, IOException {
        int i = b00.b;
        httpURLConnection.connect();
        int responseCode = httpURLConnection.getResponseCode();
        // Integer division accepts every 2xx code, e.g. 204 / 100 is 2; anything else throws x40
        // before the body is read.
        if (responseCode / 100 != 2) {
            throw new x40("Bad HTTP response code from Braze: [" + responseCode + "] to url: " + httpURLConnection.getURL());
        } else if (!StringsKt.equals("gzip", httpURLConnection.getContentEncoding(), true)) {
            // This branch is taken whenever Content-Encoding is absent or is anything other than
            // gzip, so the body is only buffered and passed through as sent.
            return new BufferedInputStream(httpURLConnection.getInputStream());
        } else {
            // The header check ignores case, so "GZIP" also decompresses here.
            return new GZIPInputStream(httpURLConnection.getInputStream());
        }
    }
}
