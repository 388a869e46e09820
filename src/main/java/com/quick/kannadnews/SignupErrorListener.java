/*
 * Handles a failed Facebook signup request by removing the progress dialog that facebookLogin
 * showed and showing a retry toast on the login screen.
 */
package com.quick.kannadnews;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quick.kannadnews.utils.AndyUtils;

 class SignupErrorListener implements Response.ErrorListener {
final LoginActivity activity;

     SignupErrorListener(final LoginActivity activity){
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        AndyUtils.removeCustomProgressDialog();
        AndyUtils.showToast("Temperary Unavailable.\nPlease Try Again Later.", activity);

    }
}
