package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginResult;

/**
 * Stand-in for the Facebook SDK's LoginButton: a click starts ACTION_LOGIN for REQUEST_CODE; the result
 * intent carries EXTRA_USER_ID, optional EXTRA_TOKEN and EXTRA_NAME.
 */
public class LoginButton extends Button {
    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    public static final int REQUEST_CODE = 64206;
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_NAME = "name";

    private String[] readPermissions = new String[0];

    public LoginButton(Context context) {
        super(context);
        setDefaultText();
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDefaultText();
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDefaultText();
    }

    private void setDefaultText() {
        if (TextUtils.isEmpty(getText())) {
            setText("Log in with Facebook");
        }
    }

    public void setReadPermissions(String... permissions) {
        readPermissions = permissions;
    }

    /**
     * Needs the manager from CallbackManager.Factory.create, since it is cast to Impl; the SDK's
     * button takes its manager as it is.
     */
    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Impl) callbackManager).register(REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onResult(int resultCode, Intent data) {
                String userId = data == null ? null : data.getStringExtra(EXTRA_USER_ID);
                if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                } else if (resultCode == Activity.RESULT_OK && userId != null) {
                    String name = data.getStringExtra(EXTRA_NAME);
                    if (name != null) {
                        Profile.setCurrentProfile(new Profile(userId, name));
                    }
                    callback.onSuccess(new LoginResult(new AccessToken(data.getStringExtra(EXTRA_TOKEN), userId)));
                } else {
                    callback.onError(new FacebookException("Login result has no user id"));
                }
            }
        });
    }

    @Override
    public boolean performClick() {
        // Unlike the SDK's login flow, a click only starts ACTION_LOGIN for a result, which
        // something else must answer; the context must be an Activity.
        Intent intent = new Intent(ACTION_LOGIN).putExtra(EXTRA_PERMISSIONS, readPermissions);
        ((Activity) getContext()).startActivityForResult(intent, REQUEST_CODE);
        return super.performClick();
    }
}
