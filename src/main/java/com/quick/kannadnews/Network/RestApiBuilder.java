/*
 * Builds a new Retrofit RestApi on each call. The scalars converter lets bodies come back as plain
 * strings, which WelcomeActivity then parses with LoganSquare, and the RxJava adapter makes calls
 * return Observables.
 */
package com.quick.kannadnews.Network;

import com.quick.kannadnews.Extra.Const;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RestApiBuilder {

    public static RestApi buildRetrofitService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Const.URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(RestApi.class);
    }
}
