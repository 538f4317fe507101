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
import backend.Accounts;
import backend.StandInServer;

/** Log-in as the login screen runs it: the app's component wires the view model to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final StandInServer server = new StandInServer();
    private AuthenticationResponse signUp;
    private AccountViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        server.start();
        // The server's address is set as a system property before the view model is created and
        // injected.
        System.setProperty("draretro.server", server.url());
        // The sign-up response is kept because the confirmed-account test hands it to
        // Accounts.confirm.
        signUp = Accounts.signUp(server, "ann@example.org");
        viewModel = new AccountViewModel();
        // Injection wires the view model's collaborators in before any test calls login.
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
        // A refused log-in must leave the persistence provider without a stored auth.
        assertNull(DrareTroApp.getInstance().getAppComponent().getPersistenceProvider().getAuth());
    }

    @Test
    public void unconfirmedAccountIsAskedToConfirmItsEmail() throws Exception {
        viewModel.getEmailInput().setValue("ann@example.org");
        viewModel.getPasswordInput().setValue("Secret123");
        viewModel.login();
        awaitEvent(viewModel.getEmailErrorValue());
        // The e-mail error event carries the address that was typed in.
        assertEquals("ann@example.org", viewModel.getEmailErrorValue().getValue().getContentIfNotHandled());
    }

    @Test
    public void confirmedAccountIsRoutedOnAndItsSessionStored() throws Exception {
        // Only a confirmed account reaches the terms step; without this call the test would take
        // the unconfirmed-e-mail path instead.
        Accounts.confirm(server, signUp);
        viewModel.getEmailInput().setValue("ann@example.org");
        viewModel.getPasswordInput().setValue("Secret123");
        viewModel.login();
        awaitEvent(viewModel.getTermsValue());
        assertNotNull(DrareTroApp.getInstance().getAppComponent().getPersistenceProvider().getAuth());
    }

    /**
     * Polls up to 400 rounds, each idling the paused main looper so posted LiveData updates run,
     * then sleeping 25 ms. That allows about 400 × 25 = 10,000 ms of sleep before failing with the
     * given message.
     */
    private static void awaitEvent(LiveData<? extends Event<?>> events) throws InterruptedException {
        for (int i = 0; i < 400 && events.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNotNull("no answer from the log-in", events.getValue());
    }
}
