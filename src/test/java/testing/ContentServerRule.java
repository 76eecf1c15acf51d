/*
 * Runs a ContentServer through each test: before() starts it with start(0) and, unless the rule
 * came from serverOnly(), sets ApiClient.BASE_URL_PROPERTY to its base URL. after() waits for the
 * server to fall quiet, then clears the property and stops the server. The pass-through methods
 * reach the server started by the latest before().
 */
package testing;

import org.junit.rules.ExternalResource;

import api.ApiClient;
import standin.ContentServer;

/** The content stand-in on a free port for each test, with the app's API pointed at it (ApiClient.BASE_URL_PROPERTY). */
public class ContentServerRule extends ExternalResource {
    private final boolean pointApi;
    /**
     * Null until before() runs, so baseUrl(), requests() and setSubscribed() throw
     * NullPointerException if called earlier.
     */
    private ContentServer server;

    public ContentServerRule() {
        this(true);
    }

    private ContentServerRule(boolean pointApi) {
        this.pointApi = pointApi;
    }

    /** Only starts and stops the stand-in: the app's API keeps its own address. */
    public static ContentServerRule serverOnly() {
        return new ContentServerRule(false);
    }

    @Override
    protected void before() {
        server = ContentServer.start(0);
        if (pointApi) System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
    }

    @Override
    protected void after() {
        // an answer still on its way would reach the main looper in the next test, before its app is set up;
        // posted now, it goes with this test's looper
        long end = System.currentTimeMillis() + 5_000;
        // Polls every 20 ms until the server's quietMillis() is at least 150 or 5 s have passed
        // since after() began, whichever comes first.
        while (server.quietMillis() < 150 && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller and ends the wait early; the
                // property is still cleared and the server still stopped.
                Thread.currentThread().interrupt();
                break;
            }
        }
        if (pointApi) System.clearProperty(ApiClient.BASE_URL_PROPERTY);
        server.stop();
    }

    public String baseUrl() {
        return server.baseUrl();
    }

    public int requests(String path) {
        return server.requests(path);
    }

    public void setSubscribed(String email, boolean isSubscribed) {
        server.setSubscribed(email, isSubscribed);
    }
}
