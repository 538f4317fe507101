package app.data.assessment;

/**
 * The app's settings kept in a DataStore (DataStoreRepository). It has no entries yet.
 */
public interface PreferencesRepository {
}
