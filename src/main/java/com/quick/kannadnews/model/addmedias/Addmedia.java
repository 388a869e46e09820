/*
 * Result of adding a media, holding status and msg. Both Gson, through SerializedName, and
 * LoganSquare, through JsonField, can read it. LoganSquare fills it through
 * Addmedia$$JsonObjectMapper, which calls the setters.
 */
package com.quick.kannadnews.model.addmedias;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

@JsonObject
public class Addmedia {

    @JsonField(name = "status")
    @SerializedName("status")
    private String status;

    @JsonField(name = "msg")
    @SerializedName("msg")
    private String msg;

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
