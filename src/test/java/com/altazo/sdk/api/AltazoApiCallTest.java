/*
 * Runs the category lookup call end to end against a JDK HttpServer bound to a free loopback port,
 * and records what reaches the main thread. setUp starts the server and points the SDK's test host
 * at it before initialize. getCategory chains a progress listener and every outcome callback onto
 * one call, executes it, and pumps the Robolectric main looper until the expected number of events
 * has arrived. The server records the Application-Key header and body of category requests and
 * answers them with the per-test status and reply; any other path gets a fixed valid body.
 */
package com.altazo.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.interfaces.IAltazoProgressListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** getCategory against a local HTTP server, through AltazoApiCall, AltazoTask and AsyncTaskEx. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AltazoApiCallTest {

    private HttpServer server;
    /**
     * The server's handler thread writes to this list while the test thread reads it afterwards,
     * hence the synchronized wrapper. Each entry is the Application-Key header, a space, then the
     * request body.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Only callbacks that passed the main-thread check in onMain append here, and the test thread
     * itself idles that looper, so plain lists suffice.
     */
    private final List<String> events = new ArrayList<>();
    private final List<String> progress = new ArrayList<>();
    /**
     * Volatile because the handler thread reads them. status applies only to category requests,
     * and reply must be set by any test whose call reaches the category path.
     */
    private volatile int status = 200;
    private volatile String reply;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Only the category path is recorded and answered with the test's status and reply;
            // any other path gets 200 with a valid body.
            boolean category = ex.getRequestURI().getPath().equals("/api/3.12/category/get");
            if (category) requests.add(ex.getRequestHeaders().getFirst("Application-Key") + " " + body);
            byte[] out = (category ? reply : "{\"valid\":true}").getBytes(StandardCharsets.UTF_8);
            // The length is sent up front as the byte count, so the client reads exactly
            // out.length bytes.
            ex.sendResponseHeaders(category ? status : 200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        Bundle b = new Bundle();
        b.putString(Altazo.APP_KEY_PROD, "app-key");
        b.putString(Altazo.PRIVATE_KEY_PROD, "secret");
        b.putString(Altazo.HOST_TEST, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        // initialize must succeed here, because getCategory builds its call from this same
        // singleton.
        assertTrue(Altazo.getInstance().initialize(RuntimeEnvironment.getApplication(), b));
    }

    @After
    public void tearDown() {
        // Stopping with no delay frees the server at once; the next test binds a fresh one on a
        // new port.
        server.stop(0);
    }

    private void event(String name) {
        onMain(events, name);
    }

    /**
     * Fails the test if a callback runs on any thread but the main looper's, then records the
     * name.
     */
    private static void onMain(List<String> list, String name) {
        assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
        list.add(name);
    }

    /**
     * Returns the shared events list once it holds expected entries or ten seconds pass. The
     * caller compares the whole list, so a missing, extra or reordered callback shows up as a
     * mismatch.
     */
    private List<String> getCategory(Map<String, Object> params, int expected) throws InterruptedException {
        Altazo.getInstance().api().categoryApi().getCategory(params)
                .addProgressListener(new IAltazoProgressListener() {
                    @Override
                    public void onDownloadUpdate(float percent, long update, long soFar, long total) {
                        // The cast truncates percent to an int, so a finished transfer reads as
                        // 100%.
                        onMain(progress, "down " + (int) percent + "% " + soFar + "/" + total);
                    }

                    @Override
                    public void onUploadUpdate(float percent, long update, long soFar, long total) {
                        onMain(progress, "up " + (int) percent + "% " + soFar + "/" + total);
                    }
                })
                .ifValid(r -> event("valid"))
                .ifInvalid(r -> event("invalid " + r.getMessage()))
                .ifNull(() -> event("null"))
                .onException(e -> event("exception"))
                .onFinished(() -> event("finished"))
                .execute();
        // Callbacks reach the main looper, which Robolectric runs only when idled here; the short
        // sleep gives the request time to progress between idles.
        long end = System.currentTimeMillis() + 10000;
        while (events.size() < expected && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return events;
    }

    private static Map<String, Object> id(Object id) {
        Map<String, Object> params = new HashMap<>();
        params.put("categoryId", id);
        return params;
    }

    @Test
    public void validResponseReachesIfValid() throws Exception {
        reply = "{\"valid\":true,\"item\":{}}";
        assertEquals(List.of("valid", "finished"), getCategory(id(5L), 2));
        // Worked numbers: the sent body "categoryId=5" is 12 bytes, and the reply
        // {"valid":true,"item":{}} is 24, so each transfer reports all of its bytes at 100%.
        assertEquals(List.of("up 100% 12/12", "down 100% 24/24"), progress);
        // The header carries the configured app key, and the Long id goes out as a plain form
        // field.
        assertEquals(List.of("app-key categoryId=5"), requests);
    }

    @Test
    public void invalidResponseReachesIfInvalid() throws Exception {
        reply = "{\"valid\":false,\"message\":\"no such category\"}";
        assertEquals(List.of("invalid no such category", "finished"), getCategory(id(5L), 2));
    }

    @Test
    public void failedValidationGivesNullWithoutARequest() throws Exception {
        // An Integer id fails the SDK's parameter check, so the call ends in ifNull and finished
        // and never reaches the server.
        assertEquals(List.of("null", "finished"), getCategory(id(5), 2));
        assertEquals(List.of(), requests);
    }

    @Test
    public void serverErrorReachesOnExceptionThenNull() throws Exception {
        status = 500;
        reply = "{}";
        // A 500 status fires onException, then ifNull, then finished, so three events are awaited.
        assertEquals(List.of("exception", "null", "finished"), getCategory(id(5L), 3));
    }
}
