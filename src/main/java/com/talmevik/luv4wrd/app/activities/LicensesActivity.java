/*
 * Shows the licenses layout with web addresses in the about text made clickable and with the up
 * button on. It finishes when back is pressed and logs an analytics event carrying the logged-in
 * account id.
 */
package com.talmevik.luv4wrd.app.activities;

import android.os.Bundle;
import android.text.util.Linkify;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talmevik.luv4wrd.app.R;
import com.altazo.support.common.app.SupportAppActivity;
import com.altazo.support.common.help.AppHelp;

public class LicensesActivity extends SupportAppActivity {

    @InjectView(R.id.textView_about)
    TextView textView_about;

    public LicensesActivity() {
        TAG = LicensesActivity.class.getSimpleName();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the inherited setup sees the up-button flags.
        homeUpEnabled = true;
        homeUpVisible = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licenses);
        ButterKnife.inject(this);
        // Must follow injection, since textView_about is null until ButterKnife binds it.
        Linkify.addLinks(textView_about, Linkify.WEB_URLS);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Placed in onStart, so the event is logged every time the screen becomes visible, not
        // only on creation.
        AppHelp.analytic(R.string.anal_licenses_viewed, AppHelp.loggedInUserAccountId());
    }
}
