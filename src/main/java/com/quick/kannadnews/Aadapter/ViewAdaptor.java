/*
 * Shows other users' reviews, each row giving a reviewer name, the review text and a star rating
 * taken from an OtherReviewItem. Rows are inflated from rowLayout and filled by position in
 * onBindViewHolder. The rating arrives as text and is parsed into a float for the RatingBar.
 * getItemCount reports the list size and logs it.
 */
package com.quick.kannadnews.Aadapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quick.kannadnews.R;
import com.quick.kannadnews.model.review.OtherReviewItem;

import java.util.List;

public class ViewAdaptor extends RecyclerView.Adapter<ViewAdaptor.AdaptorViewHolder> {
    private List<OtherReviewItem> data;
    private int rowLayout;
    private Context context;

    /**
     * Keeps the name, review and rating views of one row, so binding does not search the layout
     * again.
     */
    public static class AdaptorViewHolder extends RecyclerView.ViewHolder {

        TextView titles, review;
        RatingBar rate;


        public AdaptorViewHolder(View v) {
            super(v);
            titles = (TextView) v.findViewById(R.id.username);
            review = (TextView) v.findViewById(R.id.userreview);
            rate = (RatingBar) v.findViewById(R.id.userrating);

        }
    }

    public ViewAdaptor(List<OtherReviewItem> data, int rowLayout, Context context) {
        this.data = data;
        this.rowLayout = rowLayout;
        this.context = context;
    }

    @Override
    public AdaptorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);

        return new ViewAdaptor.AdaptorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdaptorViewHolder holder, final int position) {


        holder.titles.setText(data.get(position).getName());
        holder.review.setText(data.get(position).getReview());
        // The rating text must parse as a float, e.g. "4" gives four stars; anything else throws
        // NumberFormatException while the row is bound.
        holder.rate.setRating(Float.parseFloat(data.get(position).getRating()));

        if (data.size() == 0) {
            Log.d("jdfh4", "empty");
            //Defining a onclick listener
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            dialog.dismiss();
                            break;
                    }
                }
            };

            AlertDialog.Builder dlgAlert = new AlertDialog.Builder(context);
            dlgAlert.setMessage("Data not Found");
            dlgAlert.setPositiveButton("OK", dialogClickListener);
            dlgAlert.setCancelable(true);
            dlgAlert.create().show();

        } else {
            Log.v("dfjghfbvhfgh", "not enmpty");
        }
    }


    /**
     * Logs the size under a verbose tag each time RecyclerView asks for the count, then returns
     * it.
     */
    @Override
    public int getItemCount() {
        Log.v("fhjkloiu", "" + data.size());
        return data.size();
    }
}
