/*
 * Checks the app's persistence provider, reaching it through the application's component. The
 * tests cover which folders come back and in what order, how analyses are picked by folder, and
 * how a user's change reaches an observer. They also check how saved feature flags match the
 * user's country and what clear removes. Each test writes through the provider, then reads back
 * through it, through AppStore, or through the SingleTinyDB preferences.
 */
package com.draretro.data.local.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.draretro.data.local.prefs.SingleTinyDB;
import com.draretro.data.model.Analysis;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.data.model.Device;
import com.draretro.data.model.FeatureFlag;
import com.draretro.data.model.FeatureFlagType;
import com.draretro.data.model.Folder;
import com.draretro.data.model.User;
import com.draretro.infrastructure.DrareTroApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.store.AppStore;
import io.realm.RealmList;
import io.realm.Sort;

/** The app's persistence provider over its store: sorted folders, the device, feature flags, and the wipe. */
@RunWith(RobolectricTestRunner.class)
public class RealmPersistenceProviderTest {

    /**
     * Taken from the application's component when each test instance is built.
     */
    private final PersistenceProviderInterface store = DrareTroApp.getInstance().getAppComponent().getPersistenceProvider();

    /**
     * Builds an unsaved folder. The analyses count decides whether the sorted lists keep it, and
     * createdAt, in ms since the epoch, sets the order they sort by.
     */
    private static Folder folder(int id, boolean isDefault, int analyses, long createdAt) {
        Folder folder = new Folder();
        folder.setFolderId(id);
        folder.setDefault(isDefault);
        folder.setAnalysesCount(analyses);
        folder.setCreatedAt(new Date(createdAt));
        return folder;
    }

    /**
     * Folder ids in list order, so an expected order can be compared with List.of.
     */
    private static List<Integer> ids(List<Folder> folders) {
        List<Integer> ids = new ArrayList<>();
        for (Folder folder : folders) {
            ids.add(folder.getFolderId());
        }
        return ids;
    }

    @Test
    public void defaultFolderComesFirstThenTheNonEmptyOnesByDate() {
        // Folder 2 is empty and folder 4 is the default, also empty; 1 and 3 hold analyses.
        store.saveStudy(folder(1, false, 2, 1_000));
        store.saveStudy(folder(2, false, 0, 2_000));
        store.saveStudy(folder(3, false, 1, 3_000));
        store.saveStudy(folder(4, true, 0, 4_000));

        // Descending: the default folder 4 comes first even though it is empty, then 3 (3000)
        // before 1 (1000); the empty folder 2 is dropped.
        assertEquals(List.of(4, 3, 1), ids(store.getSortedStudies(Sort.DESCENDING)));
        // The default folder is left out and dates ascend: 1 (1000) then 3 (3000).
        assertEquals(List.of(1, 3), ids(store.getSortedStudiesWithoutCameraRoll(Sort.ASCENDING)));
        assertEquals(4, store.getDefaultFolder().getFolderId());
    }

    @Test
    public void aFoldersAnalysesComeNewestFirstAndAUsersChangesReachItsObserver() {
        List<Analysis> analyses = new ArrayList<>();
        for (int id = 1; id <= 3; id++) {
            Analysis analysis = new Analysis();
            analysis.setAnalysisId(id);
            // Analysis 2 goes to folder "9", and 1 and 3 go to "8"; the folder id is a string,
            // while the lookup below takes the int 8.
            analysis.setFolderId(id == 2 ? "9" : "8");
            // updatedAt is 1000, 2000 and 3000 ms for ids 1 to 3.
            analysis.setUpdatedAt(new Date(id * 1_000L));
            analyses.add(analysis);
        }
        store.saveAnalyses(analyses);
        List<Integer> inFolder = new ArrayList<>();
        for (Analysis analysis : store.getAllAnalysesInStudy(8)) {
            inFolder.add(analysis.getAnalysisId());
        }
        // Only folder 8's analyses, newest update first: 3 (3000), then 1 (1000).
        assertEquals(List.of(3, 1), inFolder);

        User user = new User();
        user.setProfileId(7);
        store.saveUser(user);
        List<String> seen = new ArrayList<>();
        // The listener is registered after the first save; the assertion expects exactly one call,
        // for the change, and none carrying the earlier null country.
        store.getUser(7, changed -> seen.add(changed.getCountry()));
        user.setCountry("NL");
        store.saveUser(user);
        // Changes are delivered through the main looper, so it is run before checking.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("NL"), seen);
    }

    @Test
    public void savedFlagsReplaceTheOldOnesAndAreLookedUpForTheUsersCountry() {
        FeatureFlag old = new FeatureFlag("camera_walkthrough", new RealmList<>(), new RealmList<>());
        // A first save, which the next save must replace.
        store.saveFeatureFlags(List.of(old));
        FeatureFlag smartCheck = new FeatureFlag("smart_check", new RealmList<>("NL"), new RealmList<>());
        FeatureFlag otherVersion = new FeatureFlag("mandatory_insurance_linking", new RealmList<>(), new RealmList<>());
        // Saved with version 1.0.0; the lookups below expect this flag to be absent.
        otherVersion.setVersion("1.0.0");
        store.saveFeatureFlags(List.of(smartCheck, otherVersion));

        // camera_walkthrough was only in the first save, so the replacing save dropped it.
        assertNull(store.getFeatureFlag(FeatureFlagType.CAMERA_WALKTHROUGH));
        assertNull(store.getFeatureFlag(FeatureFlagType.MANDATORY_INSURANCE_LINKING));
        // AppStore is built over the same provider, with null as its second argument.
        AppStore flags = new AppStore(store, null);
        User user = new User();
        user.setProfileId(7);
        // Lower-case nl is expected to match the flag's NL list.
        user.setCountry("nl");
        store.saveUser(user);
        // The default passed is false, so this true comes from the flag.
        assertTrue(flags.isEnabled(FeatureFlagType.SMART_CHECK, false));
        user.setCountry("BE");
        store.saveUser(user);
        // The default passed is true, yet BE is not in the list, so the flag answers false.
        assertFalse(flags.isEnabled(FeatureFlagType.SMART_CHECK, true));
        // No camera walkthrough flag is stored any more, so the default true comes back.
        assertTrue(flags.isEnabled(FeatureFlagType.CAMERA_WALKTHROUGH, true));
    }

    @Test
    public void clearWipesTheSessionTheFoldersAndThePreferencesButKeepsTheDevice() {
        Device device = new Device();
        device.setDeviceName("Pixel");
        device.setCanMakeAutoImage(true);
        store.saveDevice(device);
        AuthenticationResponse session = new AuthenticationResponse();
        session.setToken("t1");
        store.saveAuth(session);
        store.saveStudy(folder(1, true, 1, 1_000));
        // A preference stored outside the provider, to show that clear reaches it too.
        SingleTinyDB.tinyDB.putBoolean("termsConditionsAccepted", true);

        store.clear();

        assertNull(store.getAuth());
        assertNull(store.getDefaultFolder());
        assertFalse(SingleTinyDB.tinyDB.getBoolean("termsConditionsAccepted"));
        // The device saved before clear is still there, auto-image setting included.
        assertTrue(store.getDevice().isCanMakeAutoImage());
    }
}
