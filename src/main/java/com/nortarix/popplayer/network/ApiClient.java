package com.nortarix.popplayer.network;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.d0;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.adapter.rxjava2.g_2;
import retrofit2.t;
import retrofit2.y.a.a;

import com.nortarix.popplayer.network.converter.StringConverterFactory;

public class ApiClient {
    /**
     * Only DialogApi is registered; getService returns null for any other interface.
     */
    private HashMap<Class, t> services = new HashMap<>();

    public ApiClient() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.e(HttpLoggingInterceptor.Level.NONE);

        d0.b builder = new d0.b();
        builder.e(true);
        builder.c(15, TimeUnit.SECONDS);
        builder.d(45, TimeUnit.SECONDS);
        builder.f(55, TimeUnit.SECONDS);
        builder.a(interceptor);

        d0 client = builder.b();

        t.b builder1 = new t.b();
        builder1.c("http://203.0.113.10/");
        builder1.g(client);
        builder1.b(a.f());
        builder1.a(g_2.d());
        // Converter factories are asked in registration order, so this string converter comes
        // after the one added before it.
        builder1.b(StringConverterFactory.create());
        t retrofit = builder1.e();

        services.put(DialogApi.class, retrofit);
    }

    public <T> T getService(Class<T> clazz) {
        t retrofit = services.get(clazz);
        if (retrofit != null) {

            // Reached only for interfaces registered in the constructor.
            return retrofit.b(clazz);
        } else {
            return null;
        }
    }
}
