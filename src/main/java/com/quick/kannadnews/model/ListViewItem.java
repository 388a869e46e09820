/*
 * Holds one news list entry: heading, date, body text, an image address and an image list.
 * Equality compares only date, heading and body, and hashCode mixes the same three fields, so
 * equal items hash alike while img_url and imageList play no part in either.
 */
package com.quick.kannadnews.model;

import android.text.TextUtils;

import java.util.ArrayList;

//Model for List view
public class ListViewItem {
    String img_url;
    String heading;
    String date;
    String news_data;
    ArrayList<String> imageList;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getNews_data() {
        return news_data;
    }

    public void setNews_data(String news_data) {
        this.news_data = news_data;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    /**
     * The & operator binds tighter than &&, so this reads as heading empty && (body, date and
     * imageList all empty); a non-empty heading returns false at once, otherwise all three are
     * evaluated and imageList must be non-null.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(heading) && TextUtils.isEmpty(news_data)
                & TextUtils.isEmpty(date) & imageList.isEmpty();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || obj.getClass() != this.getClass()) {
            return false;
        }
        // now you know the cast works.
        ListViewItem guest = (ListViewItem) obj;
        // Reads this item's date, heading and news_data directly, so they must be non-null; the
        // other item's fields may be null and then compare unequal.
        return (this.date.equals(guest.getDate()))
                && (this.heading.equals(guest.getHeading()) && (this.news_data
                .equals(guest.getNews_data())));
    }

    @Override
    public int hashCode() {
        int hash = 1;
        // Nulls count as 0, so an item with all three fields null hashes to 31*31*31 = 29791.
        hash = 31 * hash + (date == null ? 0 : date.hashCode());
        hash = 31 * hash + (heading == null ? 0 : heading.hashCode());
        hash = 31 * hash + (news_data == null ? 0 : news_data.hashCode());
        return hash;
    }
}
