package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.draretro.data.model.AuthenticationResponse;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Test helper: captures uploaded as the review screens upload them, and waiting for the app's answers. */
public final class Captures {

    private static final OkHttpClient HTTP = new OkHttpClient();

    private Captures() {
    }

    /** An automatic capture (a zip) uploaded for the session; returns its analysis id. */
    public static int uploadAutomatic(StandInServer server, AuthenticationResponse session) throws IOException {
        RequestBody zip = RequestBody.create(new byte[]{0x50, 0x4B, 0x05, 0x06}, MediaType.get("application/zip"));
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image", "Archive.zip", zip).addFormDataPart("locale", "NL").build();
        String answer = HTTP.newCall(new Request.Builder().url(server.url() + "api/v4/analyses/automatic")
                .header("authToken", session.getToken()).post(body).build()).execute().body().string();
        return JsonParser.parseString(answer).getAsJsonObject().get("id").getAsInt();
    }

    /** A GET of the stand-in server with the session, its body. */
    public static String get(StandInServer server, AuthenticationResponse session, String path) throws IOException {
        return HTTP.newCall(new Request.Builder().url(server.url() + path).header("authToken", session.getToken())
                .build()).execute().body().string();
    }

}
