package backend;

import com.draretro.data.model.AuthenticationResponse;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Test helper: folders (studies) and checks made on the stand-in server over HTTP, as the app makes them. */
public final class Folders {

    private static final OkHttpClient HTTP = new OkHttpClient();

    private Folders() {
    }

    /** Uploads an automatic check; returns its id. */
    public static int check(StandInServer server, AuthenticationResponse session, String title) throws IOException {
        RequestBody form = RequestBody.create("image=photo&analysis%5Btitle%5D=" + title,
                MediaType.get("application/x-www-form-urlencoded"));
        return call(server, session, "api/v4/analyses/automatic", "POST", form).get("id").getAsInt();
    }

    /** Makes a folder holding the given check; returns the folder's id. */
    public static int folder(StandInServer server, AuthenticationResponse session, String title, int checkId) throws IOException {
        RequestBody json = RequestBody.create("{\"title\":\"" + title + "\",\"analysis_id\":" + checkId + "}",
                MediaType.get("application/json"));
        return call(server, session, "api/v5/studies", "POST", json).get("id").getAsInt();
    }

    /** Makes a folder at a point of the body map (z: 1 front, -1 back) holding the given check; returns its id. */
    public static int spot(StandInServer server, AuthenticationResponse session, String title, int checkId, double x, double y, int z) throws IOException {
        RequestBody json = RequestBody.create("{\"title\":\"" + title + "\",\"analysis_id\":" + checkId
                + ",\"x\":" + x + ",\"y\":" + y + ",\"z\":" + z + "}", MediaType.get("application/json"));
        return call(server, session, "api/v5/studies", "POST", json).get("id").getAsInt();
    }

    /** The stored JSON of a check, or null once it is gone. */
    public static JsonObject get(StandInServer server, AuthenticationResponse session, int checkId) throws IOException {
        Request r = new Request.Builder().url(server.url() + "api/v5/analyses/" + checkId).header("authToken", session.getToken()).build();
        try (okhttp3.Response res = HTTP.newCall(r).execute()) {
            return res.code() == 200 ? JsonParser.parseString(res.body().string()).getAsJsonObject() : null;
        }
    }

    /** The stored JSON of a folder. */
    public static JsonObject study(StandInServer server, AuthenticationResponse session, int folderId) throws IOException {
        Request r = new Request.Builder().url(server.url() + "api/v5/studies/" + folderId).header("authToken", session.getToken()).build();
        try (okhttp3.Response res = HTTP.newCall(r).execute()) {
            return JsonParser.parseString(res.body().string()).getAsJsonObject();
        }
    }

    private static JsonObject call(StandInServer server, AuthenticationResponse session, String path, String method, RequestBody body) throws IOException {
        Request r = new Request.Builder().url(server.url() + path).header("authToken", session.getToken()).method(method, body).build();
        try (okhttp3.Response res = HTTP.newCall(r).execute()) {
            return JsonParser.parseString(res.body().string()).getAsJsonObject();
        }
    }
}
