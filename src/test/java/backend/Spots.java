/*
 * Drives the test server's HTTP API the way the app does, so tests can set up spots, extra
 * analyses and PDF reports before a screen opens. Every request goes through one shared client and
 * carries the session's authToken and profileId headers. call parses the answer as a JSON object,
 * while get returns the status code and the raw text. add and addTo each chain two requests: an
 * automatic upload, whose returned id is then tied to a study. For add that study is a new one;
 * for addTo it is the study of an existing analysis.
 */
package backend;

import com.draretro.data.model.AuthenticationResponse;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Test helper: spots, their analyses and reports made on the stand-in server over HTTP, as the app makes them. */
public final class Spots {

    /**
     * One client serves every request of this helper, so its connection pool and threads are
     * shared instead of built per call.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    /**
     * A one-page PDF of 200 by 200 points, made of a catalog, a page tree and one page; the text
     * is ASCII, so getBytes gives the same bytes under any ASCII-based default charset.
     */
    public static final byte[] PDF = ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
            + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n"
            + "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\n"
            + "trailer<</Root 1 0 R>>\n%%EOF\n").getBytes();

    /**
     * Static helpers only; no instances.
     */
    private Spots() {
    }

    /** A spot titled title with one automatic analysis; returns the analysis id. */
    public static int add(StandInServer server, AuthenticationResponse session, String title) throws IOException {
        RequestBody image = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image", "spot.png", RequestBody.create(new byte[]{1, 2, 3}, MediaType.get("image/png")))
                .build();
        // The upload body is three bytes labelled image/png; the id in the answer becomes both the
        // study's analysis_id and the return value.
        int analysisId = call(server, session, "POST", "api/v4/analyses/automatic", image).get("id").getAsInt();
        // The JSON is built by hand: title Arm and id 5 give {"title":"Arm","analysis_id":5}.
        String study = "{\"title\":\"" + title + "\",\"analysis_id\":" + analysisId + "}";
        call(server, session, "POST", "api/v5/studies", RequestBody.create(study, MediaType.get("application/json")));
        return analysisId;
    }

    /** A further automatic analysis in the spot of analysisId; returns its id. */
    public static int addTo(StandInServer server, AuthenticationResponse session, int analysisId) throws IOException {
        // study_id is read as a string and written into the PUT body unquoted, so a study id of 4
        // gives {"study_id":4}.
        String study = call(server, session, "GET", "api/v5/analyses/" + analysisId, null).get("study_id").getAsString();
        RequestBody image = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image", "spot.png", RequestBody.create(new byte[]{1, 2, 3}, MediaType.get("image/png")))
                .build();
        int id = call(server, session, "POST", "api/v4/analyses/automatic", image).get("id").getAsInt();
        // The new analysis joins the study only through this PUT after its upload; the answer is
        // parsed but not used.
        call(server, session, "PUT", "api/v5/analyses/" + id, RequestBody.create("{\"study_id\":" + study + "}", MediaType.get("application/json")));
        return id;
    }

    /** Uploads a PDF report for an analysis; returns the report id. */
    public static int addReport(StandInServer server, AuthenticationResponse session, int analysisId) throws IOException {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "report.pdf", RequestBody.create(PDF, MediaType.get("application/pdf")))
                .build();
        // The part is named file, not image as in the analysis uploads, and the analysis id goes
        // in the path.
        return call(server, session, "POST", "api/v5/velvazo-reports/" + analysisId, body).get("id").getAsInt();
    }

    /** GET of a path as the session's user, the answer's text. */
    public static String get(StandInServer server, AuthenticationResponse session, String path) throws IOException {
        // Paths are appended to server.url() unchanged, so they are given without a leading slash.
        try (Response r = HTTP.newCall(new Request.Builder().url(server.url() + path).header("authToken", session.getToken())
                .header("profileId", String.valueOf(session.getProfileId())).build()).execute()) {
            // The answer reads as code, a space, then the body, for example "200 [...]";
            // ReviewManualPictureTest drops the first four characters before parsing it as JSON.
            return r.code() + " " + r.body().string();
        }
    }

    /**
     * Sends method with body (null for a GET) and parses the answer as a JSON object whatever its
     * status; Gson throws if the body is not a JSON object, for example an array or an error page.
     */
    private static JsonObject call(StandInServer server, AuthenticationResponse session, String method, String path, RequestBody body) throws IOException {
        try (Response r = HTTP.newCall(new Request.Builder().url(server.url() + path).header("authToken", session.getToken())
                .header("profileId", String.valueOf(session.getProfileId())).method(method, body).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }
}
