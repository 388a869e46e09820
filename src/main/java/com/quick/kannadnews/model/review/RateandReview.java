/*
 * Review response model holding status and msg text, a page value and a list of Datas groups.
 * LoganSquare fills it through its mapper's setters, so each JsonField name must match a key that
 * mapper handles. page defaults to 0 when the key is missing.
 */
package com.quick.kannadnews.model.review;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class RateandReview {

    @JsonField(name = "status")
    private String status;

    @JsonField(name = "msg")
    private String msg;

    @JsonField(name = "page")
    private int page; // number of pages

    @JsonField(name = "data")
    private List<Datas> data;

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

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setData(List<Datas> data) {
        this.data = data;
    }

    public List<Datas> getData() {
        return data;
    }
}
