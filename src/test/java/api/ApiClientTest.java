/*
 * Tests ApiClient.request against an HTTP server started on a free loopback port before each test
 * and stopped after it. One route records the method and body it received and answers 200 with a
 * JSON array; the other answers 500. call sends page=2 to an endpoint and polls for up to about
 * five seconds, idling the main looper, until a callback fills the outcome, the text and the
 * endpoint.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiClientTest {
    private HttpServer server;
    private String base;
    /**
     * Written on the server's handler thread and read by the test thread, so an AtomicReference
     * carries the value between them.
     */
    private final AtomicReference<String> received = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/echo", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Recorded as the method, a space and the body, for exact comparison.
            received.set(exchange.getRequestMethod() + " " + body);
            byte[] out = "[{\"ok\":1}]".getBytes(StandardCharsets.UTF_8);
            // The exact length is sent, so the client reads the body to its end.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.createContext("/api/broken", exchange -> {
            byte[] out = "down".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // Built from the port actually bound, with a trailing slash so an endpoint can be
        // appended.
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        // Stops at once, with no wait for open exchanges.
        server.stop(0);
    }

    private String[] call(String endpoint) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // Slot 0 holds the outcome, slot 1 the response or error message, slot 2 the endpoint the
        // callback reported.
        final String[] result = new String[3];
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "2");
        ApiClient.getInstance().request(context, 1, base, endpoint, params, new ApiClient.ApiCallback() {
            @Override
            public void onSuccess(String response, String ep) {
                result[0] = "success";
                result[1] = response;
                result[2] = ep;
            }

            @Override
            public void onError(String message, String ep) {
                result[0] = "error";
                result[1] = message;
                result[2] = ep;
            }
        });
        // Up to 500 rounds of 10 ms; idling runs callbacks posted to the main looper, and if none
        // comes, result[0] stays null.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void postsFormParamsToBasePlusEndpoint() throws Exception {
        String[] result = call("api/echo");
        assertEquals("success", result[0]);
        assertEquals("[{\"ok\":1}]", result[1]);
        assertEquals("api/echo", result[2]);
        // Checks the exact form encoding, trailing ampersand included, and that the request was a
        // POST.
        assertEquals("POST page=2&", received.get());
    }

    @Test
    public void serverErrorGoesToOnError() throws Exception {
        String[] result = call("api/broken");
        assertEquals("error", result[0]);
        // The message is also the failure text, so a wrong message shows in the report.
        assertTrue(result[1], result[1].contains("500"));
        assertEquals("api/broken", result[2]);
    }
}
