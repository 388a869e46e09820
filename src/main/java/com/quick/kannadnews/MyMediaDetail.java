/*
 * Shows one uploaded media item passed in as JSON through the intentData2 extra. Its name,
 * description, state, language, rating and status go into text views, and its media detail entries
 * go into a list. A banner ad and an interstitial use unit ids from PreferenceHelper. The
 * interstitial is loaded at start and shown on back, and closing it finishes the activity.
 */
package com.quick.kannadnews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.quick.kannadnews.Aadapter.recycleAdaptor2;
import com.quick.kannadnews.Extra.PreferenceHelper;
import com.quick.kannadnews.model.Mymedia.Datum2;
import com.quick.kannadnews.model.channellist.mediadetails;

import java.util.ArrayList;
import java.util.List;

public class MyMediaDetail extends AppCompatActivity {
    recycleAdaptor2 adaptor;
    LinearLayoutManager linearLayoutManager;
    RecyclerView recyclerView;
    TextView newsname;
    Context context;
    List<String> urls;
    List<String> data;

    public AdRequest adRequest1;
    InterstitialAd interstitial;

    List<mediadetails> media_details;
    TextView medai_name,description,State,Language,Rating,Status;
    ImageView thumbnail_image_header;
    PreferenceHelper preferenceHelper;

    boolean status;
    static ArrayList<String> rew;
    String tag;
    static ArrayList<String> name,rating;

    String reviews,Rate;
    Datum2 media;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_media_detail);
        preferenceHelper = new PreferenceHelper(this);
        Intent i=getIntent();
        // Reads the static lists held by MyMedias, so they reflect whatever that activity last
        // assigned there.
        data = MyMedias.namelists;
        urls=MyMedias.urllists;
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adMobView);
        AdView mAdView= new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        // The banner's unit id comes from getAd1, and the banner is added to adMobView before its
        // request is loaded.
        mAdView.setAdUnitId(preferenceHelper.getAd1());
        adContainer.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder()

                .build();

        mAdView.loadAd(adRequest);


        MobileAds.initialize(this, preferenceHelper.getAd2());



        adRequest1 = new AdRequest.Builder()

                .build();
        interstitial =new InterstitialAd(this);
        interstitial.setAdUnitId(preferenceHelper.getAd2());
        // Loaded at start so it can be ready when back is pressed; onBackPressed checks isLoaded
        // before showing it.
        interstitial.loadAd(adRequest1);



        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Closing the interstitial ends the activity, so a back press with a loaded ad
                // still leaves, just after the ad.
                MyMediaDetail.this.finish();
            }
        });


        rew= new ArrayList<>();
        name = new ArrayList<>();
        rating = new ArrayList<>();
        thumbnail_image_header=(ImageView)findViewById(R.id.thumbnail_image_header2);
        newsname=(TextView)findViewById(R.id.text);
        medai_name=(TextView)findViewById(R.id.medai_name2);
        description=(TextView)findViewById(R.id.description2);

        State=(TextView)findViewById(R.id.state2);
        Language=(TextView)findViewById(R.id.language2);
        Rating=(TextView)findViewById(R.id.avg_rating2);
        Status=(TextView)findViewById(R.id.status2);
        Gson gson=new Gson();
        // Gson returns null for a missing extra, so the getters below need intentData2 to be
        // present.
        media = gson.fromJson(i.getStringExtra("intentData2"), Datum2.class);
        String from=i.getStringExtra("from2");
        Log.d("fromDetail2",from);
        // These locals hide the fields named name, rating and status; the fields keep the values
        // set above.
        String name= media.getName();
        String desciption=media.getDescription();
        String state=media.getState();
        String language=media.getLanguage();
        String rating=media.getAvgRating();
        String status=media.getStatus();
        // This local list, not the field media_details, feeds the adapter below.
        List<mediadetails> media_details=media.getMediaDetail();
        medai_name.setText(name);
        newsname.setText(name);
        description.setText(desciption);
        State.setText(state);
        Language.setText(language);
        Rating.setText(rating);
        Status.setText(status);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_list2);

        linearLayoutManager = new LinearLayoutManager(context);

        recyclerView.setLayoutManager(linearLayoutManager);

        // Each detail entry is bound to the url2 row layout by recycleAdaptor2.
        adaptor=new recycleAdaptor2(media_details,R.layout.url2,getApplicationContext());
        recyclerView.setAdapter(adaptor);





    }
    @Override
    public void onBackPressed() {
        // Without a loaded ad, for example while it is still loading or after it failed, back
        // finishes at once.
        if (interstitial != null && interstitial.isLoaded()) {

            interstitial.show();

        } else {
            finish();
        }

    }
}
