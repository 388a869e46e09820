package com.facebook;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Facebook SDK's ProfileTracker: told by Profile.setCurrentProfile while tracking. */
public abstract class ProfileTracker {
    /**
     * Replaces the SDK's local broadcasts: Profile.setCurrentProfile notifies the trackers copied
     * from this list.
     */
    static final List<ProfileTracker> TRACKERS = new ArrayList<ProfileTracker>();

    private boolean tracking;

    public ProfileTracker() {
        startTracking();
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void startTracking() {
        if (!tracking) {
            tracking = true;
            TRACKERS.add(this);
        }
    }

    public void stopTracking() {
        if (tracking) {
            tracking = false;
            TRACKERS.remove(this);
        }
    }

    public boolean isTracking() {
        return tracking;
    }
}
