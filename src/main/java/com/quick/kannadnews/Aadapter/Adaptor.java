/*
 * Shows a list of channel Datum entries. Each row gives a name and an average rating, shown both
 * as text and as stars, and tapping the row opens Alldetail with that entry. RecyclerView inflates
 * rowLayout once per holder in onCreateViewHolder, then onBindViewHolder fills the holder for a
 * position and wires the tap. The tap turns the entry into JSON with Gson, so it travels as a
 * plain string extra. setFilter swaps in a new list and redraws every row.
 */
package com.quick.kannadnews.Aadapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quick.kannadnews.Alldetail;
import com.quick.kannadnews.R;
import com.quick.kannadnews.model.channellist.Datum;

import java.util.ArrayList;
import java.util.List;

public class Adaptor extends RecyclerView.Adapter<Adaptor.AdaptorViewHolder> {
    private List<Datum> data;
    private int rowLayout;
    private Context context;
    /**
     * Set to the last tapped entry just before it is turned into JSON; nothing else in this class
     * reads it.
     */
    Datum itemdata;


    /**
     * Caches the views of one row so binding does not search the layout again.
     */
    public static class AdaptorViewHolder extends RecyclerView.ViewHolder {
        LinearLayout sayrilayout;
        TextView titles, avg_rating;
        CardView cardView;
        RatingBar ratingBar;


        public AdaptorViewHolder(View v) {
            super(v);
            sayrilayout = (LinearLayout) v.findViewById(R.id.sayri_layout);
            titles = (TextView) v.findViewById(R.id.title);
            avg_rating = (TextView) v.findViewById(R.id.avg_star);
            cardView = (CardView) v.findViewById(R.id.ids);
            ratingBar = (RatingBar) v.findViewById(R.id.first_rating);
        }
    }

    public Adaptor(List<Datum> data, int rowLayout, Context context) {
        this.data = data;
        this.rowLayout = rowLayout;
        this.context = context;
    }

    @NonNull
    @Override
    public AdaptorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new AdaptorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdaptorViewHolder holder, final int position) {
        holder.titles.setText(data.get(position).getName());
        holder.avg_rating.setText(data.get(position).getAvgRating());
        // getAvgRating must hold text that Float.parseFloat accepts, e.g. "3.5" gives three and a
        // half stars; any other text throws NumberFormatException while the row is bound.
        holder.ratingBar.setRating(Float.parseFloat(data.get(position).getAvgRating()));



        holder.sayrilayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position here is the value captured when this row was bound, used as an index
                // into data when the tap happens.
                itemdata = data.get(position);


                Intent intent = new Intent(context.getApplicationContext(), Alldetail.class);
                Gson gson = new Gson();
                String intentData = gson.toJson(itemdata);


                // Alldetail receives the entry as JSON under "intentData", together with "from"
                // set to "main".
                intent.putExtra("intentData", intentData);
                Log.d("intentData",intentData);
                intent.putExtra("from", "main");
                // Needed because startActivity is called on a Context that need not be an
                // Activity, and Android requires a new task in that case.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setFilter(ArrayList<Datum> filteredData) {
        // Copies filteredData into a fresh list, so later changes to the caller's list do not
        // reach the adapter; an empty list shows no rows.
        data = new ArrayList<>();
        data.addAll(filteredData);
        notifyDataSetChanged();
    }

}
