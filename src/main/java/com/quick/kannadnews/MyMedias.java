/*
 * Fetches the current user's uploaded media with Retrofit and shows them in a one-column grid,
 * with a banner ad and a search box that filters by state. onCreate builds the views and lists and
 * then calls getMyMedias once. The callback appends the results to data and sets a fresh Adaptor2
 * on the list. The search listener filters that same data list and hands the subset to the current
 * adaptor's setFilter. A status other than "true" shows a dialog whose OK button closes the
 * activity.
 */
package com.quick.kannadnews;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.quick.kannadnews.utils.AndyUtils;
import com.quick.kannadnews.Extra.PreferenceHelper;
import com.quick.kannadnews.New.ServiceGenerator;
import com.quick.kannadnews.model.Mymedia.Datum2;
import com.quick.kannadnews.model.Mymedia.MyMediaModel;
import com.quick.kannadnews.model.channellist.mediadetails;
import com.quick.kannadnews.servieces.interfaces;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class MyMedias extends AppCompatActivity {
    Adaptor2 adaptor;
    GridLayoutManager gridLayoutManager;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    /**
     * Static so MyMediaDetail can read them; every onCreate here replaces both with new empty
     * lists.
     */
    static ArrayList<String> namelists;
    static ArrayList<String> urllists;
    String productname;
    ArrayList<Datum2> data;
    ArrayList<mediadetails> data1;
    private PreferenceHelper preferenceHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_medias);
        recyclerView = (RecyclerView) findViewById(R.id.mymedia_recycler_view);
        preferenceHelper = new PreferenceHelper(this);
        // A span count of 1 gives a single-column grid.
        gridLayoutManager = new GridLayoutManager(this, 1);

        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adMobView);
        AdView mAdView= new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(preferenceHelper.getAd1());
        adContainer.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder()

                .build();

        mAdView.loadAd(adRequest);
        recyclerView.setLayoutManager(gridLayoutManager);
        data = new ArrayList<>();
        namelists= new ArrayList<>();
        data1= new ArrayList<>();
        urllists= new ArrayList<>();
        // Stands in for search until a response brings the list; it is not shown.
        adaptor = new Adaptor2(data, R.layout.listofmymedia, getApplicationContext());
        getMyMedias();


    }
    public void getMyMedias() {
        // Every branch of the callback below, failure included, removes this dialog.
        AndyUtils.showCustomProgressDialog(MyMedias.this, "Loading...", false);
        interfaces inter = ServiceGenerator.createService(interfaces.class, "YOUR_API_USERNAME", "YOUR_API_PASSWORD");
        HashMap<String, String> meMap = new HashMap<>();
        // The request names the app by WelcomeActivity.id and the user by the id stored in
        // PreferenceHelper.
        meMap.put("app_id", WelcomeActivity.id);
        meMap.put("user_id", preferenceHelper.getUserId());

        Call<MyMediaModel> call = inter.getmymedialist(meMap);

        // On Android, Retrofit's enqueue runs the call in the background and delivers onResponse
        // or onFailure on the main thread, so the view and dialog calls in the callback run there.
        call.enqueue(new retrofit2.Callback<MyMediaModel>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(Call<MyMediaModel> call, Response<MyMediaModel> response) {
                // Status is compared as the string "true". An HTTP error has no body and ends
                // like a failure.
                if (response.body() == null) {
                    AndyUtils.removeCustomProgressDialog();
                    return;
                }
                if(response.body().getStatus().equals("true")){
                    // Results are appended, so a further call of getMyMedias would add the same
                    // items again.
                    data.addAll(response.body().getData());
                    Log.d("allmymedias>>",""+data);

                    // A new adaptor replaces the one from onCreate, so from now on search filters
                    // through this one.
                    adaptor = new Adaptor2(data, R.layout.listofmymedia, getApplicationContext());
                    recyclerView.setAdapter(adaptor);

                    Log.v("response", response.message());
                    AndyUtils.removeCustomProgressDialog();

                } else {
                    AndyUtils.removeCustomProgressDialog();
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which){
                                case DialogInterface.BUTTON_POSITIVE:
                                    dialog.dismiss();
                                    finish();
                                    break;

                            }
                        }
                    };

                    AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(MyMedias.this);
                    dlgAlert.setMessage("You have not uploaded any media yet");

                    dlgAlert.setPositiveButton("OK", dialogClickListener);
                    // Cancelling the dialog, for example with back, only closes it; only the OK
                    // button also finishes the activity.
                    dlgAlert.setCancelable(true);
                    dlgAlert.create().show();
                }
            }


            @Override
            public void onFailure(Call<MyMediaModel> call, Throwable t) {
                // A network failure only removes the progress dialog; the list stays empty and no
                // message is shown.
                AndyUtils.removeCustomProgressDialog();
            }

        });

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem search = menu.findItem(R.id.search);
        SearchView serchView = (SearchView) MenuItemCompat.getActionView(search);
        // The search box is wired each time the menu is created.
        search(serchView);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);


    }

    private void search(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // happens on each text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                Log.d("searchstring",newText);
                // Both the query and each state are lowercased, so the match ignores case: typing
                // "Go" keeps a state "Goa", since "goa" contains "go".
                String s=newText.toLowerCase();


                ArrayList<Datum2> filteredData = new ArrayList<Datum2>();

                // An empty query keeps every item, because every string contains the empty string.
                for (Datum2 media: data) {

                    String media_state=media.getState().toLowerCase();

                    if (media_state.contains(s)) {
                        filteredData.add(media);
                    }
                }

                // Before a successful response this filters the unshown adaptor made in onCreate.
                adaptor.setFilter(filteredData);



                return true;
            }
        });
    }
}
