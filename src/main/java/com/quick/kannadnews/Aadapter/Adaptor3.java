/*
 * Lists Login Datum entries, showing each entry's email address in one text view per row. Rows are
 * inflated from rowLayout and bound by position. There is no click handling and no filtering, so
 * the list given to the constructor is exactly what is shown.
 */
package com.quick.kannadnews.Aadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quick.kannadnews.R;
import com.quick.kannadnews.model.Login.Datum;

import java.util.List;

public class Adaptor3 extends RecyclerView.Adapter<Adaptor3.AdaptorViewHolder3> {
    private List<Datum> data;
    private int rowLayout;
    private Context context;


    /**
     * Looks up the row's views once, when the row is inflated, so binding can reuse them.
     */
    public static class AdaptorViewHolder3 extends RecyclerView.ViewHolder {
        LinearLayout sayrilayout;
        TextView titles;
        CardView cardView;

        public AdaptorViewHolder3(View v) {
            super(v);
            sayrilayout = (LinearLayout) v.findViewById(R.id.mymedia_layout);
            titles = (TextView) v.findViewById(R.id.title2);
            cardView = (CardView) v.findViewById(R.id.ids2);
        }
    }

    public Adaptor3(List<Datum> data, int rowLayout, Context context) {
        this.data = data;
        this.rowLayout = rowLayout;
        this.context = context;
    }

    @NonNull
    @Override
    public AdaptorViewHolder3 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);

        return new AdaptorViewHolder3(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdaptorViewHolder3 holder, final int position) {


        // Only the email of the entry is shown; its other fields are not read here.
        holder.titles.setText(data.get(position).getEmail());


    }


    /**
     * Logs the size under tag "size3" on every call, and RecyclerView calls this often, so the log
     * line repeats.
     */
    @Override
    public int getItemCount() {
        Log.d("size3", "" + data.size());
        return data.size();
    }



}
