/*
 * Waits for the Facebook profile to change, then passes the new profile and the stored id to the
 * activity's facebookLogin and stops the tracker held in the activity's profileTracker field.
 */
package com.quick.kannadnews;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

class ProfileChangeListener extends ProfileTracker {
    final FacebookLoginCallback parent;
    final String id;
    ProfileChangeListener(final FacebookLoginCallback parent, final String id){
        super();
        this.parent = parent;
        this.id = id;
    }

    @Override
    protected void onCurrentProfileChanged(Profile oldProfile, Profile newProfile) {
        parent.activity.facebookLogin(newProfile, this.id);
        parent.activity.profileTracker.stopTracking();
    }
}
