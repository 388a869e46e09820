/*
 * Shows a list of Datum2 items as one title per row and opens a detail screen for the row tapped.
 * onCreateViewHolder inflates the row layout given to the constructor, and onBindViewHolder fills
 * the title and attaches a click listener. The click turns the tapped item into a JSON string with
 * Gson and passes it to MyMediaDetail. setFilter replaces the backing list and redraws every row.
 */
package com.quick.kannadnews;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quick.kannadnews.model.Mymedia.Datum2;

import java.util.ArrayList;
import java.util.List;

public class Adaptor2 extends RecyclerView.Adapter<Adaptor2.Adaptor2ViewHolder> {

    private Context context;
    private List<Datum2> data;
    private int rowLayout;

    public static class Adaptor2ViewHolder extends RecyclerView.ViewHolder {
        TextView titles;


        public Adaptor2ViewHolder(View v) {
            super(v);
            titles = (TextView) v.findViewById(R.id.title2);

        }


    }

    public Adaptor2(List<Datum2> data, int rowLayout, Context context) {
        this.data = data;
        this.rowLayout = rowLayout;
        this.context = context;

    }


    // Inflates the cell layout from xml when needed
    @NonNull
    @Override
    public Adaptor2.Adaptor2ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the row's layout params, and RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new Adaptor2ViewHolder(view);
    }

    // Shows each item's name and opens its detail screen on click
    @Override
    public void onBindViewHolder(@NonNull Adaptor2ViewHolder holder, int position) {

        // The position is copied into a final local so the listener can use it. The item is looked
        // up again when the click happens, so if setFilter has swapped the list since binding, the
        // index reads from the new list.
        final int itempos = position;
        holder.titles.setText(data.get(position).getName());

        holder.titles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Datum2 itemdata = data.get(itempos);
                Intent intent = new Intent(context.getApplicationContext(),MyMediaDetail.class);

                Gson gson = new Gson();
                // The whole item is sent as a JSON string under "intentData2" rather than as a
                // Parcelable. "from2" is set to "main" next to it.
                String json = gson.toJson(itemdata);
                intent.putExtra("intentData2",json);
                Log.d("intentData2",json);
                intent.putExtra("from2","main");
                // The stored context may not be an Activity, and starting an activity from a
                // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        Log.d("size2", data.size() + "");
        return data.size();
    }


    public void setFilter(ArrayList<Datum2> filteredData) {
        // The filtered items are copied into a fresh list, so later changes to the caller's list
        // do not reach the adapter. An empty list shows no rows.
        data = new ArrayList<>();
        data.addAll(filteredData);
        notifyDataSetChanged();

    }
}
