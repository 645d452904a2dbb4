package com.talmevik.luv4wrd.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.altazo.sdk.services.LocationService;
import com.talmevik.luv4wrd.app.activities.MainActivity;
import com.talmevik.luv4wrd.app.activities.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign up and sign in with an e-mail and a password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends ServerTest {

    private RegisterActivity open(String email, String password) {
        // The location is set before the activity is built, so it is already in place during
        // setup.
        LocationService.setDefaultLocation(45.52, -122.68);
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.editText_email)).setText(email);
        ((EditText) activity.findViewById(R.id.editText_password)).setText(password);
        return activity;
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyCall() throws Exception {
        RegisterActivity activity = open("cy@example.com", "");
        // Settling first lets the requests from setup finish before the count is taken, so they do
        // not appear in the comparison.
        settle();
        long requests = server.requests();
        activity.findViewById(R.id.button_signIn).performClick();
        settle();
        // An unchanged request count shows that the empty password stopped the sign-in before any
        // call.
        assertEquals(requests, server.requests());
        assertEquals(activity.getString(R.string.error_field_required), ((EditText) activity.findViewById(R.id.editText_password)).getError().toString());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void signUpOpensMain() throws InterruptedException {
        RegisterActivity activity = open("di@example.com", "secret2");
        activity.findViewById(R.id.button_signUp).performClick();
        assertEquals(MainActivity.class.getName(), AppStartTest.afterSignIn(activity).getComponent().getClassName());
        // The display name is expected to be the part of the e-mail before the @, "di" here.
        assertEquals("di", com.altazo.support.common.help.AppHelp.loggedInUser().getProfileInfo().getDisplay());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws InterruptedException {
        // The account exists first, so the sign-in fails on the password alone, and the toast
        // shows the server's message.
        AppStartTest.signUp("ed@example.com");
        RegisterActivity activity = open("ed@example.com", "wrong");
        activity.findViewById(R.id.button_signIn).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Password is incorrect", ShadowToast.getTextOfLatestToast());
        // After the refused sign-in no activity has been started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
