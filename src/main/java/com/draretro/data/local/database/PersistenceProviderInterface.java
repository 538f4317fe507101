package com.draretro.data.local.database;

import com.draretro.data.model.Analysis;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.data.model.Device;
import com.draretro.data.model.FeatureFlag;
import com.draretro.data.model.FeatureFlagType;
import com.draretro.data.model.Folder;
import com.draretro.data.model.User;

import io.realm.RealmObject;
import io.realm.Sort;

import java.util.List;

@SuppressWarnings("ALL")
public interface PersistenceProviderInterface {

    /*
     GET THINGS FROM PERSISTENCE PROVIDER
     */

    Analysis getAnalysis(int analysisId);

    AuthenticationResponse getAuth();

    Device getDevice();

    FeatureFlag getFeatureFlag(FeatureFlagType featureFlagType);

    /**
     * Returns the managed (live) folder.
     * For an unmanaged copy use {@link #getFolderCopy(int)}.
     */
    Folder getFolder(int folderId);

    /**
     * Please note that the folder returned is an unmanaged (detached) object.
     * If for some reason you still need to keep live updates use {@link #getFolder(int)} function
     */
    Folder getFolderCopy(int folderId);

    Folder getDefaultFolder();

    User getUser(int profileId);

    /*
     SAVE THINGS INTO PERSISTENCE PROVIDER
     */

    void addAnalysisToStudy(int studyId, Analysis analysis, boolean createNewStudy, boolean isManual);

    void saveAnalysis(Analysis analysis);

    void saveAuth(AuthenticationResponse auth);

    void saveDevice(Device device);

    void saveItem(RealmObject realmObject);

    void saveStudy(Folder folder);

    void saveUser(User user);

    void setAnalysisNote(Analysis analysis, String note);

    void setStudyTitle(Folder folder, String title);

    /*
     GET LISTS OF THINGS FROM PERSISTENCE PROVIDER
     */

    User getUser();

    /**
     * If a user already exists in the database, the observer is attached as a
     * listener for any changes to it.
     *
     * @return the user found, or null
     */
    User getUser(int profileId, PersistenceProviderObserver<User> observer);

    /**
     * The given folder id and the default folder are both left out. Results are sorted by
     * updatedAt.
     */
    List<Folder> getAllStudiesExcludeOne(int currentFodlerId, Sort sortOrder);

    /*
    RETURNS ALL STUDIES EXCLUDING THE ONE SPECIFIED
    */
    List<Folder> getAllOtherStudies(Folder current, Sort sort);

    /**
     * The observer may be null. In that case no listener is attached and the live list is just
     * returned.
     */
    List<User> getAllUsers(PersistenceProviderObserver<List<User>> observer);

    List<Folder> getSortedStudies(Sort sortOrder);

    /**
     * The default folder and folders with no analyses are left out.
     */
    List<Folder> getSortedStudiesWithoutCameraRoll(Sort sortOrder);

    List<Folder> getSortedStudiesWithoutCameraRoll(String field, Sort sortOrder);

    List<Folder> getStudiesWithCoordinates();

    List<Analysis> getAllAnalysesInStudy(int studyId);

    /**
     * Wipes auth, users, user content, genders, folders and analyses, then clears the key-value
     * preferences.
     */
    void clear();

    void saveAnalyses(List<Analysis> analyses);

    /**
     * Upserts the analyses and replaces the study's analysis list with them. The first analysis
     * supplies the study image. Does nothing when the study is missing.
     */
    void cacheInStudy(int studyId, List<Analysis> analyses);

    /**
     * Replaces the study's analysis list rather than appending to it.
     */
    void addAnalysisToStudy(int studyId, List<Analysis> analyses);

    /*
    SAVES FEATURE FLAGS AND REMOVES THE ONES THAT ARE NO LONGER ACTIVE
     */
    void saveFeatureFlags(List<FeatureFlag> featureFlags);
}
