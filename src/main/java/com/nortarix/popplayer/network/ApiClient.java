/*
 * Builds one Retrofit instance on construction, backed by an OkHttp client with fixed timeouts,
 * and registers it for the DialogApi interface. getService looks up the Retrofit for the requested
 * interface and creates a proxy from it, returning null for any interface not registered here.
 */
package com.nortarix.popplayer.network;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.nortarix.popplayer.network.converter.StringConverterFactory;

public class ApiClient {
    private HashMap<Class, Retrofit> services = new HashMap<>();

    public ApiClient() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Level NONE means the interceptor is attached but logs nothing.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connects wait 15 s, reads 45 s and writes 55 s before failing, and failed connections
        // are retried.
        builder.retryOnConnectionFailure(true);
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(45, TimeUnit.SECONDS);
        builder.writeTimeout(55, TimeUnit.SECONDS);
        builder.addInterceptor(interceptor);

        OkHttpClient client = builder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The server address is a setting (system property "popplayer.api.url"); the default is the
        // address the app was built with.
        retrofitBuilder.baseUrl(System.getProperty("popplayer.api.url", "http://203.0.113.10/"));
        retrofitBuilder.client(client);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(StringConverterFactory.create());
        Retrofit retrofit = retrofitBuilder.build();

        // DialogApi is the only key, so every other interface gets null from getService.
        services.put(DialogApi.class, retrofit);
    }

    public <T> T getService(Class<T> clazz) {
        Retrofit retrofit = services.get(clazz);
        if (retrofit != null) {

            // Each call returns a new proxy.
            return retrofit.create(clazz);
        } else {
            return null;
        }
    }
}
