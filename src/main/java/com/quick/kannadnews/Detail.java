/*
 * Lists media of one type, picked by the static First.type (1 for newspapers, 2 for channels,
 * anything else for the special list), with a banner ad and a search box that filters by name.
 * onCreate calls one of three loaders. Each posts the app id, a media_type of "1", "2" or "3" and
 * the user id to getmedialist, and keeps a progress dialog up until a response or failure arrives.
 * Results are appended to the shared data list and a new Adaptor over that list is attached. The
 * search listener reads the same data list and passes filtered lists to whichever adaptor is
 * current.
 */
package com.quick.kannadnews;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.quick.kannadnews.Aadapter.Adaptor;
import com.quick.kannadnews.utils.AndyUtils;
import com.quick.kannadnews.Extra.PreferenceHelper;
import com.quick.kannadnews.New.ServiceGenerator;
import com.quick.kannadnews.model.channellist.Chennallist;
import com.quick.kannadnews.model.channellist.Datum;
import com.quick.kannadnews.model.channellist.mediadetails;
import com.quick.kannadnews.servieces.interfaces;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Detail extends AppCompatActivity  {
    RecyclerView recyclerView;
    Adaptor adaptor;
    ArrayList<Datum> data;
    ArrayList<mediadetails> data1;
    GridLayoutManager gridLayoutManager;
    ProgressBar progressBar;
    /**
     * Static lists created in onCreate; they are created fresh on each creation of this activity.
     */
    static ArrayList<String> namelist;
    static ArrayList<String> urllist;
    String productname;
    private PreferenceHelper preferenceHelper ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail2);
        preferenceHelper = new PreferenceHelper(this);


        recyclerView = (RecyclerView) findViewById(R.id.sayri_recycler_view);
        // A span count of 1 makes the grid a single vertical column.
        gridLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        data = new ArrayList<Datum>();

        RelativeLayout adContainer = (RelativeLayout)findViewById(R.id.adMobView);
        final AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(preferenceHelper.getAd1());
        adContainer.addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        namelist = new ArrayList<String>();
        data1 = new ArrayList<mediadetails>();
        urllist = new ArrayList<String>();

        // This adaptor is not attached until a response arrives, but it exists from the start, so
        // search input typed before loading finishes still has an adaptor to filter.
        adaptor = new Adaptor(data, R.layout.listofchennal, getApplicationContext());
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // First.type is read only once, here, so changing it later does not reload this screen.
        if (First.type ==1) {
            setTitle("News Papers List");
            getNewspaper();
        }
        else if(First.type ==2){
            setTitle("News Channel List");
            GetMedia();
        }
        else {
            setTitle("Kannada Special");
            getOther();
        }



    }
    /**
     * Newspaper loader; it differs from GetMedia and getOther only in sending media_type "1" and
     * in logging the response message.
     */
    public void getNewspaper(){
        AndyUtils.showCustomProgressDialog(this,"Loading...",false);
        interfaces inter= ServiceGenerator.createService(interfaces.class, "API_USERNAME", "API_PASSWORD");

        HashMap<String, String> meMap = new HashMap<>();
        meMap.put("app_id", WelcomeActivity.id);
        meMap.put("media_type","1");
        meMap.put("user_id",preferenceHelper.getUserId());

        Call<Chennallist> call =inter.getmedialist(meMap);
        call.enqueue(new Callback<Chennallist>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT )
            @Override
            public void onResponse(Call<Chennallist> call, Response<Chennallist> response) {
                // Results are appended to data, so repeated calls accumulate entries; an error
                // response has no body and adds none.
                if (response.body() != null) data.addAll(response.body().getData());
                // A new adaptor is built and attached on each response instead of updating the old
                // one. This also replaces the adaptor that the search listener filters.
                adaptor = new Adaptor(data, R.layout.listofchennal, getApplicationContext());
                recyclerView.setAdapter(adaptor);
                Log.v("response",response.message());
                // The progress dialog is removed on both the success and the failure path, so the
                // screen never stays blocked.
                AndyUtils.removeCustomProgressDialog();
            }

            @Override
            public void onFailure(Call<Chennallist> call, Throwable t) {
                AndyUtils.removeCustomProgressDialog();

            }
        });


    }

    /**
     * Channel loader, sending media_type "2"; it works the same way as getNewspaper.
     */
    public void GetMedia(){

        AndyUtils.showCustomProgressDialog(this,"Loading...",false);
        interfaces inter= ServiceGenerator.createService(interfaces.class, "API_USERNAME", "API_PASSWORD");
        HashMap<String, String> meMap = new HashMap<>();
        meMap.put("app_id",WelcomeActivity.id);
        meMap.put("media_type", "2");
        meMap.put("user_id",preferenceHelper.getUserId());

        Call<Chennallist> call = inter.getmedialist(meMap);
        call.enqueue(new Callback<Chennallist>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(Call<Chennallist> call, Response<Chennallist> response) {
                // With no body nothing is added, but the adaptor is still rebuilt over the
                // existing list and the dialog is closed.
                if (response.body() != null) data.addAll(response.body().getData());
                adaptor = new Adaptor(data, R.layout.listofchennal, getApplicationContext());
                recyclerView.setAdapter(adaptor);
                AndyUtils.removeCustomProgressDialog();
            }

            @Override
            public void onFailure(Call<Chennallist> call, Throwable t) {
                AndyUtils.removeCustomProgressDialog();

            }
        });



    }

    /**
     * Loader for every other First.type value, sending media_type "3".
     */
    public void getOther(){
        AndyUtils.showCustomProgressDialog(this,"Loading...",false);
        interfaces inter= ServiceGenerator.createService(interfaces.class, "API_USERNAME", "API_PASSWORD");
       HashMap<String, String> meMap = new HashMap<>();
        meMap.put("app_id",WelcomeActivity.id);
        meMap.put("media_type", "3");
        meMap.put("user_id",preferenceHelper.getUserId());

        Call<Chennallist> call = inter.getmedialist(meMap);
        call.enqueue(new Callback<Chennallist>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onResponse(Call<Chennallist> call, Response<Chennallist> response) {
                if (response.body() != null) data.addAll(response.body().getData());
                adaptor = new Adaptor(data, R.layout.listofchennal, getApplicationContext());
                recyclerView.setAdapter(adaptor);
                AndyUtils.removeCustomProgressDialog();

            }

            @Override
            public void onFailure(Call<Chennallist> call, Throwable t) {
                AndyUtils.removeCustomProgressDialog();

            }
        });
    }
   @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search view comes from the R.id.search item in the inflated menu and is wired up as
        // soon as the menu is created.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem search =  menu.findItem(R.id.search);
        SearchView serchView =(SearchView)MenuItemCompat.getActionView(search);
        search(serchView);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
    /**
     * Filtering happens on every text change, not on submit. onQueryTextSubmit returns false, so a
     * submit is left to the SearchView's default handling.
     */
    private void search(SearchView searchView) {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener(){
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.d("searchstring", newText);
                // The match is a case-insensitive substring test, since both sides are lowercased.
                // For example, "news" matches "Daily News", and an empty query matches every item,
                // which brings back the full list.
                final String s = newText.toLowerCase();
                final ArrayList<Datum> filteredData =  new ArrayList<Datum>();
                // Filters the full loaded list, not the previous result, so deleting characters
                // widens the matches again.
                for (Datum media : data) {
                    final String media_name = media.getName().toLowerCase();
                    if (media_name.contains(s)) {
                        filteredData.add(media);
                    }
                }
                // The filtered list is a new list that is passed to the current adaptor.
                adaptor.setFilter(filteredData);
                return true;
            }
        });
    }

}
