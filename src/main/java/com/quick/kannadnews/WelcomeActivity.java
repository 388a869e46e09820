/*
 * On create, sends one request for the app's record. On success it stores the record's id in the
 * static field, saves the ad units and the more link through PreferenceHelper, then opens First
 * and finishes. A network error only shows a toast, and a parse IOException is only printed; both
 * leave the user on this screen.
 */
package com.quick.kannadnews;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quick.kannadnews.Extra.Const;
import com.quick.kannadnews.Extra.PreferenceHelper;
import com.quick.kannadnews.Network.NetworkRequestNew;
import com.quick.kannadnews.Network.RestApiBuilder;
import com.quick.kannadnews.model.info.DataItem;
import com.quick.kannadnews.utils.AndyUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * Start screen: loads the app registered under Const.AppId, keeps its id and ad units, then opens
 * the home screen.
 */
public class WelcomeActivity extends AppCompatActivity {
    // The app id every request sends as app_id.
    public static String id;
    PreferenceHelper preferenceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceHelper = new PreferenceHelper(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("application_id", Const.AppId);
        NetworkRequestNew.performAsyncRequest(RestApiBuilder.buildRetrofitService().getinfo(params), data -> {
            try {
                List<DataItem> info = LoganSquare.parseList(data, DataItem.class);
                // Only the first record is used; an empty list throws here, and the catch below
                // covers only IOException.
                DataItem item = info.get(0);
                id = item.getId();
                // A unit that is not a String, null included, is stored as an empty string through
                // text().
                preferenceHelper.putAd1(text(item.getUnit1()));
                preferenceHelper.putAd2(text(item.getUnit2()));
                preferenceHelper.putAd(text(item.getUnit3()));
                preferenceHelper.putmore(text(item.getMore1()));
                startActivity(new Intent(this, First.class));
                // finish() takes this screen off the back stack, so Back from the home screen does
                // not return here.
                finish();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }, error -> AndyUtils.showToast("Temperary Unavailable.\nPlease Try Again Later.", this));
    }

    /**
     * Any value that is not a String becomes an empty string, e.g. text(null) and text(5) both
     * give "".
     */
    private static String text(Object value) {
        return value instanceof String ? (String) value : "";
    }
}
