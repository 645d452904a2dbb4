package com.altazo.support.common.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Builds and starts an Intent for an activity class, from an activity or from a fragment:
 * IntentHelp.build(this, DetailActivity.class).addExtras(extras).startActivity(). Started from a
 * fragment, startActivityForResult delivers the result to that fragment's onActivityResult.
 */
public class IntentHelp {

    public static Builder build(Activity activity, Class<?> activityClass) {
        return new Builder(activity, null, new Intent(activity, activityClass));
    }

    public static Builder build(Fragment fragment, Class<?> activityClass) {
        return new Builder(fragment.getActivity(), fragment, new Intent(fragment.getActivity(), activityClass));
    }

    public static class Builder {
        private final Activity activity;
        private final Fragment fragment;
        private final Intent intent;
        private boolean finish = false;

        private Builder(Activity activity, Fragment fragment, Intent intent) {
            this.activity = activity;
            this.fragment = fragment;
            this.intent = intent;
        }

        public Builder addExtras(Bundle extras) {
            intent.putExtras(extras);
            return this;
        }

        /**
         * Finishes the calling activity once the new one is started.
         */
        public Builder setFinish(boolean finish) {
            this.finish = finish;
            return this;
        }

        /**
         * Brings an existing instance to the front, closing the activities above it.
         */
        public Builder setClearToFront() {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            return this;
        }

        public Builder setStartNewTask() {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return this;
        }

        /**
         * Clears the task the new activity starts in; goes with setStartNewTask.
         */
        public Builder setClearOldTask() {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            return this;
        }

        public void startActivity() {
            if (fragment != null) {
                fragment.startActivity(intent);
            } else {
                activity.startActivity(intent);
            }
            finishIfSet();
        }

        /**
         * From a fragment the request code must fit in 16 bits, as the support library requires.
         */
        public void startActivityForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
            finishIfSet();
        }

        private void finishIfSet() {
            if (finish) {
                activity.finish();
            }
        }
    }
}
