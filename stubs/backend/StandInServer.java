// Stand-in for the app's backend: a loopback MockWebServer answering the app's endpoints from memory.
package backend;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;

import okhttp3.mockwebserver.MockWebServer;

public final class StandInServer {
    private final MockWebServer server = new MockWebServer();
    private final Backend backend = new Backend();

    public void start() {
        try {
            server.setDispatcher(backend);
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            backend.setBase(url());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void shutdown() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The JSON bodies of the events the app has posted to v5/events, oldest first. */
    public java.util.List<String> trackedEvents() {
        return backend.events();
    }

    /** Sets the oldest app version and Android release the server still supports. */
    public void setMinimumVersions(String app, String android) {
        backend.minAppVersion = app;
        backend.minOsVersion = android;
    }

    /** Gives a check an expert's feedback (its ER code and recommendation state); returns the feedback's id. */
    public int addFeedback(int analysisId, String message, String recommendationState) {
        return backend.addFeedback(analysisId, message, recommendationState);
    }

    /** The base URL, "http://127.0.0.1:PORT/". */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }
}
