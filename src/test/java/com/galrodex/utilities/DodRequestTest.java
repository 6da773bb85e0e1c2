/*
 * Checks DodRequest.request against a real HTTP server on the loopback interface. Each test starts
 * the server with a fixed status and body, sends two form fields through post, and then waits on
 * futures for both the callback's outcome and what the server received. The handler fills the
 * shared received future with the method and raw body, so a test can compare the exact encoded
 * form. Every test must call startServer first, or tearDown's server.stop meets a null server.
 */
package com.galrodex.utilities;

import static org.junit.Assert.assertEquals;

import android.util.Pair;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Robolectric supplies a working android.util.Pair, which the plain android.jar cannot run on the
 * JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class DodRequestTest {
    /**
     * Only the first complete call sets the value, so a second request to the server would not
     * change it.
     */
    private final CompletableFuture<String> received = new CompletableFuture<>();
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** A loopback server that takes one form and answers with the given status and body. */
    private String startServer(int status, String body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The request body is read in full before the response is sent, so received holds the
            // whole form.
            try (InputStream in = exchange.getRequestBody()) {
                received.complete(exchange.getRequestMethod() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // An empty body would pass length 0, which HttpServer takes as chunked rather than as
            // no body; both tests send non-empty bodies.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The "/" context matches by prefix, so the "/msg" path still reaches the handler.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/msg";
    }

    private static CompletableFuture<String> post(String url) {
        CompletableFuture<String> result = new CompletableFuture<>();
        DodRequest.request(url, List.of(new Pair<>("eventCode", "Game Start"), new Pair<>("channel_code", "1100_0")), 5,
                new RequestCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        result.complete("success " + response);
                    }

                    @Override
                    public void onFail(Object response) {
                        result.complete("fail " + response);
                    }
                });
        return result;
    }

    @Test
    public void postsTheFormAndGivesTheBodyOnSuccess() throws Exception {
        String url = startServer(200, "ok");

        // The timeouts make a callback that never fires fail the test instead of hanging it.
        assertEquals("success ok", post(url).get(10, TimeUnit.SECONDS));
        // Form encoding turns "Game Start" into "Game+Start" and keeps the pairs in list order,
        // joined by "&".
        assertEquals("POST eventCode=Game+Start&channel_code=1100_0", received.get(10, TimeUnit.SECONDS));
    }

    @Test
    public void failsOnAnErrorStatus() throws Exception {
        String url = startServer(500, "broken");

        // The expected text is the status code 500, not the body "broken".
        assertEquals("fail 500", post(url).get(10, TimeUnit.SECONDS));
    }
}
