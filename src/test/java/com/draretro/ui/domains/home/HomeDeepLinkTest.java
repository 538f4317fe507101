/*
 * Checks how Home and the splash screen route deep links, against a local server with a signed-up,
 * stored session. open builds Home with a kDeepLink extra and idles the main looper. assertOpens
 * then expects the next started activity to be the given screen, and assertShows expects a
 * fragment of the given type among Home's fragments. The splash tests resolve a case VIEW link to
 * SplashActivity and check that the splash starts Home with the link's action and id as extras,
 * both when the link launches it and when it arrives through newIntent.
 */
package com.draretro.ui.domains.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.domains.awareness.questionnaire.riskProfile.RiskProfileQuestionnaireActivity;
import com.draretro.ui.domains.awareness.questionnaire.skinType.SkinTypeProfileQuestionnaireActivity;
import com.draretro.ui.domains.awareness.uv.UVIndexFragment;
import com.draretro.ui.domains.generic.splash.SplashActivity;
import com.draretro.ui.domains.health.ZendeDexActivity;
import com.draretro.ui.domains.home.bodymap.BodyMapActivity;
import com.draretro.ui.domains.inbox.InboxFragment;
import com.draretro.ui.domains.obrovo.ObroVoActivity;
import com.draretro.ui.domains.settings.SettingsFragment;
import com.draretro.ui.domains.settings.partnerLinking.PartnerLinkingSettingsActivity;
import com.draretro.ui.domains.settings.promoCode.AddPromoCodeActivity;
import com.draretro.ui.domains.settings.referral.ReferralCodeActivity;
import com.draretro.ui.domains.settings.reminderView.ReminderViewActivity;
import com.draretro.ui.domains.settings.wallet.WalletActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Accounts;
import backend.StandInServer;
import backend.Ui;

/** Home opened with a deep link (extra kDeepLink): each action opens its screen or tab; a link from outside reaches it through the splash. */
@RunWith(RobolectricTestRunner.class)
public class HomeDeepLinkTest {

    /**
     * A new server per test instance.
     */
    private final StandInServer server = new StandInServer();

    @Before
    public void signIn() throws Exception {
        server.start();
        System.setProperty("draretro.server", server.url());
        // Each test starts signed in.
        Accounts.store(Accounts.signUp(server, "ann@example.org"));
    }

    @After
    public void stopServer() {
        server.shutdown();
    }

    @Test
    public void linksOpenTheirScreens() {
        assertOpens("camera", BodyMapActivity.class);
        assertOpens("health-feedback", ZendeDexActivity.class);
        assertOpens("reminders", ReminderViewActivity.class);
        assertOpens("invite", ReferralCodeActivity.class);
        assertOpens("partnerlinking", PartnerLinkingSettingsActivity.class);
        // Wallet is passed with a capital W, and purchase leads to the same wallet screen.
        assertOpens("Wallet", WalletActivity.class);
        assertOpens("purchase", WalletActivity.class);
        assertOpens("promocode", AddPromoCodeActivity.class);
        assertOpens("clinical_studies", ObroVoActivity.class);
        assertOpens("skintype", SkinTypeProfileQuestionnaireActivity.class);
        assertOpens("riskprofile", RiskProfileQuestionnaireActivity.class);
    }

    @Test
    public void linksOpenTheirTabs() {
        assertShows("settings", SettingsFragment.class);
        assertShows("uvindex", UVIndexFragment.class);
        assertShows("cases", InboxFragment.class);
        // case_detail without extra data shows the inbox tab, as cases does.
        assertShows("case_detail", InboxFragment.class);
    }

    @Test
    public void aCaseLinkFromOutsideReachesHomeThroughTheSplash() throws Exception {
        // The account is logged in and confirmed, then the session of a second login is stored, so
        // the splash sees a confirmed signed-in user.
        Accounts.confirm(server, Accounts.logIn(server, "ann@example.org"));
        Accounts.store(Accounts.logIn(server, "ann@example.org"));
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://case_detail/7"));
        // Resolving through the package manager lets the manifest's intent filters choose the
        // entry, which must be the splash.
        ResolveInfo entry = DrareTroApp.getInstance().getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashActivity.class.getName(), entry.activityInfo.name);

        // The intent gets the resolved component so the splash is built with the link as its
        // launch intent.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link.setClassName(entry.activityInfo.packageName, entry.activityInfo.name)).setup().get();
        Intent home = Ui.nextStarted(splash);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The link's host becomes kDeepLink and its path segment 7 becomes kDeepLinkExtraData.
        assertEquals("case_detail", home.getStringExtra("kDeepLink"));
        assertEquals("7", home.getStringExtra("kDeepLinkExtraData"));
    }

    @Test
    public void aCaseLinkThatReachesAnOpenSplashIsFollowed() throws Exception {
        Accounts.confirm(server, Accounts.logIn(server, "ann@example.org"));
        Accounts.store(Accounts.logIn(server, "ann@example.org"));
        // Here the splash is only created when the link arrives through newIntent, then started
        // and resumed, and it still forwards the link.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create();

        splash.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://case_detail/7"))).start().resume();
        Intent home = Ui.nextStarted(splash.get());
        assertEquals("case_detail", home.getStringExtra("kDeepLink"));
        assertEquals("7", home.getStringExtra("kDeepLinkExtraData"));
    }

    private static ActivityController<HomeActivity> open(String link) {
        Intent intent = new Intent(DrareTroApp.getInstance(), HomeActivity.class).putExtra("kDeepLink", link);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        // Idling lets Home act on the extra before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static void assertOpens(String link, Class<?> screen) {
        ActivityController<HomeActivity> home = open(link);
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        // The link is the assertion message, so a failure names the link that failed.
        assertEquals(link, screen.getName(), next.getComponent().getClassName());
        // Each Home is torn down before the next link opens another.
        home.pause().stop().destroy();
    }

    private static void assertShows(String link, Class<? extends Fragment> tab) {
        ActivityController<HomeActivity> home = open(link);
        // isInstance also matches subclasses of the tab's fragment type.
        assertTrue(link, home.get().getSupportFragmentManager().getFragments().stream().anyMatch(tab::isInstance));
        home.pause().stop().destroy();
    }
}
