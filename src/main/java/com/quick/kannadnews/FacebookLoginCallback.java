package com.quick.kannadnews;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginResult;
import com.quick.kannadnews.utils.AndyUtils;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final LoginActivity activity;

    FacebookLoginCallback(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        String id = loginResult.getAccessToken().getUserId();
        Profile profile = Profile.getCurrentProfile();
        // The profile may arrive after the login result, or still be the previous user's; the
        // tracker then signs in with the new one.
        if (profile == null || !id.equals(profile.getId())) {
            activity.profileTracker = new ProfileChangeListener(this, id);
        } else {
            activity.facebookLogin(profile, id);
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
        AndyUtils.showToast("Problem in facebook login.\n Please try after some time.", activity);
    }
}
