/*
 * Adapts a list of ListViewItem objects to a ListView with heading, date, news text and the first
 * image per row. The constructor turns the stored font-size index into two text sizes, which are
 * applied when each row is first inflated. Date and news text are rendered from HTML; recycled
 * rows keep their ViewHolder in the view tag.
 */
package com.quick.kannadnews.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quick.kannadnews.Interface.FavouriteListener;
import com.quick.kannadnews.R;
import com.quick.kannadnews.model.ListViewItem;
import com.quick.kannadnews.utils.ImageLoader;
import com.quick.kannadnews.Extra.PreferenceHelper;

import java.util.List;

public class ListViewAdapter extends BaseAdapter {
    public Context context;
    public List<ListViewItem> sizes;
    private LayoutInflater inflater;
    PreferenceHelper preferenceHelper;
    ImageLoader imageLoader;
    float header_size, data_size;
    public FavouriteListener itemListener;

    public ListViewAdapter(Context c, List<ListViewItem> size, FavouriteListener listener) {
        inflater = LayoutInflater.from(c);
        context = c;
        sizes = size;
        imageLoader = new ImageLoader(context);
        itemListener = listener;

        preferenceHelper = new PreferenceHelper(c);
        // Index 0 to 4 maps to heading 12 to 20 in steps of 2, with body text 2 smaller; the
        // default 2 gives 16 and 14. Any other value leaves both sizes at 0.
        switch (preferenceHelper.getFont_size()) {
            case 0:
                header_size = 12;
                data_size = 10;
                break;
            case 1:
                header_size = 14;
                data_size = 12;
                break;
            case 2:
                header_size = 16;
                data_size = 14;
                break;
            case 3:
                header_size = 18;
                data_size = 16;
                break;
            case 4:
                header_size = 20;
                data_size = 18;
                break;
        }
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.attr.buttonGravity, null);
            holder = new ViewHolder();
            holder.heading = (TextView) convertView.findViewById(R.style.TextAppearance_Design_Error);
            holder.newsInfo = (TextView) convertView.findViewById(R.style.TextAppearance_Design_Hint);
            holder.date = (TextView) convertView.findViewById(R.style.TextAppearance_Design_Snackbar_Message);
            holder.item_image = (ImageView) convertView.findViewById(R.style.Platform_ThemeOverlay_AppCompat_Dark);

            // setTextSize(float) uses scaled pixels. Sizes are set only on new rows, so a font
            // change takes effect with a new adapter.
            holder.heading.setTextSize(header_size);
            holder.newsInfo.setTextSize(data_size);
            holder.date.setTextSize(data_size);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ListViewItem item = sizes.get(position);
        // The heading is set as plain text, while date and body go through Html.fromHtml.
        holder.heading.setText(item.getHeading());
        holder.date.setText(Html.fromHtml(item.getDate()));
        holder.newsInfo.setText(Html.fromHtml(item.getNews_data()));
        // Only the first URL of getImageList is shown; an empty list shows the bundled images
        // mipmap.
        if (holder.item_image != null && item.getImageList().size() > 0) {
            imageLoader.DisplayImage(item.getImageList().get(0), holder.item_image);
            System.out.println("<==>Downloading " + position);
        } else {
            holder.item_image.setImageResource(R.mipmap.images);
        }

        return convertView;
    }

    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView heading;
        ImageView item_image;
        TextView newsInfo, date;
    }
}
