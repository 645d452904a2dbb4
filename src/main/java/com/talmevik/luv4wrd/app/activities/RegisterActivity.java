/*
 * Reads an e-mail and a password and either creates a member account and then signs in with it, or
 * signs in directly; a successful sign-in hands the returned profile to
 * TutorialFragment.onSignedIn. Each request turns on the progress spinner, and either the success
 * path of signIn or the Failure callbacks turn it off, the latter toasting the reason and logging
 * an analytic tag where one applies.
 */
package com.talmevik.luv4wrd.app.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.AccountType;
import com.altazo.sdk.enums.ProfileFilters;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IAltazoCBIsInvalid;
import com.altazo.sdk.interfaces.IAltazoCBIsNull;
import com.altazo.sdk.interfaces.IAltazoCBIsValid;
import com.altazo.sdk.interfaces.IAltazoCBOnException;
import com.altazo.sdk.responses.AccountLoginResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.sdk.services.LocationService;
import com.altazo.support.common.app.SupportAppActivity;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.ToastHelp;
import com.altazo.support.common.help.WidgetHelp;
import com.talmevik.luv4wrd.app.R;
import com.talmevik.luv4wrd.app.fragments.TutorialFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign up or sign in with an e-mail and a password, then the same steps as every sign-in
 * ({@link TutorialFragment#onSignedIn}).
 */
public class RegisterActivity extends SupportAppActivity implements View.OnClickListener {
    private EditText editText_email, editText_password;

    public RegisterActivity() {
        TAG = RegisterActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        editText_email = (EditText) findViewById(R.id.editText_email);
        editText_password = (EditText) findViewById(R.id.editText_password);
        findViewById(R.id.button_signIn).setOnClickListener(this);
        findViewById(R.id.button_signUp).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String email = WidgetHelp.getString(editText_email), password = WidgetHelp.getString(editText_password);
        // Email is checked first, so with both fields empty only the email field gets the error
        // and focus; nothing is sent until both are filled.
        EditText empty = TextUtils.isEmpty(email) ? editText_email : TextUtils.isEmpty(password) ? editText_password : null;
        if (empty != null) {
            empty.setError(getString(R.string.error_field_required));
            empty.requestFocus();
        } else if (view.getId() == R.id.button_signUp) {
            signUp(email, password);
        } else {
            signIn(email, password);
        }
    }

    private void signUp(final String email, final String password) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The text before the first "@" becomes the account name; an entry with no "@" is used
        // whole.
        params.put("name", email.split("@")[0]);
        params.put("username", email);
        params.put("password", password);
        params.put("responseType", "AccountResponse");
        params.put("role", AccountType.MEMBER);
        // The spinner stays on through a successful sign-up, since isValid goes straight to
        // signIn, which turns it on again and clears it on its own outcome.
        setIndeterminateProgressVisibility(true, null);
        Altazo.getInstance().api().accountApi().createAccount(params)
                .ifValid(new IAltazoCBIsValid<AccountLoginResponse>() {
                    @Override
                    public void isValid(AccountLoginResponse response) {
                        signIn(email, password);
                    }
                })
                .ifInvalid(new Failure(R.string.anal_sign_up_failed_emailexists))
                .ifNull(new Failure(0)).onException(new Failure(0)).execute();
    }

    private void signIn(String email, String password) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("username", email);
        params.put("password", password);
        params.put("location", LocationService.getLastLocation());
        params.put("appKey", Altazo.getInstance().getAppKey());
        // Asks for the profile in the reply, which the ProfileResponse cast in isValid relies on.
        params.put("returnProfile", true);
        params.put("responseFilters", ProfileFilters.getAllValues());
        setIndeterminateProgressVisibility(true, null);
        Altazo.getInstance().api().accountApi().getAccount(params)
                .ifValid(new IAltazoCBIsValid<AltazoResponse>() {
                    @Override
                    public void isValid(AltazoResponse response) {
                        ProfileResponse profile = (ProfileResponse) response;
                        AppHelp.analytic(R.string.anal_sign_in_success, profile.getProfileInfo().getAccountId());
                        // The spinner is cleared before the shared sign-in steps take over.
                        setIndeterminateProgressVisibility(false, null);
                        TutorialFragment.onSignedIn(RegisterActivity.this, profile);
                    }
                })
                .ifInvalid(new Failure(0)).ifNull(new Failure(0)).onException(new Failure(0)).execute();
    }

    /**
     * Shows why a call failed (the server's message if any) and logs the analytic tag given, or
     * for a failed sign-in the one its message points to.
     */
    private class Failure implements IAltazoCBIsInvalid, IAltazoCBIsNull, IAltazoCBOnException {
        /**
         * Zero means no fixed tag: isInvalid then picks one from the server message.
         */
        private final int analytic;

        Failure(int analytic) {
            this.analytic = analytic;
        }

        @Override
        public void isInvalid(AltazoResponse response) {
            String message = response.getMessage();
            // A non-zero fixed tag always wins. With 0, a message containing "Password is
            // incorrect" logs the incorrect-password tag, the no-active-account text logs the
            // incorrect-email tag, and any other message logs nothing.
            int tag = analytic != 0 ? analytic
                    : message.contains("An active account with that email cannot be found") ? R.string.anal_sign_in_failed_incorrectemail
                    : message.contains("Password is incorrect") ? R.string.anal_sign_in_failed_incorrectpass : 0;
            if (tag != 0) {
                // Failure analytics carry no account id, unlike the success event.
                AppHelp.analytic(tag, null);
            }
            failed(message);
        }

        @Override
        public void isNull() {
            // A null result has no message, so a generic refresh hint is shown instead.
            failed(getString(R.string.unknown_error_please_refresh));
        }

        @Override
        public void onException(AltazoException e) {
            failed(e.getMessage());
        }

        private void failed(String message) {
            // Every failure path ends here, so the spinner is always cleared before the toast.
            setIndeterminateProgressVisibility(false, null);
            ToastHelp.textLong(message);
        }
    }
}
