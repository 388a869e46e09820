/*
 * Creates a Retrofit service for the given interface that sends the same HTTP Basic credentials on
 * every request and decodes bodies with Gson. The interceptor copies each outgoing request with an
 * Authorization header added, so the interface methods don't declare that header. Callbacks are
 * posted to the main looper, and each call builds a new OkHttpClient and Retrofit.
 */
package com.quick.kannadnews.New;

import android.os.Handler;
import android.os.Looper;

import com.quick.kannadnews.Extra.Const;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

    public static <S> S createService(Class<S> serviceClass, String username, String password) {
        // Encoded once per service: Credentials.basic joins username and password with a colon and
        // Base64-encodes them behind "Basic ".
        final String credentials = Credentials.basic(username, password);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request().newBuilder()
                                .header("Authorization", credentials)
                                .build();
                        // header() replaces any Authorization value already on the request rather
                        // than adding a second one.
                        return chain.proceed(request);
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Const.URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                // Retrofit picks its callback thread by java.vm.name, which is not Dalvik under Robolectric.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        return retrofit.create(serviceClass);
    }
}
