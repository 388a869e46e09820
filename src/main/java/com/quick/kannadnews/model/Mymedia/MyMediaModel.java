/*
 * Response listing the user's own media, with a status string and Datum2 entries, returned by
 * getmymedialist.
 */
package com.quick.kannadnews.model.Mymedia;

import java.util.List;

public class MyMediaModel {

    private String status;

    private List<Datum2> data;

    public String getStatus() {
        return status;
    }

    public List<Datum2> getData() {
        return data;
    }
}
