/*
 * Loads the saved favourites once through PreferenceHelper and shows them with ListViewAdapterFav.
 * Row and icon taps come back through the FavouriteListener callbacks, because the activity passes
 * itself as the listener. The in-memory list, the adapter and the stored favourites must stay in
 * step, so each removal updates all three.
 */
package com.quick.kannadnews;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.google.gson.Gson;
import com.quick.kannadnews.Extra.PreferenceHelper;
import com.quick.kannadnews.Interface.FavouriteListener;
import com.quick.kannadnews.adapter.ListViewAdapterFav;
import com.quick.kannadnews.model.ListViewItem;

import java.util.ArrayList;

/**
 * Lists the stored favourite news; a row opens the item, its icon removes it.
 */
public class Favourites extends AppCompatActivity implements FavouriteListener {
    ListView listview;
    ArrayList<ListViewItem> favourites;
    ListViewAdapterFav adapter;
    PreferenceHelper preferenceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourites);
        setTitle("Favourites");
        preferenceHelper = new PreferenceHelper(this);
        favourites = preferenceHelper.getFavoritesnews(this);
        listview = (ListView) findViewById(R.id.listview);
        adapter = new ListViewAdapterFav(this, favourites, this);
        listview.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position) {
        Intent singleItem = new Intent(this, SingleItemView.class);
        // The item travels as a Gson JSON string, so SingleItemView has to read it back as the
        // same ListViewItem type; the from extra names the source screen.
        singleItem.putExtra("intentData", new Gson().toJson(favourites.get(position)));
        singleItem.putExtra("from", "favourites");
        startActivity(singleItem);
    }

    @Override
    public void onFavouriteRemoveClick(int position) {
        // The item is removed from storage before it leaves the list, because after
        // remove(position) the same index would point at the next item; the adapter then redraws.
        preferenceHelper.removeFavoritenews(this, favourites.get(position));
        favourites.remove(position);
        adapter.notifyDataSetChanged();
    }
}
