package app.auth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.draretro.data.local.prefs.SingleTinyDB;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.infrastructure.DrareTroApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;
import app.di2.AppComponent;
import app.signup.SignUpViewModel;
import backend.Accounts;
import backend.StandInServer;
import backend.Ui;

/** The local session's use cases as the app builds them: log out ends it everywhere; accepting the terms records it. */
@RunWith(RobolectricTestRunner.class)
public class SessionStoresTest {

    private final StandInServer server = new StandInServer();
    private final AppComponent app = DrareTroApp.getInstance().getAppComponent();
    /**
     * Filled only by the callback, one entry per reported outcome.
     */
    private final List<String> results = new ArrayList<>();
    private AuthenticationResponse session;

    private final UseCaseCallback<UseCase.ApiSuccess> callback = new UseCaseCallback<UseCase.ApiSuccess>() {
        @Override
        public void onSuccess(UseCase.ApiSuccess result) {
            results.add(result.getClass().getSimpleName());
        }

        @Override
        public void onError(ApiError error) {
            results.add("error " + error.code);
        }
    };

    @Before
    public void signIn() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        session = Accounts.signUp(server, "ann@example.org");
        // Storing the session gives log-out a local auth to clear and a server session to end.
        Accounts.store(session);
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void logOutEndsTheServerSessionAndWipesTheStores() {
        // The terms and biometric flags are set true first, so the later false readings show
        // log-out cleared them.
        SingleTinyDB.tinyDB.putBoolean("termsConditionsAccepted", true);
        app.getUserPropertiesTracker().setBiometricAuthEnabled(true);

        new LogoutUseCase(app.getNetworkApiProvider(), app.getPersistenceProvider(), app.getTinyDb(),
                app.getUserPropertiesTracker(), app.getCookieManager(), app.getPersistenceRepository())
                .execute(new UseCase.Destination(), callback);
        // Log-out answers asynchronously, so the test waits until the callback has recorded
        // something.
        Ui.await(() -> !results.isEmpty());

        assertEquals(List.of("EmptyResult"), results);
        // A profile request with the old session now gets a 401, which shows the server ended it.
        assertTrue(Ui.profile(server, session).startsWith("401"));
        assertNull(app.getPersistenceProvider().getAuth());
        assertFalse(SingleTinyDB.tinyDB.getBoolean("termsConditionsAccepted"));
        assertFalse(app.getUserPropertiesTracker().isBiometricAuthEnabled());
    }

    @Test
    public void logOutWithTheServerUnreachableStillWipesButReportsTheError() {
        // The use case is built while the server is still up; shutting the server down afterwards
        // makes the log-out request fail.
        LogoutUseCase logout = new LogoutUseCase(app.getNetworkApiProvider(), app.getPersistenceProvider(), app.getTinyDb(),
                app.getUserPropertiesTracker(), app.getCookieManager(), app.getPersistenceRepository());
        server.shutdown();

        logout.execute(new UseCase.Destination(), callback);
        Ui.await(() -> !results.isEmpty());

        // The failure is reported through onError, yet the stored auth is still cleared.
        assertTrue(results.toString(), results.get(0).startsWith("error"));
        assertNull(app.getPersistenceProvider().getAuth());
    }

    @Test
    public void acceptingTheTermsIsRecordedForTheSignedInUser() {
        SignUpViewModel signUp = new SignUpViewModel(DrareTroApp.getInstance());
        // Injection supplies the view model's dependencies before its use case runs.
        app.injectWebViewClient(signUp);

        signUp.initApplicationWithNewUser.execute(new UseCase.Destination(), callback);

        // The result is checked right after execute with no waiting, so this test expects the
        // callback to have run before execute returned.
        assertEquals(List.of("AcceptTermsResult"), results);
        assertTrue(SingleTinyDB.tinyDB.getBoolean("termsConditionsAccepted"));
    }
}
