/*
 * One named url of a media, read by Gson from the name and url keys; Datum holds a list of these.
 */
package com.quick.kannadnews.model.channellist;

import com.google.gson.annotations.SerializedName;

public class mediadetails {

    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
