/*
 * One user entry of a login response. Gson maps user_id to userId by its SerializedName, while
 * name and email rely on matching field names.
 */
package com.quick.kannadnews.model.Login;

import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("user_id")
    private String userId;

    private String name;

    private String email;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
