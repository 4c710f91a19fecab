/*
 * Converter factory that ignores the requested type and annotations and always returns string
 * converters, so Retrofit may use it for any request or response body it asks about.
 */
package com.nortarix.popplayer.network.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class StringConverterFactory extends Converter.Factory {
    private StringConverterFactory() {
    }

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    @Override
    public Converter<String, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                           Annotation[] methodAnnotations, Retrofit retrofit) {
        // Makes a new converter on each call; the converters hold no per-instance state.
        return new StringRequestBodyConverter();
    }

    @Override
    public Converter<ResponseBody, String> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new StringResponseBodyConverter();
    }
}
