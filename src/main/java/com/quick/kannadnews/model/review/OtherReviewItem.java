package com.quick.kannadnews.model.review;

import com.bluelinelabs.logansquare.annotation.JsonObject;

// Another user's review: the same fields as the user's own.
@JsonObject
public class OtherReviewItem extends MyReviewItem {
}
