/*
 * Tests ApiClient against an in-process HTTP server on a free local port. Before each test the
 * server's address becomes the client's base URL, and it is cleared afterwards. The server counts
 * every request, records its path and query, and replies with whatever JSON the test put in
 * answer. A Recorder logs the order of the callbacks, and await sleeps and idles the main looper
 * in turns until success or error has been logged.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.model.Category;
import app.model.VideoSource;
import app.model.WebPageLookup;

/** ApiClient against a tiny local server: answers, failure answers and an unreachable server. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private HttpServer server;
    private String answer;
    private String lastQuery;
    private int requests;

    /** Records the hooks in the order they are called. */
    private static class Recorder<T> implements ApiCallback<T> {
        /**
         * Start and finish are logged with a trailing space, so a full run reads "start finish
         * success" or "start finish error".
         */
        final StringBuilder calls = new StringBuilder();
        T data;
        int code;
        String message;

        @Override public void onStart() { calls.append("start "); }
        @Override public void onFinish() { calls.append("finish "); }
        @Override public void onSuccess(String message, T data) { calls.append("success"); this.data = data; }
        @Override public void onError(String message, int code, String url) {
            calls.append("error");
            this.message = message;
            this.code = code;
        }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests++;
            lastQuery = exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery();
            // Answers are written with single quotes for readability and turned into double quotes
            // here, so a JSON string in an answer can't contain an apostrophe.
            byte[] body = answer.replace('\'', '"').getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
    }

    private static void await(Recorder<?> recorder) throws InterruptedException {
        // Gives up after 250 rounds of 20 ms, about five seconds, without failing. The assertions
        // that follow then show what went wrong.
        for (int i = 0; i < 250 && !recorder.calls.toString().matches(".*(success|error)"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void newsCategoriesArriveFromTheServer() throws Exception {
        answer = "{'Response':1,'Msg':'ok','Data':[{'Id':2,'Name':'Politics'},{'Id':3,'Name':'Sport'}]}";
        Recorder<ArrayList<Category>> recorder = new Recorder<>();
        ApiClient.getInstance().fetchNewsCategories(recorder);
        await(recorder);
        assertEquals("start finish success", recorder.calls.toString());
        // Index 1 is the second entry in the answer's Data array.
        assertEquals("Sport", recorder.data.get(1).getName());
        assertTrue(lastQuery, lastQuery.startsWith("/GetNewsCategories.aspx"));
    }

    @Test
    public void failureAnswerReachesOnErrorWithItsCodeAndMessage() throws Exception {
        answer = "{'Response':-1,'Msg':'Please sign in','Data':null}";
        Recorder<ArrayList<VideoSource>> recorder = new Recorder<>();
        // The login call must put the email and password into the query string, which is checked
        // below.
        ApiClient.getInstance().loginUser("reader@example.org", "secret", recorder);
        await(recorder);
        assertEquals("start finish error", recorder.calls.toString());
        assertEquals(-1, recorder.code);
        assertEquals("Please sign in", recorder.message);
        assertTrue(lastQuery, lastQuery.startsWith("/GetVideoKey.aspx")
                && lastQuery.contains("email=reader@example.org") && lastQuery.contains("password=secret"));
    }

    @Test
    public void unreachableServerReachesOnError() throws Exception {
        // With the server stopped, the connection fails. The client must report this as an error
        // with code 0 and no data.
        server.stop(0);
        Recorder<ArrayList<Category>> recorder = new Recorder<>();
        ApiClient.getInstance().fetchNewsCategories(recorder);
        await(recorder);
        assertEquals("start finish error", recorder.calls.toString());
        assertEquals(0, recorder.code);
        assertNull(recorder.data);
    }

    @Test
    public void webPagesAreAskedOnceThenKept() throws Exception {
        answer = "{'Response':1,'Msg':'ok','Data':[{'WebViewsPages':[{'Title':'subscribe','Link':'http://127.0.0.1/s'}]}]}";
        Recorder<WebPageLookup> first = new Recorder<>();
        ApiClient.getInstance().loadWebPageLookup(false, first);
        await(first);
        Recorder<WebPageLookup> second = new Recorder<>();
        // There is no await here: the second call must answer from the kept lookup before it
        // returns, so the server sees only one request in all.
        ApiClient.getInstance().loadWebPageLookup(false, second);
        assertEquals("http://127.0.0.1/s", second.data.getSubscribePageLink());
        assertEquals(1, requests);
    }
}
