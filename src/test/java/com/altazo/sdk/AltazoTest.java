/*
 * Checks how Altazo.initialize treats production and test keys read from a Bundle, using
 * Robolectric's application context.
 */
package com.altazo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AltazoTest {

    /**
     * Arguments come as key, value pairs; an odd count would read past the end of the array.
     */
    private static boolean init(String... keyValues) {
        Bundle b = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) b.putString(keyValues[i], keyValues[i + 1]);
        return Altazo.getInstance().initialize(RuntimeEnvironment.getApplication(), b);
    }

    @Test
    public void productionKeysAreRequired() {
        // Each case lacks one production key, the app key first and the private key second, and
        // each must fail; a null bundle fails too.
        assertFalse(init(Altazo.APP_KEY_TEST, "t", Altazo.PRIVATE_KEY_TEST, "pt", Altazo.PRIVATE_KEY_PROD, "pp"));
        assertFalse(Altazo.getInstance().isInitialized());
        assertFalse(init(Altazo.APP_KEY_PROD, "p", Altazo.APP_KEY_TEST, "t"));
        assertFalse(Altazo.getInstance().initialize(RuntimeEnvironment.getApplication(), null));
    }

    @Test
    public void testKeyFallsBackToProductionKey() {
        Altazo altazo = Altazo.getInstance();
        // Selects test keys on the shared singleton, which keeps this setting between tests.
        altazo.setUsingProd(false);
        assertTrue(init(Altazo.APP_KEY_PROD, "p", Altazo.PRIVATE_KEY_PROD, "pp"));
        assertEquals("p", altazo.getAppKey());

        // Once a test app key is present it wins in test mode, while switching to production
        // returns "p" again.
        assertTrue(init(Altazo.APP_KEY_PROD, "p", Altazo.PRIVATE_KEY_PROD, "pp", Altazo.APP_KEY_TEST, "t"));
        assertEquals("t", altazo.getAppKey());
        altazo.setUsingProd(true);
        assertEquals("p", altazo.getAppKey());
        altazo.setUsingProd(false);
    }
}
