package session;

/**
 * The session source of the graph (AppModule.provideSessionManager), built over the ApiService.
 * Nothing in the app calls into it yet.
 */
public interface SessionManager {
}
