/*
 * Checks DeeplinkDispatcher against a real DeeplinkStorage over Robolectric SharedPreferences.
 * Each test saves one Deeplink, gives the dispatcher a recording target and calls dispatch. It
 * then checks both what was routed and what the store still holds. The state the tests share is
 * the preference file and the opened list, which the proxy target fills as the dispatcher calls
 * it.
 */
package deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.draretro.domain.deeplink.Deeplink;
import com.draretro.domain.deeplink.DeeplinkStorage;
import com.google.gson.GsonBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeeplinkDispatcherTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own store and dispatcher
     * over this preference file. The first test reads the raw deep_link entry from it to see the
     * saved JSON.
     */
    private final SharedPreferences preferences =
            RuntimeEnvironment.getApplication().getSharedPreferences("DEEPLINK_SP", Context.MODE_PRIVATE);
    // The store as the app's graph builds it: Gson that writes @Expose fields only.
    private final DeeplinkStorage store =
            new DeeplinkStorage(preferences, new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create());
    private final DeeplinkDispatcher dispatcher = new DeeplinkDispatcher(store);
    private final List<String> opened = new ArrayList<>();

    /**
     * Implements DeeplinkTarget with a dynamic proxy: each method the dispatcher calls is logged
     * as its name followed by its first argument, or by nothing when it has none, so openCamera()
     * is logged as "openCamera". It returns null, which fits methods returning void or an object;
     * one returning a primitive would fail when the null is unboxed.
     */
    private DeeplinkTarget recordingTarget() {
        return (DeeplinkTarget) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{DeeplinkTarget.class},
                (proxy, method, args) -> {
                    opened.add(method.getName() + (args == null ? "" : args[0]));
                    return null;
                });
    }

    @Test
    public void storedLinkSurvivesTheStoreAndIsRoutedOnce() {
        // The second argument is the one the expiry test sets to -1; with 300 here the link is
        // routed instead of dropped.
        store.save(new Deeplink(Deeplink.CAMERA, 300, "", "a@b.test"));
        // Since the Gson writes only @Expose fields, finding the action in the raw preference
        // shows that the action field is among those written.
        assertTrue(preferences.getString("deep_link", "").contains("\"action\":\"camera\""));

        dispatcher.setTarget(recordingTarget());
        // Dispatching twice with one stored link must route it only once, and the store must be
        // empty afterwards.
        dispatcher.dispatch();
        dispatcher.dispatch();

        assertEquals(List.of("openCamera"), opened);
        assertTrue(store.load().isEmpty());
    }

    @Test
    public void expiredLinkIsDroppedWithoutRouting() {
        // An expired link must neither reach the target nor stay in the store.
        store.save(new Deeplink(Deeplink.WALLET, -1, "", ""));
        dispatcher.setTarget(recordingTarget());
        dispatcher.dispatch();

        assertEquals(List.of(), opened);
        assertTrue(store.load().isEmpty());
    }

    @Test
    public void loginLinkWaitsForItsHandler() {
        store.save(new Deeplink(Deeplink.LOGIN, 0, "", "a@b.test"));
        dispatcher.setTarget(recordingTarget());
        // With no login handler set yet, a LOGIN link is not routed and not removed: the store
        // still holds it afterwards.
        dispatcher.dispatch();
        assertEquals(Deeplink.LOGIN, store.load().getAction());

        // Once a handler is set, the next dispatch hands it the stored e-mail; opened ends up with
        // the handler's entry alone, so the target is not called for this link.
        dispatcher.setLoginHandler(email -> opened.add("login " + email));
        dispatcher.dispatch();
        assertEquals(List.of("login a@b.test"), opened);
    }
}
