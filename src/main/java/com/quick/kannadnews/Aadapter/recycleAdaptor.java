/*
 * Shows a list of mediadetails entries as buttons labelled with each entry's name. Tapping a
 * button hands the entry's URL to whatever app handles ACTION_VIEW for it. Rows are inflated from
 * rowLayout and bound by position, and the tap uses the position captured at bind time. If the
 * launch fails, the user sees a short toast instead of the app stopping.
 */
package com.quick.kannadnews.Aadapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.quick.kannadnews.R;
import com.quick.kannadnews.model.channellist.mediadetails;

import java.util.List;

public class recycleAdaptor extends RecyclerView.Adapter<recycleAdaptor.AdaptorViewHolder> {
    private List<mediadetails> urls;
    private int rowLayout;
    private Context context;


    public static class AdaptorViewHolder extends RecyclerView.ViewHolder {

        /**
         * One button per row both shows the entry's name and receives the tap.
         */
        Button name;


        public AdaptorViewHolder(View v) {
            super(v);
            name = (Button) v.findViewById(R.id.name);
        }
    }

    public recycleAdaptor(List<mediadetails> urls, int rowLayout, Context context) {
        this.urls = urls;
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
        holder.name.setText(urls.get(position).getName());
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_VIEW with the parsed URL lets the system pick a browser or another
                    // app; NEW_TASK is added because context need not be an Activity.
                    Intent i1 = new Intent(Intent.ACTION_VIEW);
                    i1.setData(Uri.parse(urls.get(position).getUrl()));
                    i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i1);

                } catch (Exception e) {
                    // Any exception from parsing or launching lands here, for example
                    // ActivityNotFoundException when no app can open the link; it is logged, then
                    // a toast is shown.
                    Log.d("error", e.toString());
                    Toast.makeText(context.getApplicationContext(), "Sorry ! Can't open this link", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }


    @Override
    public int getItemCount() {
        return urls.size();

    }


}
