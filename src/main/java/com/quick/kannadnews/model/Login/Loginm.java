/*
 * Login response holding a message and the list of user entries, in Gson's field layout.
 */
package com.quick.kannadnews.model.Login;

import java.util.List;

public class Loginm {

    private String msg;

    private List<Datum> data;

    public String getMsg() {
        return msg;
    }

    public List<Datum> getData() {
        return data;
    }
}
