/*
 * Downloads a PDF health report, for one assessment or for a folder, into a given file, and
 * reports progress, success or error to a callback on the main thread. Each download builds a
 * fresh OkHttp client whose network interceptor wraps the response body, so each read reports its
 * running byte count. The call is queued asynchronously and the client is returned as the handle
 * for cancelRequests. The URL joins the fixed domain and root, an endpoint with the ids filled in,
 * and a language query taken from the device locale.
 */
package com.draretro.data.network.ng;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class Api {

    /**
     * Selects which endpoint template getEndpointForMode fills with the item id.
     */
    private enum HealthReportMode {
        REPORT_SINGLE_ASSESSMENT,
        REPORT_FOLDER_SUMMARY,
    }

    // ------------ Constants -----------
    private static final String DOMAIN = "https://api.example";
    private static final String API_ROOT = "/api/";
    private static final String REPORT_BASE = "v4/health-reports/reports/";
    /**
     * The placeholder is replaced with the default locale's language code; for example, "en" gives
     * "?lang=en".
     */
    private static final String PARAM_LANGUAGE = "?lang={language}";

    /**
     * Placeholders are replaced literally; for example, user 7 and assessment 42 give
     * ".../users/7/assessments/42".
     */
    private static final String REPORT_ASSESSMENT_ENDPOINT =
            REPORT_BASE + "users/{userId}/assessments/{assessmentId}";
    private static final String REPORT_FOLDER_ENDPOINT =
            REPORT_BASE + "users/{userId}/folders/{folderId}";

    /**
     * Returns at once, before any bytes arrive; results come only through the callback.
     */
    public static OkHttpClient getHealthReportForAssessment(@NonNull final Integer userId,
                                                            @NonNull final Integer assessmentId,
                                                            @NonNull final String authToken,
                                                            @NonNull final File outputFile,
                                                            @NonNull final FileDownloadCallback callback) {
        return getHealthReportForMode(HealthReportMode.REPORT_SINGLE_ASSESSMENT, userId, assessmentId,
                authToken, outputFile, callback);
    }

    /**
     * Same flow as the assessment download, but itemId is a folder id placed into the folder
     * template.
     */
    public static OkHttpClient getHealthReportForFolder(@NonNull final Integer userId,
                                                        @NonNull final Integer folderId,
                                                        @NonNull final String authToken,
                                                        @NonNull final File outputFile,
                                                        @NonNull final FileDownloadCallback callback) {
        return getHealthReportForMode(HealthReportMode.REPORT_FOLDER_SUMMARY, userId, folderId,
                authToken, outputFile, callback);
    }

    /**
     * Cancels only calls that are already running; calls still queued in the dispatcher are left
     * alone. A cancelled call ends up reporting onError through one of the failure paths below.
     */
    public static void cancelRequests(@NonNull final OkHttpClient okHttpClient) {
        Dispatcher dispatcher = okHttpClient.dispatcher();
        for (Call call : dispatcher.runningCalls()) {
            call.cancel();
        }
    }

    private static OkHttpClient getHealthReportForMode(HealthReportMode mode,
                                                       @NonNull final Integer userId,
                                                       final Integer itemId,
                                                       @NonNull final String authToken,
                                                       @NonNull final File outputFile,
                                                       @NonNull final FileDownloadCallback callback) {
        final String language = Locale.getDefault().getLanguage();
        String endpointUrl = getEndpointForMode(mode, userId, itemId);
        endpointUrl += PARAM_LANGUAGE.replace("{language}", language);
        final String url = urlAt(endpointUrl);
        // Called on every read with a float fraction; for example, 512 of 2048 bytes gives 0.25.
        // An unknown length of -1 gives a negative value, because float division never throws.
        final ProgressListener progressListener =
                (bytesRead, contentLength, done)
                        -> handleCallbackProgress(
                        callback, ((float) bytesRead / contentLength));
        // A new client is built per download. The progress wrapper is added as a network
        // interceptor, so it wraps each response as it comes off the network.
        final OkHttpClient okHttpClient =
                new OkHttpClient.Builder()
                        .addInterceptor(new com.draretro.data.network.ServerRedirect())
                        .addNetworkInterceptor(
                                (Interceptor) chain -> {
                                    // Only the body is replaced; the status and headers pass
                                    // through, so the checks in onResponse see the server's
                                    // values.
                                    final Response originalResponse = chain.proceed(chain.request());
                                    return originalResponse
                                            .newBuilder()
                                            .body(
                                                    new ProgressResponseBody(
                                                            originalResponse.body(), progressListener))
                                            .build();
                                })
                        .build();
        // enqueue runs the call on dispatcher threads, so both callback methods below run off the
        // main thread and pass results on through runOnUiThread.
        okHttpClient
                .newCall(
                        new Request.Builder()
                                .url(url)
                                .addHeader("Authorization", "Bearer " + authToken)
                                .addHeader("Accept", "application/pdf")
                                .build())
                .enqueue(
                        new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // Network failure or cancellation before a response; the output
                                // file is never opened.
                                handleCallbackError(callback);
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // Obtain the Content-Length from the response headers
                                try (ResponseBody responseBody = response.body()) {
                                    // A non-2xx status counts as an error even when a body
                                    // arrived.
                                    if (!response.isSuccessful()) {
                                        handleCallbackError(callback);
                                        return;
                                    } else if (responseBody.contentLength() <= 0) {
                                        // A length of 0, or -1 when no Content-Length header is
                                        // sent, counts as an error, so a response of unknown
                                        // length is never saved.
                                        handleCallbackError(callback);
                                        return;
                                    } else {
                                        // Write the response to the output file
                                        try (FileOutputStream fos = new FileOutputStream(outputFile)) {
                                            // bytes() pulls the whole body into memory through
                                            // ProgressResponseBody, which drives the progress
                                            // updates, then writes it in one go; any existing file
                                            // is overwritten.
                                            fos.write(responseBody.bytes());
                                        }
                                    }
                                } catch (IOException e) {
                                    // Covers read errors, cancellation mid-download and write
                                    // errors; the output file may already exist, empty or partial,
                                    // because it is opened before the body is read.
                                    handleCallbackError(callback);
                                    return;
                                }
                                // Success is reported only after the body has been closed
                                handleCallbackSuccess(callback, outputFile);
                            }
                        });
        return okHttpClient;
    }

    private static String getEndpointForMode(HealthReportMode mode, @NonNull Integer userId,
                                             Integer itemId) {
        // Each mode fills its own template; the default branch is reached only by a mode that has
        // no case here.
        switch (mode) {
            case REPORT_SINGLE_ASSESSMENT:
                String assessmentEndpoint = REPORT_ASSESSMENT_ENDPOINT;
                assessmentEndpoint = assessmentEndpoint.replace("{userId}", Integer.toString(userId));
                assessmentEndpoint =
                        assessmentEndpoint.replace("{assessmentId}", Integer.toString(itemId));
                return assessmentEndpoint;
            case REPORT_FOLDER_SUMMARY:
                String folderEndpoint = REPORT_FOLDER_ENDPOINT;
                folderEndpoint = folderEndpoint.replace("{userId}", Integer.toString(userId));
                folderEndpoint = folderEndpoint.replace("{folderId}", Integer.toString(itemId));
                return folderEndpoint;
            default:
                throw new IllegalArgumentException("Unsupported mode");
        }
    }

    // ------------- Callbacks -------------
    public interface FileDownloadCallback {
        /**
         * Gets the fraction read so far, normally 0 to 1, many times during one download.
         */
        void onProgress(Float progress);

        void onSuccess(File file);

        /**
         * Carries no detail; HTTP status, length, network and I/O failures all end here.
         */
        void onError();
    }

    private static void runOnUiThread(Runnable runnable) {
        // Posts to the main looper's queue, so callbacks run on the main thread in posting order.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static void handleCallbackProgress(
            @NonNull final FileDownloadCallback callback, final Float progress) {
        runOnUiThread(() -> callback.onProgress(progress));
    }

    private static void handleCallbackSuccess(
            @NonNull final FileDownloadCallback callback, final File file) {
        runOnUiThread(() -> callback.onSuccess(file));
    }

    private static void handleCallbackError(@NonNull final FileDownloadCallback callback) {
        runOnUiThread(callback::onError);
    }

    @SuppressWarnings("SameParameterValue")
    interface ProgressListener {
        void update(long bytesRead, long contentLength, boolean done);
    }

    /**
     * Passes length and type through from the wrapped body, but hands out a source that counts
     * bytes as they are read.
     */
    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody responseBody;
        private final ProgressListener progressListener;
        /**
         * Created on the first source() call and reused, so the running total exists once per
         * body.
         */
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
            this.responseBody = responseBody;
            this.progressListener = progressListener;
        }

        @SuppressWarnings("unused")
        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @SuppressWarnings("unused")
        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @SuppressWarnings("unused")
        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // read() returns the number of bytes read, or -1 if this source is exhausted.
                    totalBytesRead += (bytesRead != -1) ? bytesRead : 0;
                    // Reported after every read, including the final -1 read, which repeats the
                    // total with done set; for example, reads of 1000 and 1048 bytes on a
                    // 2048-byte body give 1000, 2048, 2048.
                    progressListener.update(
                            totalBytesRead, responseBody.contentLength(), (bytesRead == -1));
                    return bytesRead;
                }
            };
        }
    }

    private static String urlAt(String path) {
        // Joins the parts without separators, so API_ROOT supplies the slashes.
        return DOMAIN.concat(API_ROOT).concat(path);
    }
}
