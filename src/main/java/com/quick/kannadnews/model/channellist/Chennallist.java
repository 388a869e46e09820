/*
 * Media list response holding a message and the listed Datum entries, parsed with Gson.
 */
package com.quick.kannadnews.model.channellist;

import java.util.List;

public class Chennallist {

    private String msg;

    private List<Datum> data;

    public String getMsg() {
        return msg;
    }

    public List<Datum> getData() {
        return data;
    }
}
