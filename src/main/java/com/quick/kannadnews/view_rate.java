/*
 * Shows the paged ratings and reviews for a media item in a RecyclerView, with a banner ad above
 * them. getrate posts the app, user, media and page ids to the REST endpoint and parses the reply
 * into RateandReview with LoganSquare. It appends the user's own review and the other reviews to
 * one list that ViewAdaptor displays. The scroll listener asks for the next page when the user
 * drags to the last item. CURRENT_PAGE, TOTAL_PAGES and HAS_MORE_ITEMS are shared between the
 * listener and the response callback, so at most one page request is in flight at a time.
 */
package com.quick.kannadnews;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.quick.kannadnews.Aadapter.ViewAdaptor;
import com.quick.kannadnews.utils.AndyUtils;
import com.quick.kannadnews.Extra.PreferenceHelper;
import com.quick.kannadnews.Network.NetworkRequestNew;
import com.quick.kannadnews.Network.RestApi;
import com.quick.kannadnews.Network.RestApiBuilder;
import com.quick.kannadnews.model.review.Datas;
import com.quick.kannadnews.model.review.MyReviewItem;
import com.quick.kannadnews.model.review.OtherReviewItem;
import com.quick.kannadnews.model.review.RateandReview;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class view_rate extends AppCompatActivity {
    ProgressBar progressBar;
    PreferenceHelper preferenceHelper;

    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    LinearLayoutManager linearLayoutManagers;
    /**
     * Scroll metrics, recomputed from the layout manager on every onScrolled call.
     */
    int visibleItemCount;
    int totalItemCount;
    int myLastVisiblePos;
    int pastVisiblesItems;
    /**
     * Starts true, so reaching the end once can trigger a load before any drag has happened.
     */
    private boolean userScrolled = true;

    private RestApi rest;
    List<Datas> infomore;
    List<MyReviewItem> myReviewItems;
    List<OtherReviewItem> otherReviewItems;
    RateandReview rateandReview;
    ViewAdaptor adaptor;
    /**
     * True until the first response with status "true" has been handled.
     */
    private boolean firstget = true;
    /**
     * Page number sent with the next request; it moves forward only after a response with status
     * "true".
     */
    private int CURRENT_PAGE = 1;
    /**
     * Page count reported by the server, overwritten by each response.
     */
    private int TOTAL_PAGES = 1;
    /**
     * Cleared just before a page request, set again on success when pages remain, and restored on
     * any failure.
     */
    private boolean HAS_MORE_ITEMS = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_rate);
        preferenceHelper = new PreferenceHelper(this);

        infomore = new ArrayList<>();
        myReviewItems = new ArrayList<>();
        otherReviewItems=new ArrayList<>();
        setTitle("Reviews");

        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adMobView);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(preferenceHelper.getAd1());
        adContainer.addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The service must be built before getrate, which uses it for the request.
        rest = RestApiBuilder.buildRetrofitService();
        getrate();

        recyclerView = (RecyclerView) findViewById(R.id.viewrecycle);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // If scroll state is touch scroll then set userScrolled
                // true
                if (newState ==
                        RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolled = true;
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView,
                                   int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Here get the child count, item count and
                // visibleitems
                // from layout manager

                visibleItemCount = linearLayoutManager.getChildCount();

                Log.v("scr", "" + visibleItemCount);
                totalItemCount = linearLayoutManager
                        .getItemCount();
                pastVisiblesItems = linearLayoutManager
                        .findFirstVisibleItemPosition();

                // Now check if userScrolled is true and also check if
                // the item is end then load the next page and set
                // userScrolled to false
                if (userScrolled
                        && (visibleItemCount + pastVisiblesItems) == totalItemCount) {
                    // Reset so further onScrolled calls in the same gesture cannot trigger again
                    // until a new drag starts.
                    userScrolled = false;
                    if (HAS_MORE_ITEMS) {
                        // No other page is asked for until this one has answered.
                        HAS_MORE_ITEMS = false;
                        getrate();
                    }

                }
            }
        });
    }
    private void getrate()
    {
        // The progress dialog is shown only for the first page; later pages load without it.
        if (CURRENT_PAGE == 1) {
            AndyUtils.showCustomProgressDialog(this, "Loading...", false);
        }

        HashMap<String, String> meMap = new HashMap<>();
        // The app and media ids come from the static fields WelcomeActivity.id and
        // Alldetail.mediaid.
        meMap.put("app_id", WelcomeActivity.id);
        meMap.put("user_id", preferenceHelper.getUserId());
        meMap.put("media_id", Alldetail.mediaid);
        meMap.put("page", String.valueOf(CURRENT_PAGE));

        NetworkRequestNew.performAsyncRequest(rest.viewlist(meMap), data -> {

            Log.d("ID", " > > " + data);

            try {
                // A parse failure throws IOException, which is handled at the end of the try
                // block.
                rateandReview = LoganSquare.parse(data, RateandReview.class);

                String sts = rateandReview.getStatus();
                int pages = rateandReview.getPage();
                Log.v("jhdfhjdghjhj", "" + pages);
                TOTAL_PAGES = pages;


                if (sts.equals("true")) {

                    // Only the first Datas element is read, so get(0) requires a non-empty data
                    // list.
                    infomore = rateandReview.getData();
                    myReviewItems = infomore.get(0).getMyReview();
                    Log.v("fghyrt", (infomore.get(0).getMyReview()).toString());
                    // The user's own review is copied into an OtherReviewItem, so it sits in the
                    // same list ahead of this page's other reviews. Only the first own review is
                    // used.
                    OtherReviewItem other=new OtherReviewItem();
                    if (myReviewItems.size() != 0) {
                        other.setName(myReviewItems.get(0).getName());
                        other.setReview(myReviewItems.get(0).getReview());
                        other.setRating(myReviewItems.get(0).getRating());
                        otherReviewItems.add(other);
                    }
                        // Reviews accumulate across pages in one list, which the adaptor keeps
                        // showing.
                        otherReviewItems.addAll(infomore.get(0).getOtherReview());
                        Log.v("fghyrtss", String.valueOf(otherReviewItems.size()));

                        AndyUtils.removeCustomProgressDialog();

                    if (firstget) {

                        firstget = false;


                        if (infomore.size() > 0) {
                            adaptor = new ViewAdaptor(otherReviewItems, R.layout.viewmore_item, getApplicationContext());
                            recyclerView.setAdapter(adaptor);


                        } else {
                            adaptor.notifyDataSetChanged();
                        }

                    } else {
                        AndyUtils.removeCustomProgressDialog();
                        // For later pages, an adapter is created if none exists yet; otherwise
                        // notifying it makes the RecyclerView rebind the grown list.
                        if (adaptor == null) {
                            adaptor = new ViewAdaptor(otherReviewItems, R.layout.viewmore_item, getApplicationContext());
                            recyclerView.setAdapter(adaptor);
                        } else {
                            adaptor.notifyDataSetChanged();
                        }
                    }

                    // For example, with TOTAL_PAGES 3 and CURRENT_PAGE 1, more items remain and
                    // the page becomes 2. At page 3, 3 > 3 fails, HAS_MORE_ITEMS stays false and
                    // the scroll listener stops requesting.
                    if (TOTAL_PAGES > CURRENT_PAGE) {
                        HAS_MORE_ITEMS = true;
                        CURRENT_PAGE++;


                    }
                    else {
                        HAS_MORE_ITEMS = false;
                        CURRENT_PAGE++;
                    }
                        AndyUtils.removeCustomProgressDialog();


                }
                else {
                    AndyUtils.removeCustomProgressDialog();
                    // Any status other than "true" ends here. OK dismisses the dialog and closes
                    // the activity, while cancelling with back only dismisses it.
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    dialog.dismiss();
                                    finish();
                                    break;


                            }
                        }
                    };
                    // Inside the lambda, this still refers to the activity, which the dialog needs
                    // as its context.
                    AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
                    dlgAlert.setMessage("Gathering the Review and Ratings from all Respected user, Will display soon.");
                    dlgAlert.setPositiveButton("OK", dialogClickListener);
                    dlgAlert.setCancelable(true);
                    dlgAlert.create().show();


                }

            } catch (IOException e) {
                // CURRENT_PAGE was not advanced, so the next scroll to the end requests the same
                // page again.
                HAS_MORE_ITEMS = true;
                AndyUtils.removeCustomProgressDialog();
                e.printStackTrace();
            }


        }, error -> {
            // A network error restores the flag in the same way, so the same page can be retried.
            HAS_MORE_ITEMS = true;
            AndyUtils.removeCustomProgressDialog();
            Log.d("ERROR ", "" + error);
        });
    }
}
