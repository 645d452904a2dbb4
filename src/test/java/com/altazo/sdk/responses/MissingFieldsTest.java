package com.altazo.sdk.responses;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MissingFieldsTest {

    /** A reply without the blocked flag reads as not blocked, as every other missing flag reads false. */
    @Test
    public void missingBlockedFlagReadsFalse() {
        assertFalse(new Gson().fromJson("{\"isFollowing\":true}", ConnectionResponse.class).isBlocked());
        assertFalse(new Gson().fromJson("{\"isFollowing\":true}", ProfileResponse.class).isBlocked());
    }
}
