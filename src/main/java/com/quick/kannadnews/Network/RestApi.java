/*
 * Retrofit interface for four form-encoded POST scripts, each taking its fields as a map.
 * Responses arrive as raw String bodies in an RxJava Observable, so the Retrofit instance needs a
 * converter that yields strings.
 */
package com.quick.kannadnews.Network;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface RestApi {
    @FormUrlEncoded
    @POST("create_media.php")
    public Observable<String> getJSON(@FieldMap Map<String, String> parms);

    @FormUrlEncoded
    @POST("get_appid.php")
    public Observable<String> getinfo(@FieldMap Map<String, String> parms);

    @FormUrlEncoded
    @POST("prefer_media.php")
    public Observable<String> getinfolist(@FieldMap Map<String, String> parms);

    @FormUrlEncoded
    @POST("view_review.php")
    public Observable<String> viewlist(@FieldMap Map<String, String> parms);
}
