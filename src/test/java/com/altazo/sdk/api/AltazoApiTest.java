/*
 * Exercises AltazoApi's per-method parameter registry directly. setUp initializes the singleton
 * with production keys, builds a fresh AltazoApi on it and registers six parameters under method
 * "m", with only id required. The valid helper wraps key/value pairs in a mutable map and runs
 * validateMethod on it. The tests show that validateMethod both checks the map and rewrites it in
 * place: comma text becomes a list, and an absent app key, version or location is filled in from
 * the Altazo instance and LocationService.
 */
package com.altazo.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.location.Location;
import android.os.Bundle;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.data.AppVersion;
import com.altazo.sdk.services.LocationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AltazoApiTest {

    private Altazo altazo;
    private AltazoApi api;

    @Before
    public void setUp() {
        altazo = Altazo.getInstance();
        Bundle b = new Bundle();
        b.putString(Altazo.APP_KEY_PROD, "app-key");
        b.putString(Altazo.PRIVATE_KEY_PROD, "secret");
        assertTrue(altazo.initialize(RuntimeEnvironment.getApplication(), b));
        api = new AltazoApi(altazo);
        // A new AltazoApi has no entry for "m", so every rule checked below comes from the
        // registrations that follow.
        assertFalse(api.containsKey("m"));
        // The arguments read as method, required flag, name, element type, and whether the value
        // is a list of that type, as the tests below bear out.
        api.addParam("m", true, "id", Long.class, false);
        api.addParam("m", false, "ids", Long.class, true);
        api.addParam("m", false, "tags", String.class, true);
        api.addParam("m", false, "appKey", String.class, false);
        api.addParam("m", false, "appVersion", AppVersion.class, false);
        api.addParam("m", false, "location", Location.class, false);
    }

    private boolean valid(Object... keyValues) {
        return api.validateMethod(altazo, "m", params(keyValues));
    }

    private static Map<String, Object> params(Object... keyValues) {
        Map<String, Object> params = new HashMap<>();
        // Pairs are read two at a time, so an odd count would throw on the missing value.
        for (int i = 0; i < keyValues.length; i += 2) params.put((String) keyValues[i], keyValues[i + 1]);
        return params;
    }

    @Test
    public void requiredParamMustBePresentAndNotNull() {
        assertTrue(valid("id", 1L));
        // The required check fails both when id is absent and when it is present but null.
        assertFalse(valid("ids", Arrays.asList(1L)));
        assertFalse(valid("id", null));
        // a method never registered is not checked
        assertTrue(api.validateMethod(altazo, "unknown", params()));
    }

    @Test
    public void typesMustMatchExactly() {
        // An Integer is refused for a Long parameter; no widening is done.
        assertFalse(valid("id", 1));
        assertFalse(valid("id", Arrays.asList(1L)));
        assertTrue(valid("id", 1L, "ids", Arrays.asList(2L, 3L)));
        // List elements are type-checked too, and an empty list is refused.
        assertFalse(valid("id", 1L, "ids", Arrays.asList(2)));
        assertFalse(valid("id", 1L, "ids", Collections.emptyList()));
    }

    @Test
    public void commaTextBecomesAList() {
        Map<String, Object> params = params("id", 1L, "tags", "a,b");
        assertTrue(api.validateMethod(altazo, "m", params));
        // validateMethod put the split list into the caller's own map in place of the String, so
        // the change is seen through params.
        assertEquals(Arrays.asList("a", "b"), params.get("tags"));
    }

    @Test
    public void absentAppKeyVersionAndLocationAreFilledIn() {
        Location here = new Location("gps");
        // The override makes LocationService hand back this exact object, checked by identity
        // below; the finally block clears it so other tests see no override.
        LocationService.setOverrideLocation(here);
        try {
            Map<String, Object> params = params("id", 1L);
            assertTrue(api.validateMethod(altazo, "m", params));
            assertEquals("app-key", params.get("appKey"));
            assertSame(altazo.getAppVersion(), params.get("appVersion"));
            assertSame(here, params.get("location"));
        } finally {
            LocationService.setOverrideLocation((Location) null);
        }
    }
}
