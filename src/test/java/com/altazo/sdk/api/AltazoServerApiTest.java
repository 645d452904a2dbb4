/*
 * Drives real calls through the SDK against an AltazoStubServer that knows one app key and private
 * key, checking request signing and a two-file multipart upload. setUp starts the server. init
 * re-initializes the Altazo singleton with a given private key, the server's host and a fixed
 * device id, then takes the api from it; a test may call it again midway to switch keys. run
 * attaches all four outcome callbacks, keeps only the first result, and idles the main looper
 * until one arrives or 15 seconds pass. ok and refused then assert on that result's validity.
 */
package com.altazo.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.AssetResponse;
import com.altazo.stubserver.AltazoStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The SDK's own side of its calls that no job test reaches: the request signature and a multipart upload. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AltazoServerApiTest {
    /**
     * These must match the keys the stub server is built with, or signed calls are refused.
     */
    private static final String KEY = "test-app-key", SECRET = "test-private-key";
    private AltazoStubServer server;
    private ApiManager api;

    @Before
    public void setUp() throws Exception {
        server = new AltazoStubServer(KEY, SECRET, new HashMap<String, String>()).start();
        init(SECRET);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void init(String privateKey) {
        Bundle b = new Bundle();
        b.putString(Altazo.APP_KEY_PROD, KEY);
        b.putString(Altazo.PRIVATE_KEY_PROD, privateKey);
        b.putString(Altazo.HOST_TEST, server.host());
        b.putString(Altazo.DEVICE_ID, "device-1");
        // initialize must return true; api is read after it so calls go out with the newly set
        // keys.
        assertTrue(Altazo.getInstance().initialize(RuntimeEnvironment.getApplication(), b));
        api = Altazo.getInstance().api();
    }

    private static Map<String, Object> p(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Executes the call and returns what its callbacks gave: the response, "null" or the exception. */
    private Object run(AltazoApiCall<?> call) throws InterruptedException {
        AtomicReference<Object> got = new AtomicReference<>();
        // compareAndSet from null keeps only the first outcome. ifNull stores the string "null",
        // so the wait loop below still sees a non-null value.
        call.ifValid(r -> got.compareAndSet(null, r)).ifInvalid(r -> got.compareAndSet(null, r))
                .ifNull(() -> got.compareAndSet(null, "null")).onException(e -> got.compareAndSet(null, e)).execute();
        // If nothing arrives within 15 seconds, run returns null, which ok and refused both report
        // as a failure.
        for (long end = System.currentTimeMillis() + 15000; got.get() == null && System.currentTimeMillis() < end; Thread.sleep(5))
            shadowOf(Looper.getMainLooper()).idle();
        return got.get();
    }

    @SuppressWarnings("unchecked")
    private <T extends AltazoResponse> T ok(AltazoApiCall<T> call) throws InterruptedException {
        Object r = run(call);
        // The failure message shows the server's reason for an invalid response, or the raw
        // outcome, such as "null" or the exception.
        assertTrue("not valid: " + (r instanceof AltazoResponse ? ((AltazoResponse) r).getMessage() : r), r instanceof AltazoResponse && ((AltazoResponse) r).isValid());
        return (T) r;
    }

    private String refused(AltazoApiCall<?> call) throws InterruptedException {
        Object r = run(call);
        assertTrue("not refused: " + r, r instanceof AltazoResponse && !((AltazoResponse) r).isValid());
        // Returns the refusal message for the caller to compare.
        return ((AltazoResponse) r).getMessage();
    }

    private File file(String ext, String content) throws Exception {
        // The temp file is removed when the JVM exits. Its extension is part of the name, and the
        // upload test expects the mp4 one to be reported as VIDEO.
        File f = File.createTempFile("media", "." + ext);
        f.deleteOnExit();
        Files.write(f.toPath(), content.getBytes("UTF-8"));
        return f;
    }

    private static String fetch(String url) throws Exception {
        // Reads the whole body at a URL the server returned, so the stored bytes can be compared
        // with what was uploaded.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    @Test
    public void assetUpload() throws Exception {
        // An upload needs an owning account, so one is created first and its id is passed as
        // accountId.
        long ann = ok(api.accountApi().createAccount(p("username", "ann@test.example", "password", "pw"))).getAccountId();
        AssetResponse asset = ok(api.assetApi().addMedia(p("accountId", ann, "mediaFilePath", file("jpg", "JPEG-BYTES").getPath(),
                "attachedMediaFilePath", file("mp4", "MP4-BYTES").getPath())));
        // The main file and the attached one come back at separate URLs with their exact contents.
        assertEquals("JPEG-BYTES", fetch(asset.getFullURL()));
        assertEquals("VIDEO", asset.getAttachedMediaType());
        assertEquals("MP4-BYTES", fetch(asset.getAttachedAssetURL()));
    }

    @Test
    public void wrongSignatureIsRefused() throws Exception {
        // Re-initializing with another private key makes the server answer with an invalid
        // response whose message is "Invalid signature", not with an exception.
        init("not-the-secret");
        assertEquals("Invalid signature", refused(api.accountApi().createAccount(p("username", "eve@test.example", "password", "x"))));
        // With the matching key restored, the same request is accepted and returns an account id.
        init(SECRET);
        assertNotNull(ok(api.accountApi().createAccount(p("username", "eve@test.example", "password", "x"))).getAccountId());
    }
}
