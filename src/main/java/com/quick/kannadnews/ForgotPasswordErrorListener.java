/*
 * Handles a failed forgot-password request by removing the progress dialog and showing a retry
 * toast; the forgot-password dialog stays open so the user can submit again.
 */
package com.quick.kannadnews;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quick.kannadnews.utils.AndyUtils;

class ForgotPasswordErrorListener implements Response.ErrorListener{
    final ForgotPasswordClickListener parent;

    ForgotPasswordErrorListener(final ForgotPasswordClickListener parent){
        this.parent = parent;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        AndyUtils.removeCustomProgressDialog();
        AndyUtils.showToast("Temperary Unavailable.\nPlease Try Again Later.",parent.activity);
    }
}
