/*
 * Goes straight to the main screen when the tutorial was seen and someone is signed in; otherwise
 * shows one pager page per tutorial image, with only the last page flagged for sign-in.
 */
package com.talmevik.luv4wrd.app.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.altazo.support.common.app.SupportAppActivity;
import com.altazo.support.common.app.SupportFragmentPagerAdapter;
import com.altazo.support.common.help.AppHelp;
import com.altazo.support.common.help.IntentHelp;
import com.altazo.support.common.view.SupportViewPager;
import com.talmevik.luv4wrd.app.App;
import com.talmevik.luv4wrd.app.R;
import com.talmevik.luv4wrd.app.fragments.TutorialFragment;

/**
 * The launcher: pages through the tutorial, whose last page signs in. A signed-in user who has
 * seen the tutorial goes straight to the main screen.
 */
public class TutorialActivity extends SupportAppActivity implements TutorialFragment.OnFragmentInteractionListener {
    /**
     * Page order follows this array, and its length sets the page count.
     */
    private static final int[] PAGES = {R.drawable.tutorial_page_1, R.drawable.tutorial_page_2, R.drawable.tutorial_page_3};

    public TutorialActivity() {
        TAG = TutorialActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (App.isTutorialViewed() && AppHelp.loggedIn()) {
            // setFinish(true) closes this screen on the way to MainActivity, and the return skips
            // building the pager for it.
            IntentHelp.build(this, MainActivity.class).setFinish(true).setClearToFront().startActivity();
            return;
        }
        setContentView(R.layout.activity_pager);
        SupportViewPager pager = (SupportViewPager) findViewById(R.id.pager);
        pager.setAdapter(new SupportFragmentPagerAdapter(getSupportFragmentManager(), pager, PAGES.length) {
            @Override
            public Fragment getItem(int position) {
                // With three pages, only position 2 gets true.
                return TutorialFragment.newInstance(PAGES[position], position == PAGES.length - 1);
            }
        });
    }
}
