package com.nortarix.popplayer.network.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.g0;
import okhttp3.i0;

import retrofit2.h;
import retrofit2.t;

public class StringConverterFactory extends h.a {
    private StringConverterFactory() {
    }

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    /**
     * Returns a converter for any type, not just String, so factories registered after this one
     * are never asked.
     */
    @Override
    public h<String, g0> c(Type type, Annotation[] parameterAnnotations,
                           Annotation[] methodAnnotations, t retrofit) {
        return new StringRequestBodyConverter();
    }

    /**
     * Any response type is claimed in the same way.
     */
    @Override
    public h<i0, String> d(Type type, Annotation[] annotations, t retrofit) {
        return new StringResponseBodyConverter();
    }
}
