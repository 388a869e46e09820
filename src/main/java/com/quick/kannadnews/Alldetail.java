/*
 * Shows one media entry that arrives as JSON in the launching intent: its name, description and
 * average rating, its detail entries in a RecyclerView, a banner ad and an interstitial ad. The
 * review area, the add-review button and the view-more button all check for a stored user id and
 * open the login screen when it is empty. When logged in, the two review entry points build the
 * REST service, call getrate to prefill a dialog with the user's saved review, and on confirm send
 * the review text through getDatas and the star rating through ratings as two separate requests.
 * These methods share state through fields set in the click handlers: mediaid, reviews and the
 * dialog widgets. A back press shows the interstitial if it has loaded, and closing that ad
 * finishes the activity.
 */
package com.quick.kannadnews;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.quick.kannadnews.Aadapter.recycleAdaptor;
import com.quick.kannadnews.utils.AndyUtils;
import com.quick.kannadnews.Extra.PreferenceHelper;
import com.quick.kannadnews.Network.NetworkRequestNew;
import com.quick.kannadnews.Network.RestApi;
import com.quick.kannadnews.Network.RestApiBuilder;
import com.quick.kannadnews.New.ServiceGenerator;
import com.quick.kannadnews.model.channellist.Chennallist;
import com.quick.kannadnews.model.channellist.Datum;
import com.quick.kannadnews.model.channellist.mediadetails;
import com.quick.kannadnews.model.review.Datas;
import com.quick.kannadnews.model.review.MyReviewItem;
import com.quick.kannadnews.model.review.OtherReviewItem;
import com.quick.kannadnews.model.review.RateandReview;
import com.quick.kannadnews.servieces.interfaces;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.functions.Action1;

public class Alldetail extends AppCompatActivity {
    Datum media;
    Button addreview,viewmore;
    TextView description, newsname, medai_name,Rating;
    ImageView thumbnail_image_header;
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    List<mediadetails> media_details;
    recycleAdaptor adaptor;
    /**
     * Static, so it holds one value for every instance of this activity, and each onCreate
     * overwrites it. getDatas, ratings and getrate all read it as the media_id request parameter.
     */
    static String mediaid;
    RatingBar ratingbar2, ratingbar1,myratingbar;
    EditText review;
    TextView myreviews;

    public AdRequest adRequest1;
    InterstitialAd interstitial;
    RestApi rest;
    List<Datas> infomore;
    RateandReview rateandReview;
    List<MyReviewItem> myReviewItems;
    List<OtherReviewItem> otherReviewItems;
    Context context;
    /**
     * Static fields that getrate fills from the first own-review item the server returns.
     */
    static String myname;
    static String myreview;
    static String myrate;
    static ArrayList<String> rating;
    static ArrayList<String> name;
    static ArrayList<String> rew;
    String reviews;
    List<String> data, urls;
    boolean status;
    String tag;
    PreferenceHelper preferenceHelper;
    RatingBar rt;
    TextView ur;
    String Rate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alldetail);

        final Intent i = getIntent();
        infomore = new ArrayList<Datas>();
        myReviewItems = new ArrayList<MyReviewItem>();
        otherReviewItems = new ArrayList<OtherReviewItem>();
        ratingbar2 = (RatingBar)findViewById(R.id.ratingBar2);
        preferenceHelper = new PreferenceHelper(this);


        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adMobView);
        final AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        // The banner's ad unit id is read from preferences, not fixed in code. The interstitial
        // below uses a second stored id.
        mAdView.setAdUnitId(preferenceHelper.getAd1());
        adContainer.addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Interstitial ad, shown when leaving the screen
        MobileAds.initialize(this, preferenceHelper.getAd2());
        adRequest1 = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(this);

        interstitial.setAdUnitId(preferenceHelper.getAd2());
        interstitial.loadAd(adRequest1);
        // Finishing on close is what completes the back press when the ad is shown; onBackPressed
        // does not call finish itself in that branch.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });



        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relative);
        thumbnail_image_header = (ImageView) findViewById(R.id.thumbnail_image_header);
        newsname = (TextView) findViewById(R.id.text);
        medai_name = (TextView) findViewById(R.id.medai_name);
        description = (TextView) findViewById(R.id.description);
        addreview = (Button) findViewById(R.id.addreview);
        viewmore = (Button)findViewById(R.id.Reviews);
        Gson gson = new Gson();
        // Precondition: the "intentData" extra must hold a JSON Datum. The media id, name,
        // description, rating and detail list below are all read from it.
        media = gson.fromJson(i.getStringExtra("intentData"), Datum.class);
        String from = i.getStringExtra("from");
        Log.d("fromDetail",from);
        mediaid = media.getMediaId();
        String name = media.getName();
        setTitle(name);
        newsname.setText(name);
        String desciption = media.getDescription();
        String rating = media.getAvgRating();

        media_details = media.getMediaDetail();
        // The average rating arrives as a string and is parsed to stars, e.g. "3.5" fills three
        // and a half stars; a non-numeric string throws NumberFormatException here.
        ratingbar2.setRating(Float.parseFloat(rating));

        Log.v("jsfhdf",""+media_details);

        medai_name.setText(name);
        description.setText(desciption);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_list);
        linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The detail list is shown as given, one R.layout.url row per mediadetails entry.
        adaptor = new recycleAdaptor(media_details, R.layout.url, getApplicationContext());
        recyclerView.setAdapter(adaptor);

        // Opens view_rate with no extras. Like the other two handlers, it sends the user to login
        // when no user id is stored.
        viewmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(preferenceHelper.getUserId())) {
                    Intent i = new Intent(Alldetail.this,LoginActivity.class);
                    startActivity(i);
                }else {
                    Intent i = new Intent(Alldetail.this, view_rate.class);
                    startActivity(i);
                }
            }
        });


        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(preferenceHelper.getUserId())) {
                    Intent i = new Intent(Alldetail.this, LoginActivity.class);
                    startActivity(i);
                }else {
                    // getrate calls rest.viewlist, so rest has to be built before that call.
                    rest = RestApiBuilder.buildRetrofitService();
                    // getrate only starts the request. Its callback writes into myreviews and
                    // myratingbar, which are the fields assigned from this dialog just below.
                    getrate();
                    final Dialog dialog = new Dialog(Alldetail.this);
                    dialog.setContentView(R.layout.rating_dailouge);
                    dialog.setTitle("Title...");
                    Button okay = (Button) dialog.findViewById(R.id.okay);
                    Button cancel = (Button) dialog.findViewById(R.id.cancle);
                    // ratingbar1 is the input that ratings() reads. myratingbar only displays the
                    // rating the user saved earlier.
                    ratingbar1 = (RatingBar) dialog.findViewById(R.id.ratingBar1);
                    myratingbar = (RatingBar) dialog.findViewById(R.id.myratingbar);
                    review = (EditText) dialog.findViewById(R.id.review);
                    myreviews = (TextView) dialog.findViewById(R.id.myreview);
                    reviews = review.getText().toString();
                    dialog.show();
                    // In this handler the rating is sent and the dialog closes even when the
                    // review text is empty; only the review post is skipped. For example, four
                    // stars with blank text sends just "4.0" through ratings().
                    okay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reviews = review.getText().toString();
                            if (reviews.isEmpty()) {
                                Toast.makeText(Alldetail.this, "entersomthing", Toast.LENGTH_SHORT).show();
                            } else {
                                getDatas();
                            }
                            ratings();
                            dialog.dismiss();
                        }
                    });
                    // Cancel only closes the dialog; nothing is sent.
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
        addreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(preferenceHelper.getUserId())) {
                    Intent i = new Intent(Alldetail.this,LoginActivity.class);
                    startActivity(i);
                }else {
                    rest = RestApiBuilder.buildRetrofitService();
                    getrate();
                    final Dialog dialog = new Dialog(Alldetail.this);
                    dialog.setContentView(R.layout.rating_dailouge);
                    dialog.setTitle("Title...");
                    Button okay = (Button) dialog.findViewById(R.id.okay);
                    Button cancel = (Button) dialog.findViewById(R.id.cancle);
                    ratingbar1 = (RatingBar) dialog.findViewById(R.id.ratingBar1);
                    myratingbar = (RatingBar) dialog.findViewById(R.id.myratingbar);
                    review = (EditText) dialog.findViewById(R.id.review);
                    myreviews = (TextView) dialog.findViewById(R.id.myreview);

                    dialog.show();
                    // Unlike the review-area handler, empty text here keeps the dialog open and
                    // sends neither the review nor the rating.
                    okay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reviews = review.getText().toString();
                            Log.v("gsdyfhjdfhj",reviews);
                            if (TextUtils.isEmpty(reviews)) {
                                Toast.makeText(Alldetail.this, "Please Enter your Review !!!", Toast.LENGTH_SHORT).show();
                            } else {
                                getDatas();
                                ratings();
                                dialog.dismiss();
                            }
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        });


    }

    /**
     * Posts the review as a form map with the app id from WelcomeActivity.id, the stored user id,
     * mediaid and the reviews field. The caller must set reviews from the dialog first. The
     * server's reply message is shown to the user in an alert.
     */
    public void getDatas() {
        interfaces inter  = ServiceGenerator.createService(interfaces.class, "API_USERNAME", "API_PASSWORD");
        HashMap<String, String> meMap = new HashMap<>();
        Log.v("ssty",""+review.getText().toString());
        meMap.put("app_id",WelcomeActivity.id);
        meMap.put("user_id", preferenceHelper.getUserId());
        meMap.put("media_id", mediaid);
        meMap.put("review",reviews);

        Call<Chennallist> call = inter.givereview(meMap);
        call.enqueue(new Callback<Chennallist>() {
            @Override
            public void onResponse(Call<Chennallist> call, Response<Chennallist> response) {
                // The OK button only dismisses the alert; any other button index falls through and
                // does nothing.
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                break;

                            default:
                                break;
                        }
                    }
                };
                // An error response has no body; its status line is shown instead.
                String msgs = response.body() != null ? response.body().getMsg().toString() : response.message();
                Log.v("pprt",""+msgs);
                AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(Alldetail.this);
                dlgAlert.setMessage(""+msgs);
                dlgAlert.setPositiveButton("OK", dialogClickListener);
                // Cancelable, so the alert can also be closed with back or an outside tap.
                dlgAlert.setCancelable(true);
                dlgAlert.create().show();

            }

            @Override
            public void onFailure(Call<Chennallist> call, Throwable t) {
                Log.v("jshfjhjbd","njdhfjh");

            }
        });
    }

    /**
     * Reads ratingbar1 at call time, so the dialog's bar must still be assigned. getRating returns
     * a float, and String.valueOf turns four stars into "4.0" and three and a half into "3.5".
     */
    public void ratings() {
        interfaces inter  = ServiceGenerator.createService(interfaces.class, "API_USERNAME", "API_PASSWORD");
        HashMap<String, String> meMap = new HashMap<>();

        String rating = String.valueOf(ratingbar1.getRating());
        Log.v("sstys",""+rating);
        meMap.put("app_id",WelcomeActivity.id);
        meMap.put("user_id", preferenceHelper.getUserId());
        meMap.put("media_id", mediaid);
        meMap.put("rating",rating);

        // The reply is only logged, so the user gets no separate confirmation for the rating.
        Call<Chennallist> call = inter.giverating(meMap);
        call.enqueue(new Callback<Chennallist>() {
            @Override
            public void onResponse(Call<Chennallist> call, Response<Chennallist> response) {
                Log.v("pprrt",""+(response.body() != null ? response.body().getMsg() : response.message()));
            }

            @Override
            public void onFailure(Call<Chennallist> call, Throwable t) {


            }
        });
    }

    // Loads the user's own review and rating for this media into the dialog
    private void getrate() {


        // Requests only page "1" of the review list. The own-review item is taken from that page.
        HashMap<String, String> meMap = new HashMap<>();

        meMap.put("app_id",WelcomeActivity.id);
        meMap.put("user_id",preferenceHelper.getUserId());
        meMap.put("media_id",mediaid);
        meMap.put("page","1");


        // The request is run through NetworkRequestNew with a success action and an error action.
        // The success action receives the raw response body as a String.
        NetworkRequestNew.performAsyncRequest(rest.viewlist(meMap), new Action1() {
            @Override
            public void call(Object object) {
                String data = (String) object;
                Log.d("ID", " > > " + data);
                try {
                    // Parsing is done with LoganSquare. A parse IOException is caught below, where
                    // the progress dialog is removed and the stack trace printed.
                    rateandReview = LoganSquare.parse(data, RateandReview.class);
                    String sts = rateandReview.getStatus();
                    Log.v("wsxcde",sts);




                    // Only the status string "true" updates anything. Any other status leaves the
                    // lists and the dialog fields as they were.
                    if(sts.equals("true")){
                        // Each load replaces the previous one, so index 0 holds the latest result.
                        infomore.clear();
                        infomore.addAll(rateandReview.getData());


                        // A user who has not reviewed yet gets an empty own-review list and
                        // keeps the dialog fields empty.
                        myReviewItems.clear();
                        // Assumes that a "true" status comes with at least one data entry, since
                        // the own-review list is read from index 0.
                        myReviewItems.addAll(infomore.get(0).getMyReview());
                        Log.v("fghyrt",""+infomore.get(0).getMyReview().toString());


                        if (myReviewItems.size() > 0) {
                            myname = myReviewItems.get(0).getName();
                            myreview = myReviewItems.get(0).getReview();
                            myrate = myReviewItems.get(0).getRating();
                            myreviews.setText(myreview);
                            // The saved rating string is parsed to stars, e.g. "4" shows four
                            // stars in myratingbar.
                            myratingbar.setRating(Float.parseFloat(myrate));
                            Log.v("gfgfhjgjdg", myreview);
                        }
                        AndyUtils.removeCustomProgressDialog();
                    }
                }catch (IOException e){
                    AndyUtils.removeCustomProgressDialog();
                    e.printStackTrace();

                }
            }


        }, new Action1() {
            @Override
            public void call(Object o) {
                // Error action: it only removes the progress dialog and leaves the dialog fields
                // unfilled.
                AndyUtils.removeCustomProgressDialog();

            }
        });

    }


    @Override
    public void onBackPressed() {
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            finish();
        }
    }

}
