/*
 * Fills a ListView with ListViewItem rows showing a heading, a date and the news body, the last
 * two rendered from HTML, plus an optional thumbnail. The constructor reads the stored font-size
 * level from PreferenceHelper once and converts it into a body and a heading text size, which
 * getView applies whenever it inflates a fresh row. Rows are recycled through a ViewHolder kept in
 * each view's tag, and thumbnails go through an ImageLoader created for this adapter alone.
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

/**
 * Class : TempAdapter
 * Extends :BaseAdapter
 * <p/>
 * this is a adapter class used to show news item adapter in list view .
 * and pass data into  view holder
 */
public class TempAdapter extends BaseAdapter {
    public Context context;
    public FavouriteListener itemListener;
    public List<ListViewItem> sizes;
    PreferenceHelper preferenceHelper;
    ImageLoader imageLoader;
    /**
     * Text sizes in scaled pixels, as TextView.setTextSize(float) takes them; both stay 0 unless
     * the constructor's switch matches a case.
     */
    float data_size;
    float header_size;
    private LayoutInflater inflater;

    public TempAdapter(Context c, List<ListViewItem> size) {
        inflater = LayoutInflater.from(c);
        context = c;
        sizes = size;
        imageLoader = new ImageLoader(context);
        preferenceHelper = new PreferenceHelper(c);

        // Each level from 0 to 4 adds 2 to both sizes, with the heading 2 above the body: level 2
        // gives body 14 and heading 16. Any other level matches no case and leaves both at 0.
        switch (preferenceHelper.getFont_size()) {
            case 0:
                data_size = 10;
                header_size = 12;
                break;

            case 1:
                data_size = 12;
                header_size = 14;
                break;

            case 2:
                data_size = 14;
                header_size = 16;
                break;

            case 3:
                data_size = 16;
                header_size = 18;
                break;

            case 4:
                data_size = 18;
                header_size = 20;
                break;

        }


    }

    @Override
    public int getCount() {
        return sizes.size();
    }

    @Override
    public Object getItem(int index) {
        return sizes.get(index);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id, so ids follow list order rather than item identity.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // New row path: inflate, look up the children once, size the text and store the holder in
        // the tag for later reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.attr.buttonGravity,
                    null);

            holder = new ViewHolder();
            holder.heading = (TextView) convertView
                    .findViewById(R.style.TextAppearance_Design_Error);
            holder.newsInfo = (TextView) convertView
                    .findViewById(R.style.TextAppearance_Design_Hint);
            holder.date = (TextView) convertView
                    .findViewById(R.style.TextAppearance_Design_Snackbar_Message);
            holder.item_image = (ImageView) convertView
                    .findViewById(R.style.Platform_ThemeOverlay_AppCompat_Dark);

            // Sizes are set only on inflation and a recycled view keeps them, which holds because
            // they do not change after construction.
            holder.heading.setTextSize(header_size);
            holder.newsInfo.setTextSize(data_size);
            holder.date.setTextSize(data_size);

            convertView.setTag(holder);

        } else {
            // Recycled row: the holder saved in the tag already points at this view's children.
            holder = (ViewHolder) convertView.getTag();
        }
        final ListViewItem item = sizes.get(position);

        // Every field is rebound because a recycled view still shows the previous item's content.
        holder.heading.setText(item.getHeading());
        holder.date.setText(Html.fromHtml(item.getDate()));
        holder.newsInfo.setText(Html.fromHtml(item.getNews_data()));

        // Only the first image in the list is shown. An item with an empty list gets the
        // placeholder instead, and a row without an image view gets neither. getImageList() must
        // not return null here.
        if (holder.item_image != null && item.getImageList().size() > 0) {
            imageLoader.DisplayImage(item.getImageList().get(0),
                    holder.item_image);
            // Logs each row position that starts an image download to standard output.
            System.out.println("<==>Downloading " + position);

        } else if (holder.item_image != null) {
            // placeholder drawable when the item has no image
            holder.item_image.setImageResource(2130837688);
        }
        return convertView;
    }

    // Reusable ViewHolder pattern
    static class ViewHolder {
        TextView heading, newsInfo, date;
        ImageView item_image;
    }
}
