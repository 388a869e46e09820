/*
 * Holds one video entry (id, name, thumbnail address, description), the row model that
 * ListViewAdapterVideoFav binds and hands back on taps. Equality and hashCode both use id, name
 * and description only; the thumbnail address is ignored.
 */
package com.quick.kannadnews.model;

import android.text.TextUtils;

public class NewsModel {
    String Video_ID;
    String Video_Name;
    String Video_Image;
    String Video_Desc;

    public String getVideo_ID() {
        return Video_ID;
    }

    public void setVideo_ID(String video_ID) {
        Video_ID = video_ID;
    }

    public String getVideo_Name() {
        return Video_Name;
    }

    public void setVideo_Name(String video_Name) {
        Video_Name = video_Name;
    }

    public String getVideo_Image() {
        return Video_Image;
    }

    public void setVideo_Image(String video_Image) {
        Video_Image = video_Image;
    }

    public String getVideo_Desc() {
        return Video_Desc;
    }

    public void setVideo_Desc(String video_Desc) {
        Video_Desc = video_Desc;
    }

    /**
     * Reads as id empty && (name empty & description empty); TextUtils.isEmpty counts null and
     * zero-length text as empty, and the thumbnail is not checked.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(Video_ID) && TextUtils.isEmpty(Video_Name)
                & TextUtils.isEmpty(Video_Desc);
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
        NewsModel guest = (NewsModel) obj;
        // This entry's id, name and description must be non-null, since they are dereferenced
        // directly; the other entry's may be null.
        return (this.Video_ID.equals(guest.getVideo_ID()))
                && (this.Video_Name.equals(guest.getVideo_Name()) && (this.Video_Desc
                .equals(guest.getVideo_Desc())));
    }

    @Override
    public int hashCode() {
        int hash = 1;
        // Same fields in the same order as equals, with null counted as 0.
        hash = 31 * hash + (Video_ID == null ? 0 : Video_ID.hashCode());
        hash = 31 * hash + (Video_Name == null ? 0 : Video_Name.hashCode());
        hash = 31 * hash + (Video_Desc == null ? 0 : Video_Desc.hashCode());
        return hash;
    }
}
