/*
 * Handles the server's reply to the Facebook signup sent by facebookLogin, in the same steps as
 * the email login reply. When status is true, it saves the first data record into preferences,
 * sets logged_in, opens First and finishes. Any other status shows the server's msg.
 */
package com.quick.kannadnews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.quick.kannadnews.utils.AndyUtils;

import org.json.JSONObject;

 class SignupResponseListener implements Response.Listener<JSONObject> {
final LoginActivity activity;

     SignupResponseListener(final LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        AndyUtils.removeCustomProgressDialog();
        System.out.println("Response<==> " + response.toString());

        try {

            if (response.getString("status").toString().equals("true")) {
                // Only the first record is read. An empty array or a missing key throws
                // JSONException, which is printed, and the login screen stays open.
                JSONObject data = response.getJSONArray("data").getJSONObject(0);
                // This is the file named by LoginActivity.MyPREFERENCES, which the email and
                // Google login paths also write.
                activity.sharedpreferences1 = activity.getSharedPreferences(LoginActivity.MyPREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = activity.sharedpreferences1.edit();
                editor.putBoolean("logged_in", true);
                editor.commit();
                activity.preferenceHelper.putUserName(data.getString("name"));
                activity.preferenceHelper.putUserId(data.getString("user_id"));
                activity.preferenceHelper.putProfilePicture(data.getString("image"));


                activity.preferenceHelper.putEmail(data.getString("email"));
                // Records the signup type as manual, the same value the email login stores.
                activity.preferenceHelper.putSignup_type("manual");
                Intent person=new Intent(activity,First.class);
                activity.startActivity(person);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();

            } else {
                AndyUtils.showToast(response.getString("msg").toString(),activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
