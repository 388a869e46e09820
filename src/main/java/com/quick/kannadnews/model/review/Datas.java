/*
 * Holds the user's own reviews and other users' reviews as two lists. LoganSquare fills them
 * through the setters, and a list stays null when its key is missing or not an array, so readers
 * must check for null.
 */
package com.quick.kannadnews.model.review;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class Datas {

    @JsonField(name = "my_review")
    private List<MyReviewItem> myReview;

    @JsonField(name = "other_review")
    private List<OtherReviewItem> otherReview;

    public void setMyReview(List<MyReviewItem> myReview) {
        this.myReview = myReview;
    }

    public List<MyReviewItem> getMyReview() {
        return myReview;
    }

    public void setOtherReview(List<OtherReviewItem> otherReview) {
        this.otherReview = otherReview;
    }

    public List<OtherReviewItem> getOtherReview() {
        return otherReview;
    }
}
