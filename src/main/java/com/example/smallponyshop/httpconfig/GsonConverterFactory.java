/*
 * Picks, per return type, how Retrofit turns a response body into an object. A raw type of
 * BaseJson is parsed whole with the shared Gson instance, and any other type goes to
 * GsonResponseBodyConverter.
 */
package com.example.smallponyshop.httpconfig;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 响应转换工厂：BaseJson类型整体解析(code/msg/data交给BaseObserver判断)，
 * 其它类型交给GsonResponseBodyConverter只取出data。
 */
final class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        // Comparing the raw type lets a parameterized type such as BaseJson<SubmitOrderBean>
        // match, since that Type object is not BaseJson.class itself.
        if ($Gson$Types.getRawType(type) == BaseJson.class) {
            return (Converter<ResponseBody, Object>) value -> {
                try {
                    return gson.fromJson(value.charStream(), type);
                } finally {
                    // Closing in finally releases the body even when parsing throws.
                    value.close();
                }
            };
        }
        return new GsonResponseBodyConverter<>(gson, type);
    }
}
