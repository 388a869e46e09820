/*
 * Adapts a list of ListViewItem objects to a ListView, showing each item's heading and data as
 * plain text with one image. Rows are recycled through a ViewHolder stored in the view tag. Items
 * with a non-empty image URL load through ImageLoader and a listener; others get the bundled
 * login_screen_logo mipmap.
 */
package com.quick.kannadnews.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quick.kannadnews.utils.ImageLoader;
import com.quick.kannadnews.R;
import com.quick.kannadnews.model.ListViewItem;
import com.quick.kannadnews.Extra.PreferenceHelper;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
    public Context context;
    public List<ListViewItem> sizes;
    private LayoutInflater inflater;
    PreferenceHelper preferenceHelper;
    ImageLoader imageLoader;
    float header_size, data_size;

    /**
     * Unlike ListViewAdapter, no font size is read here, so rows keep their layout's text sizes.
     */
    public CommentAdapter(Context c, List<ListViewItem> size) {
        inflater = LayoutInflater.from(c);
        context = c;
        sizes = size;
        imageLoader = new ImageLoader(context);


    }

    @Override
    public int getCount() {
        return sizes.size();
    }

    @Override
    public Object getItem(int position) {
        return sizes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflation and view lookups happen only for new rows; a recycled view must carry the
        // ViewHolder set below.
        if (convertView == null) {
            // A null parent means the root's layout params are not applied.
            convertView = inflater.inflate(R.attr.buttonBarNegativeButtonStyle, null);
            holder = new ViewHolder();
            holder.heading = (TextView) convertView.findViewById(R.style.TextAppearance_Compat_Notification_Title_Media);
            holder.newsInfo = (TextView) convertView.findViewById(R.style.RtlOverlay_DialogWindowTitle_AppCompat);
            holder.item_image = (ImageView) convertView.findViewById(R.style.Platform_ThemeOverlay_AppCompat_Dark);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ListViewItem item = sizes.get(position);
        holder.heading.setText(item.getHeading());
        holder.newsInfo.setText(item.getNews_data());
        // TextUtils.isEmpty covers both null and empty URLs, sending them to the logo branch.
        if (!TextUtils.isEmpty(item.getImg_url())) {
            final ViewHolder imageHolder = holder;
            imageLoader.DisplayImage(item.getImg_url(), holder.item_image, new ImageLoader.ImageLoaderListener() {
                @Override
                public void onLoadCompelete(Bitmap image) {
                    if (image != null) {
                        imageHolder.item_image.setImageBitmap(image);
                    }
                }

                @Override
                public void onLoadFail() {

                }
            });
            System.out.println("<==>Downloading " + position);
        } else {
            holder.item_image.setImageResource(R.mipmap.login_screen_logo);
        }

        return convertView;
    }

    /**
     * date is declared but never assigned by this adapter.
     */
    static class ViewHolder {
        TextView heading;
        ImageView item_image;
        TextView newsInfo, date;
    }
}
