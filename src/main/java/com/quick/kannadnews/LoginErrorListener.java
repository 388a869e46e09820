/*
 * Handles a failed email login request by removing any progress dialog and showing a retry toast;
 * the login screen stays open.
 */
package com.quick.kannadnews;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quick.kannadnews.utils.AndyUtils;

class LoginErrorListener implements Response.ErrorListener{
    final LoginActivity activity;

    LoginErrorListener(final LoginActivity activity){
        this.activity = activity;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        AndyUtils.removeCustomProgressDialog();
        AndyUtils.showToast("Temperary Unavailable.\nPlease Try Again Later.",activity);
    }
}
