/*
 * Shows mediadetails entries as buttons labelled with each entry's name, bound to the name2 view.
 * Tapping a button opens the entry's URL through ACTION_VIEW. Each tap reads urls at the position
 * captured when the row was bound. Any failure to open the link is logged and reported with a
 * toast, and getItemCount logs the list size on every call.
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

public class recycleAdaptor2 extends RecyclerView.Adapter<recycleAdaptor2.AdaptorViewHolder2> {
    private List<mediadetails> urls;
    private int rowLayout;
    private Context context;


    /**
     * Holds the name2 button, which shows the entry's name and also receives the tap.
     */
    public static class AdaptorViewHolder2 extends RecyclerView.ViewHolder {
        Button name;
        public AdaptorViewHolder2(View v) {
            super(v);
            name = (Button) v.findViewById(R.id.name2);
        }
    }

    public recycleAdaptor2(List<mediadetails> urls, int rowLayout, Context context) {
        this.urls = urls;
        this.rowLayout = rowLayout;
        this.context = context;
    }

    @NonNull
    @Override
    public AdaptorViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new AdaptorViewHolder2(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdaptorViewHolder2 holder, final int position) {
        holder.name.setText(urls.get(position).getName());
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent i1 = new Intent(Intent.ACTION_VIEW);
                    // The URL string is parsed into a Uri so the system can choose an app that
                    // handles its scheme.
                    i1.setData(Uri.parse(urls.get(position).getUrl()));
                    i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // NEW_TASK is added above because context need not be an Activity when
                    // startActivity is called.
                    context.startActivity(i1);
                } catch (Exception e) {
                    // Reached on any exception from parsing or launching, such as
                    // ActivityNotFoundException when no app can open the link; the user sees a
                    // short toast.
                    Log.d("error", e.toString());
                    Toast.makeText(context.getApplicationContext(), "Sorry ! Can't open this link", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Logs the size under tag "posi2" each time it is asked, then returns it.
     */
    @Override
    public int getItemCount() {
        Log.v("posi2", "" + urls.size());
        return urls.size();

    }


}
