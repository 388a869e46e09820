/*
 * Handles the server's reply to a forgot-password request: it removes the progress dialog, shows
 * the server's msg text, and closes the forgot-password dialog only when status is the string
 * true.
 */
package com.quick.kannadnews;

import com.android.volley.Response;
import com.quick.kannadnews.utils.AndyUtils;

import org.json.JSONObject;

class ForgotPasswordResponseListener implements Response.Listener<JSONObject> {
final ForgotPasswordClickListener parent;

    ForgotPasswordResponseListener(final ForgotPasswordClickListener parent){
        this.parent = parent;
    }


    @Override
    public void onResponse(JSONObject response) {
        AndyUtils.removeCustomProgressDialog();
        System.out.println("Response<==> " + response.toString());
        try {
            // Any other status leaves the dialog open. A reply missing status or msg throws
            // JSONException, which is only printed.
            if (response.getString("status").toString().equals("true")) {
                AndyUtils.showToast(response.getString("msg").toString(), parent.activity);
                parent.dialog.dismiss();
            } else {
                AndyUtils.showToast(response.getString("msg").toString(), parent.activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
