package backend;

import com.draretro.data.model.AuthenticationResponse;
import com.draretro.infrastructure.DrareTroApp;

import java.io.IOException;

import json.GsonProvider;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Test helper: accounts made on the stand-in server over HTTP, and sessions stored as the app stores them. */
public final class Accounts {

    private static final OkHttpClient HTTP = new OkHttpClient();

    private Accounts() {
    }

    /** Signs an account up, password "Secret123", terms accepted; returns its session. */
    public static AuthenticationResponse signUp(StandInServer server, String email) throws IOException {
        return post(server, "api/v5/users/signup", email, true);
    }

    /** Signs an account up that has not accepted the terms. */
    public static AuthenticationResponse signUpWithoutTerms(StandInServer server, String email) throws IOException {
        return post(server, "api/v5/users/signup", email, false);
    }

    public static AuthenticationResponse logIn(StandInServer server, String email) throws IOException {
        return post(server, "api/v5/users/login", email, true);
    }

    /** The user follows the confirmation mail's link of the account. */
    public static void confirm(StandInServer server, AuthenticationResponse session) {
        server.confirmEmail(session.getProfile().getEmail());
    }

    /** Ends the session on the server, as a log-out elsewhere does: its token answers 401 from then on. */
    public static void endSession(StandInServer server, AuthenticationResponse session) throws IOException {
        HTTP.newCall(new Request.Builder().url(server.url() + "api/v4/sessions").header("authToken", session.getToken())
                .delete().build()).execute().close();
    }

    /** Stores the session in the running app, as a log-in does. */
    public static void store(AuthenticationResponse session) {
        DrareTroApp.getInstance().getAppComponent().getPersistenceProvider().saveAuth(session);
    }

    private static AuthenticationResponse post(StandInServer server, String path, String email, boolean terms) throws IOException {
        String account = "{\"email\":\"" + email + "\",\"password\":\"Secret123\",\"password_confirmation\":\"Secret123\",\"accepted_terms\":" + terms + "}";
        String answer = HTTP.newCall(new Request.Builder().url(server.url() + path)
                .post(RequestBody.create(account, MediaType.get("application/json"))).build()).execute().body().string();
        return GsonProvider.getInstance().getGson().fromJson(answer, AuthenticationResponse.class);
    }
}
