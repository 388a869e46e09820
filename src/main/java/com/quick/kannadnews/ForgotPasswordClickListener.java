/*
 * Checks the email typed into the forgot-password dialog and, when it passes and a network is
 * available, posts it to the server while a progress dialog shows. The reply goes to
 * ForgotPasswordResponseListener or ForgotPasswordErrorListener. Both are given this listener so
 * they can reach its activity and its dialog.
 */
package com.quick.kannadnews;

import android.app.Dialog;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.quick.kannadnews.utils.AndyUtils;
import com.quick.kannadnews.Extra.Const;
import com.quick.kannadnews.utils.CustomRequest;

import java.util.HashMap;

class ForgotPasswordClickListener implements View.OnClickListener {
final LoginActivity activity;
final Dialog dialog;
     ForgotPasswordClickListener(final LoginActivity activity, final Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        // The field comes from getForgotEmail, which Forgot sets when it opens the dialog; the
        // checks run on the trimmed text, so a field of only spaces counts as empty.
        if (activity.getForgotEmail().getText().toString().trim().equals("")) {
            activity.getForgotEmail().setError("Insert Email");
        } else if (!Patterns.EMAIL_ADDRESS.matcher(activity.getForgotEmail().getText().toString().trim()).matches()) {
            activity.getForgotEmail().setError("Enter Valid Email");
        } else {
            {
                if (AndyUtils.checkInternetConnection(activity.getApplicationContext())) {
                    // Both result listeners remove this progress dialog.
                    AndyUtils.showCustomProgressDialog(activity, "LOADING...", false);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("email", activity.getForgotEmail().getText().toString().trim());
                    System.out.println("URL <==> " + activity.preferenceHelper.getLivechannel() + Const.Forgot);
                    System.out.println("Request Data<==> " + params.toString());
                    CustomRequest jsObjRequest = new CustomRequest(Const.POST,
                            Const.Forgot, params, new ForgotPasswordResponseListener(this), new ForgotPasswordErrorListener(this));
                    // The request goes on the activity's shared Volley queue, so the outcome
                    // arrives later on the listeners, not here.
                    activity.requestQueue.add(jsObjRequest);
                } else {
                    Toast.makeText(activity, "No Internet Connection please try later..", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
