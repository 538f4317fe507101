package account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.draretro.data.model.AuthenticationResponse;
import com.draretro.infrastructure.DrareTroApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.events2.Event;
import backend.StandInServer;
import json.GsonProvider;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Log-in as the login screen runs it: the app's component wires the view model to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final StandInServer server = new StandInServer();
    private final OkHttpClient http = new OkHttpClient();
    private AuthenticationResponse signUp;
    private AccountViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        String account = "{\"email\":\"ann@example.org\",\"password\":\"Secret123\",\"password_confirmation\":\"Secret123\",\"accepted_terms\":true}";
        signUp = GsonProvider.getInstance().getGson().fromJson(http.newCall(new Request.Builder()
                .url(server.url() + "api/v5/users/signup").post(RequestBody.create(account, MediaType.get("application/json")))
                .build()).execute().body().string(), AuthenticationResponse.class);
        viewModel = new AccountViewModel();
        DrareTroApp.getInstance().getAppComponent().injectUtmHandler(viewModel);
    }

    @After
    public void tearDown() {
        server.shutdown();
    }

    @Test
    public void wrongPasswordIsRefusedAndNothingIsStored() throws Exception {
        viewModel.getEmailInput().setValue("ann@example.org");
        viewModel.getPasswordInput().setValue("wrong");
        viewModel.login();
        awaitEvent(viewModel.getUnauthorizedValue());
        assertNull(DrareTroApp.getInstance().getAppComponent().getPersistenceProvider().getAuth());
    }

    @Test
    public void unconfirmedAccountIsAskedToConfirmItsEmail() throws Exception {
        viewModel.getEmailInput().setValue("ann@example.org");
        viewModel.getPasswordInput().setValue("Secret123");
        viewModel.login();
        awaitEvent(viewModel.getEmailErrorValue());
        assertEquals("ann@example.org", viewModel.getEmailErrorValue().getValue().getContentIfNotHandled());
    }

    @Test
    public void confirmedAccountIsRoutedOnAndItsSessionStored() throws Exception {
        // the stand-in counts the e-mail as confirmed from the second profile fetch that shows it
        for (int i = 0; i < 2; i++) {
            http.newCall(new Request.Builder().url(server.url() + "api/v4/profiles/" + signUp.getProfileId())
                    .header("authToken", signUp.getToken()).build()).execute().close();
        }
        viewModel.getEmailInput().setValue("ann@example.org");
        viewModel.getPasswordInput().setValue("Secret123");
        viewModel.login();
        awaitEvent(viewModel.getTermsValue());
        assertNotNull(DrareTroApp.getInstance().getAppComponent().getPersistenceProvider().getAuth());
    }

    private static void awaitEvent(LiveData<? extends Event<?>> events) throws InterruptedException {
        for (int i = 0; i < 400 && events.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNotNull("no answer from the log-in", events.getValue());
    }
}
