/*
 * Shows a list of NewsModel video entries in a RecyclerView, each row giving the entry's name and
 * a thumbnail that Picasso loads from the entry's image address. The constructor stores the
 * caller's list reference, and getItemCount and onBindViewHolder read it by position, so the
 * caller edits that list and then notifies the adapter. Taps are not handled here: the whole row
 * reports to onCartItemClick and the favourite icon to onFevclick, both on the CartItemClick given
 * at construction, each with the bound position and model.
 */
package com.quick.kannadnews.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quick.kannadnews.R;
import com.quick.kannadnews.model.NewsModel;
import com.quick.kannadnews.utils.AppController;
import com.quick.kannadnews.utils.ImageLoader;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Class : ListViewAdapterVideoFav
 * Extends :RecyclerView Adapter
 * <p/>
 * this is a adapter class used to show video adapter in recycler view .
 * and pass data into  view holder
 */
public class ListViewAdapterVideoFav extends
        RecyclerView.Adapter<ListViewAdapterVideoFav.MyViewHolder> {

    /**
     * Taken from the app-wide AppController instance rather than built by this adapter.
     */
    ImageLoader imageLoader;
    private LayoutInflater inflater;
    private ArrayList<NewsModel> videoList;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Receives both kinds of tap; the click handlers call it without a null check, so it must be
     * set before any row is tapped.
     */
    private CartItemClick listener;

    public ListViewAdapterVideoFav(
            Context context, ArrayList<NewsModel> videoList,
            CartItemClick cartItemClick) {
        this.context = context;
        this.videoList = videoList;
        inflater = LayoutInflater.from(context);
        this.listener = cartItemClick;

        imageLoader = AppController.getInstance().getImageLoader();
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

    // Create new views (invoked by the layout manager)
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public MyViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.attr.borderlessButtonStyle, parent, false);

        return new MyViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Both position and news are final so the click handlers can capture them; a handler
        // reports the values from this bind, not any later position of the row.
        final NewsModel news = videoList.get(position);
        holder.title.setText(news.getVideo_Name());
        // FIT_XY stretches the picture to the view's bounds without keeping its aspect ratio.
        holder.thumbnailView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Picasso loads in the background and tracks requests per target view, so this load
        // replaces an earlier pending load on a recycled holder.
        Picasso.with(context).load(news.getVideo_Image())
                .into(holder.thumbnailView);

        // Listeners are set again on every bind so that a recycled holder reports the item it now
        // shows, not the one it was created for.
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCartItemClick(position, news);
            }
        });
        holder.img_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFevclick(position, news);
            }
        });
    }


    @Override
    public int getItemCount() {
        return videoList.size();
    }


    /**
     * Holds the four child views, looked up once when a row is inflated, so binding does no view
     * lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout main_layout;
        ImageView thumbnailView;
        TextView title;
        ImageView img_fav;

        public MyViewHolder(View itemView) {
            super(itemView);
            main_layout = (RelativeLayout) itemView
                    .findViewById(R.style.TextAppearance_AppCompat_Widget_PopupMenu_Small);
            thumbnailView = (ImageView) itemView
                    .findViewById(R.style.TextAppearance_AppCompat_Widget_Switch);
            title = (TextView) itemView
                    .findViewById(R.style.Base_ThemeOverlay_AppCompat_Dialog_Alert);
            img_fav = (ImageView) itemView
                    .findViewById(R.style.TextAppearance_AppCompat_Widget_TextView_SpinnerItem);

        }
    }

    /**
     * Callback for row taps; neither method gets the view, only the row's position and its model.
     */
    public interface CartItemClick {
        void onCartItemClick(int position, NewsModel model);

        void onFevclick(int position, NewsModel model);
    }
}
