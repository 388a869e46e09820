/*
 * Declares three Retrofit calls; each sends its map as form-encoded POST fields to a script path
 * resolved against the Retrofit base URL, and returns a Call whose body is converted to the named
 * model type when executed or enqueued.
 */
package com.quick.kannadnews.Interface;

import com.quick.kannadnews.model.Login.Loginm;
import com.quick.kannadnews.model.Mymedia.MyMediaModel;
import com.quick.kannadnews.model.addmedias.Addmedia;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Service1 {
    @FormUrlEncoded
    @POST("create_media.php")
    public Call<Addmedia> getJSON(@FieldMap Map<String, String> parms);

    @FormUrlEncoded
    @POST("prefer_media.php")
    public Call<MyMediaModel> getJSONs(@FieldMap Map<String, String> parms);

    @FormUrlEncoded
    @POST("signup.php")
    public Call<Loginm> getJSONLogin(@FieldMap Map<String, String> parms);
}
