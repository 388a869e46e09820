/*
 * Only two values; dialogs show the name.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;

/** Stand-in for the YouTube Android Player API's initialisation result. */
public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING;

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING;
    }

    public AlertDialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(name()).create();
    }
}
