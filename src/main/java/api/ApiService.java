package api;

/**
 * The session service of the graph (AppModule.provideRepository), backed by the signed-in auth and
 * the network API. Nothing in the app calls into it yet.
 */
public interface ApiService {
}
