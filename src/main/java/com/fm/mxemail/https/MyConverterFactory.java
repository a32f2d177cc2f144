/*
 * Plugs into Retrofit so Gson's standard converter writes request bodies and ResponseBodyConverter
 * reads every answer except a raw ResponseBody, both with the same Gson instance.
 */
package com.fm.mxemail.https;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Converters of HttpApi: request bodies as JSON, answers through ResponseBodyConverter.
 */
public class MyConverterFactory extends Converter.Factory {
    private final Gson gson = new Gson();
    private final GsonConverterFactory gsonFactory = GsonConverterFactory.create(gson);

    public static MyConverterFactory create() {
        return new MyConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == ResponseBody.class) {
            // Null tells Retrofit that this factory declines the type, so a raw ResponseBody is
            // never parsed as JSON here.
            return null;
        }
        // The converter keeps the answer type so it can deserialise into it after the code check.
        return new ResponseBodyConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
