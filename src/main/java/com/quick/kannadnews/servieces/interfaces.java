/*
 * Retrofit interface for the media endpoints. Each method POSTs the given map as form-encoded
 * fields to a PHP script under the base URL and returns an unexecuted Call, decoded by the
 * client's converter. givereview and giverating reuse the Chennallist response type.
 */
package com.quick.kannadnews.servieces;

import com.quick.kannadnews.model.Mymedia.MyMediaModel;
import com.quick.kannadnews.model.channellist.Chennallist;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface interfaces {
    @FormUrlEncoded
    @POST("get_media.php")
    public Call<Chennallist> getmedialist(@FieldMap Map<String, String> parms);

    @FormUrlEncoded
    @POST("prefer_media.php")
    public Call<MyMediaModel> getmymedialist(@FieldMap Map<String, String> parms);

    @FormUrlEncoded
    @POST("give_review.php")
    public Call<Chennallist> givereview(@FieldMap Map<String, String> parms);

    @FormUrlEncoded
    @POST("give_rating.php")
    public Call<Chennallist> giverating(@FieldMap Map<String, String> parms);
}
