/*
 * Realm-backed store for users, auth, devices, feature flags, folders (studies) and their
 * analyses. It uses two kinds of Realm instance. The injected realm runs most queries and every
 * write transaction, and the objects and lists it returns stay managed and live. The auth, device
 * and analysis lookups instead open a short-lived instance from RealmProvider, copy the result out
 * and close it, so they return detached objects. Writes wrap each change in begin/commit on the
 * injected realm, so managed objects from its queries can be edited only inside those
 * transactions.
 */
package com.draretro.data.local.database;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.draretro.data.local.prefs.SingleTinyDB;
import com.draretro.data.model.Analysis;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.data.model.Device;
import com.draretro.data.model.FeatureFlag;
import com.draretro.data.model.FeatureFlagType;
import com.draretro.data.model.Folder;
import com.draretro.data.model.Gender;
import com.draretro.data.model.User;
import com.draretro.data.model.UserContent;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class RealmPersistenceProvider implements PersistenceProviderInterface {

    /**
     * Long-lived instance shared by queries and writes; objects read from it keep tracking stored
     * changes.
     */
    private final Realm realm;
    /**
     * Source of throwaway instances for reads that hand back detached copies.
     */
    private RealmProvider realmProvider;

    @Inject
    public RealmPersistenceProvider(Realm realm, RealmProvider realmProvider) {
        this.realm = realm;
        this.realmProvider = realmProvider;
    }

    /**
     * Returns null for a missing or deleted object, so callers can pass a findFirst result
     * straight in. Otherwise it returns a deep detached copy that stays usable after the realm
     * closes.
     */
    private <T extends RealmObject> T copyToUnmanagedObject(Realm realm, T item) {
        if (item == null || !item.isValid()) {
            return null;
        }
        return realm.copyFromRealm(item);
    }

    private <T extends RealmObject> T getItem(Class<T> clazz, String field, int id) {

        // Reads through a separate realm instance and returns a detached copy
        Realm realm = realmProvider.getRealm();

        T item = copyToUnmanagedObject(realm, realm
                .where(clazz)
                .equalTo(field, id)
                .findFirst());
        // Closing here is fine because item no longer depends on this instance.
        realm.close();
        return item;
    }

    private <T extends RealmObject> List<T> getItemList(Class<T> clazz) {

        List<T> items = realm.where(clazz)
                .findAll();

        return items;
    }

    /**
     * Same open-copy-close pattern as getItem, but it takes the first object of the type with no
     * filter.
     */
    private <T extends RealmObject> T getSingleItem(Class<T> clazz) {
        Realm newRealm = realmProvider.getRealm();
        T item = copyToUnmanagedObject(newRealm, newRealm
                .where(clazz)
                .findFirst());
        newRealm.close();
        return item;
    }

    @Override
    public void addAnalysisToStudy(int studyId, Analysis analysis, boolean createNewStudy, boolean isManualAppOpen) {

        // Uses the managed folder, so adding to its list inside the transaction stores the link.
        Folder study = this.getFolder(studyId);

        if (study == null) {
            // A missing study is reported to Crashlytics instead of being thrown, and the analysis
            // is not stored.
            FirebaseCrashlytics.getInstance().recordException(new Throwable("addAnalysisToStudy(): Study is null. With create new study: "+ createNewStudy+" isManual: "+isManualAppOpen + " studyId: "+ studyId));
            return;
        }

        realm.beginTransaction();

        // Adding to a managed RealmList also copies an unmanaged analysis into Realm.
        study.getAnalysesList().add(analysis);

        realm.commitTransaction();
    }

    @Override
    public void cacheInStudy(int studyId, List<Analysis> analyses) {

        Folder study = getFolder(studyId);
        if (study == null) {
            return;
        }

        // The first transaction upserts the analyses by primary key so their managed copies can be
        // linked below.
        realm.beginTransaction();
        Collection<Analysis> newAnalyses = realm.copyToRealmOrUpdate(analyses);
        realm.commitTransaction();

        realm.beginTransaction();

        // Replaces the list rather than appending: a study holding [A,B] that is cached with [B,C]
        // ends as [B,C].
        study.getAnalysesList().clear();

        // Iterates the managed copies, not the input objects, so the links point at stored rows.
        for (Object item : newAnalyses) {
            if (item instanceof Analysis) {
                study.getAnalysesList().add((Analysis) item);
            }
        }

        // The first analysis in the given order supplies the study image; an empty list clears the
        // analyses but keeps the old image.
        if (analyses.size() > 0) {
            study.setImage_url(analyses.get(0).getImageUrl());
        }

        realm.commitTransaction();

        realm.beginTransaction();
        realm.commitTransaction();
    }

    @Override
    public void clear() {

        // Deletes the same six model types as RealmComponent.clearRealm in one transaction; Device
        // and FeatureFlag rows are kept.
        realm.beginTransaction();

        realm.where(AuthenticationResponse.class)
                .findAll()
                .deleteAllFromRealm();

        realm.where(User.class)
                .findAll()
                .deleteAllFromRealm();

        realm.where(UserContent.class)
                .findAll()
                .deleteAllFromRealm();

        realm.where(Gender.class)
                .findAll()
                .deleteAllFromRealm();

        realm.where(Folder.class)
                .findAll()
                .deleteAllFromRealm();

        realm.where(Analysis.class)
                .findAll()
                .deleteAllFromRealm();

        realm.commitTransaction();

        // The prefs store is cleared only after the commit.
        SingleTinyDB.tinyDB.clear();
    }

    @Override
    public List<Analysis> getAllAnalysesInStudy(int folderId) {

        // folderId is compared as text here, unlike the int match on Folder; the newest updatedAt
        // comes first.
        return realm.where(Analysis.class)
                .equalTo("folderId", String.valueOf(folderId))
                .sort("updatedAt", Sort.DESCENDING)
                .findAll();
    }

    @Override
    public List<Folder> getAllOtherStudies(Folder currentFolder, Sort sort) {

        // Excludes the given folder and the default folder, ordered by createdAt; currentFolder
        // must be non-null.
        return realm.where(Folder.class)
                .notEqualTo("folderId", currentFolder.getFolderId())
                .notEqualTo("isDefault", true)
                .sort("createdAt", sort)
                .findAll();
    }

    @Override
    public List<Folder> getAllStudiesExcludeOne(int currentFodlerId, Sort sortOrder) {

        // Same filter as getAllOtherStudies, but keyed by id and ordered by updatedAt.
        List<Folder> foldersToDisplay = realm.where(Folder.class)
                .notEqualTo("folderId", currentFodlerId)
                .notEqualTo("isDefault", true)
                .sort("updatedAt", sortOrder)
                .findAll();

        return foldersToDisplay;
    }

    @Override
    public List<User> getAllUsers(final PersistenceProviderObserver<List<User>> observer) {

        // findAll never returns null, so the listener is attached whenever an observer is given,
        // and each change passes the whole updated result.
        List<User> users = realm.where(User.class)
                .findAll();

        if (users != null && observer != null) {
            ((RealmResults) users).addChangeListener(new RealmChangeListener<RealmResults<User>>() {
                @Override
                public void onChange(RealmResults<User> element) {
                    observer.onChange(element);
                }
            });
        }

        return users;
    }

    @Override
    public Analysis getAnalysis(int analysisId) {
        // Detached copy, so later edits reach storage only through saveAnalysis.
        return getItem(Analysis.class, "analysisId", analysisId);
    }

    @Override
    public AuthenticationResponse getAuth() {

        // Opened, copied from and closed within the call, so the returned auth is detached.
        Realm newRealm = realmProvider.getRealm();
        AuthenticationResponse auth = copyToUnmanagedObject(newRealm, newRealm
                .where(AuthenticationResponse.class)
                .findFirst());
        newRealm.close();
        return auth;
    }

    @Override
    public Folder getDefaultFolder() {

        // Managed folder flagged isDefault, or null when none exists.
        Folder folder = realm
                .where(Folder.class)
                .equalTo("isDefault", true)
                .findFirst();

        return folder;
    }

    @Override
    public Device getDevice() {
        return getSingleItem(Device.class);
    }

    @Override
    public FeatureFlag getFeatureFlag(FeatureFlagType featureFlagType) {
        // Looks up the flag whose id is the enum constant's name in lower case (constant FOO_BAR
        // looks up foo_bar) under either of the two listed version values. If both exist,
        // findFirst picks one.
        return realm.where(FeatureFlag.class)
                .equalTo("id", featureFlagType.name().toLowerCase())
                .in("version", new String[] {"6.36.0", "default"})
                .findFirst();
    }

    @Override
    public Folder getFolder(int folderId) {
        // Managed and live; changes to it must be made inside a transaction on the injected realm.
        return realm
                .where(Folder.class)
                .equalTo("folderId", folderId)
                .findFirst();
    }

    @Override
    public Folder getFolderCopy(int folderId) {

        Folder folder = getFolder(folderId);

        // Gives null when the folder is missing, through copyToUnmanagedObject.
        return copyToUnmanagedObject(realm, folder);
    }

    @Override
    public List<Folder> getSortedStudies(Sort sort) {

        // The default folder goes first, followed by the non-empty other studies in createdAt
        // order.
        Folder cameraRollFolder = getDefaultFolder();

        List<Folder> foldersToReorder = getSortedStudiesWithoutCameraRoll("createdAt", sort);

        // Gives an empty list only when no other study has analyses and the default folder is
        // absent or empty. An empty default folder next to one non-empty study still yields
        // [default, study].
        if (foldersToReorder.size() == 0) {
            if (cameraRollFolder == null) {
                return new ArrayList<>();
            } else {
                if (cameraRollFolder.getAnalysesCount() == 0) {
                    return new ArrayList<>();
                }
            }
        }

        List<Folder> foldersSorted = new ArrayList<>();

        if (cameraRollFolder != null) {
            foldersSorted.add(cameraRollFolder);
        }

        foldersSorted.addAll(foldersToReorder);

        return foldersSorted;
    }

    @Override
    public List<Folder> getSortedStudiesWithoutCameraRoll(Sort sort) {
        // Defaults to updatedAt order, unlike getSortedStudies, which uses createdAt.
        return getSortedStudiesWithoutCameraRoll("updatedAt", sort);
    }

    @Override
    public List<Folder> getStudiesWithCoordinates() {
        // Non-default studies that hold analyses and have all three coordinates set.
        return realm
                .where(Folder.class)
                .notEqualTo("isDefault", true)
                .greaterThan("analysesCount", 0)
                .isNotNull("x")
                .isNotNull("y")
                .isNotNull("z")
                .findAll();
    }

    @Override
    public User getUser(int profileId) {
        return realm.where(User.class)
                .equalTo("profileId", profileId)
                .findFirst();
    }

    @Override
    public void saveAnalyses(List<Analysis> analyses) {

        // Upsert by primary key: existing rows are overwritten and new ones inserted.
        realm.beginTransaction();

        realm.copyToRealmOrUpdate(analyses);

        realm.commitTransaction();
    }

    @Override
    public void saveAnalysis(Analysis analysis) {
        saveItem(analysis);
    }

    @Override
    public void saveAuth(AuthenticationResponse auth) {

        if (auth == null) {
            return;
        }

        realm.beginTransaction();

        realm.copyToRealm(auth);

        realm.commitTransaction();
    }

    @Override
    public void saveDevice(Device device) {
        saveItem(device);
    }

    @Override
    public void saveFeatureFlags(List<FeatureFlag> featureFlags) {

        // Delete and insert share one transaction, so flags absent from the new list disappear at
        // commit and an empty list removes every flag.
        realm.beginTransaction();

        realm.where(FeatureFlag.class).findAll().deleteAllFromRealm();

        realm.copyToRealmOrUpdate(featureFlags);

        realm.commitTransaction();
    }

    @Override
    public void saveItem(RealmObject realmObject) {

        // Upsert by primary key; the managed copy is not returned, so later edits to the argument
        // are not stored.
        realm.beginTransaction();

        realm.copyToRealmOrUpdate(realmObject);

        realm.commitTransaction();
    }

    @Override
    public void saveStudy(Folder folder) {

        realm.beginTransaction();

        realm.copyToRealmOrUpdate(folder);

        realm.commitTransaction();
    }

    @Override
    public void saveUser(User user) {

        if (user == null) {
            return;
        }

        realm.beginTransaction();

        realm.copyToRealmOrUpdate(user);

        realm.commitTransaction();
    }

    @Override
    public void setAnalysisNote(Analysis analysis, String notes) {

        realm.beginTransaction();

        // The note is set both on the caller's object and on the stored row inside one
        // transaction, so both show it.
        Analysis newAnalysis = realm.where(Analysis.class)
                .equalTo("analysisId", analysis.getAnalysisId())
                .findFirst();
        analysis.setNote(notes);
        newAnalysis.setNote(notes);

        realm.commitTransaction();
    }

    @Override
    public void setStudyTitle(Folder folder, String newTitle) {

        // folder must be managed by the injected realm for the new title to be stored.
        realm.beginTransaction();

        if (!newTitle.equals(folder.getTitle())) {
            folder.setTitle(newTitle);
        }

        realm.commitTransaction();
    }

    @Override
    public List<Folder> getSortedStudiesWithoutCameraRoll(String field, Sort sort) {

        // Only studies with at least one analysis are listed, and the default folder is excluded.
        List<Folder> foldersToReorder = realm
                .where(Folder.class)
                .notEqualTo("isDefault", true)
                .greaterThan("analysesCount", 0)
                .sort(field, sort)
                .findAll();

        return foldersToReorder;
    }

    @Override
    public User getUser() {
        // First stored user, managed, or null when there is none.
        return realm
                .where(User.class)
                .findFirst();
    }

    @Override
    public User getUser(int profileId, final PersistenceProviderObserver<User> observer) {

        User user = getUser(profileId);

        if (user != null && observer != null) {
            // The listener sits on the managed user, so it runs after each committed change to
            // that row.
            user.addChangeListener(new RealmChangeListener<RealmModel>() {
                @Override
                public void onChange(RealmModel element) {
                    observer.onChange((User) element);
                }
            });
        }

        return user;
    }

    @Override
    public void addAnalysisToStudy(int studyId, List<Analysis> analyses) {

        Folder study = this.getFolder(studyId);
        if (study == null) {
            return;
        }

        realm.beginTransaction();

        // Sets the study's analyses to exactly the given list; unlike cacheInStudy, it neither
        // upserts first nor updates the image.
        study.getAnalysesList().clear();
        study.getAnalysesList().addAll(analyses);

        realm.commitTransaction();
    }
}
