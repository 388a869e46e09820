package com.facebook;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Facebook SDK's Profile: the signed-in user, with change notices to trackers. */
public class Profile {
    private static Profile currentProfile;

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The picture size is not passed on. */
    public Uri getProfilePictureUri(int width, int height) {
        return Uri.parse("http://img.example/profile/" + id + ".png");
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    /** Trackers tracking now are told on the main thread. */
    public static void setCurrentProfile(final Profile profile) {
        final Profile oldProfile = currentProfile;
        currentProfile = profile;
        final List<ProfileTracker> trackers = new ArrayList<ProfileTracker>(ProfileTracker.TRACKERS);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (ProfileTracker tracker : trackers) {
                    if (tracker.isTracking()) {
                        tracker.onCurrentProfileChanged(oldProfile, profile);
                    }
                }
            }
        });
    }
}
