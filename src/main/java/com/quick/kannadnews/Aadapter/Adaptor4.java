/*
 * Lists dataforadd entries by name, and each row has a delete button that reports its position to
 * a Deletitem listener supplied at construction. The adapter never removes an entry itself; the
 * deletion is left to the listener, which receives an index into data. setFilter replaces the
 * shown list with a copy of a filtered one and redraws every row.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quick.kannadnews.R;
import com.quick.kannadnews.dataforadd;

import java.util.ArrayList;

public class Adaptor4 extends RecyclerView.Adapter<Adaptor4.Adaptor5ViewHolder> {
    private ArrayList<dataforadd> data;
    private int rowLayout;
    private Context context;
    /**
     * Set once in the constructor and called on every delete tap, so a null listener throws
     * NullPointerException on the first tap.
     */
    Deletitem deletitem;


    public static class Adaptor5ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout sayrilayout;
        TextView titles;
        CardView cardView;
        Button btndelte1;


        public Adaptor5ViewHolder(View v) {
            super(v);

            sayrilayout = (LinearLayout) v.findViewById(R.id.lineear4);
            titles = (TextView) v.findViewById(R.id.tvnames1);
            cardView = (CardView) v.findViewById(R.id.ids4);
            btndelte1 = (Button) v.findViewById(R.id.btndelte1);

        }
    }

    public Adaptor4(ArrayList<dataforadd> data, int rowLayout, Context context, Deletitem listener) {
        this.data = data;
        this.rowLayout = rowLayout;
        this.context = context;
        deletitem = listener;

    }

    @NonNull
    @Override
    public Adaptor5ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new Adaptor5ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Adaptor5ViewHolder holder, final int position) {
        // The row shows only the entry's name.
        holder.titles.setText(data.get(position).getName());


        holder.sayrilayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Sends the position captured when this row was bound, which is an index into data as it
        // stood at that time.
        holder.btndelte1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletitem.onDeleteClick(position);
            }
        });

    }


    @Override
    public int getItemCount() {
        Log.d("size5", "" + data.size());
        return data.size();
    }

    /**
     * Copies filteredData into a new list, so positions later sent to onDeleteClick index into
     * this copy and not into the caller's list.
     */
    public void setFilter(ArrayList<dataforadd> filteredData) {
        data = new ArrayList<>();
        data.addAll(filteredData);
        notifyDataSetChanged();
    }

    /**
     * Implemented by whoever builds this adapter, to act on a delete tap; pos is the row's index
     * in data.
     */
    public interface Deletitem {
        public void onDeleteClick(int pos);
    }

}
