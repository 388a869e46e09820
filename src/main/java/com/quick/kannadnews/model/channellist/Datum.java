/*
 * One listed media as Gson reads it. Each field is bound to its JSON key by SerializedName, so a
 * field can be renamed freely as long as its annotation still matches the server key. All fields
 * are read-only from outside.
 */
package com.quick.kannadnews.model.channellist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

    @SerializedName("media_id")
    private String mediaId;

    @SerializedName("name")
    private String name;

    @SerializedName("logo")
    private String logo;

    @SerializedName("description")
    private String description;

    @SerializedName("state")
    private String state;

    @SerializedName("language")
    private String language;

    /**
     * Kept as the text the server sends, so convert it before doing any arithmetic.
     */
    @SerializedName("avg_rating")
    private String avgRating;

    @SerializedName("status")
    private String status;

    /**
     * Each entry is one named link (mediadetails); the list is null when the key is absent.
     */
    @SerializedName("media_detail")
    private List<mediadetails> mediaDetail;

    public String getMediaId() {
        return mediaId;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getDescription() {
        return description;
    }

    public String getState() {
        return state;
    }

    public String getLanguage() {
        return language;
    }

    public String getAvgRating() {
        return avgRating;
    }

    public String getStatus() {
        return status;
    }

    public List<mediadetails> getMediaDetail() {
        return mediaDetail;
    }
}
