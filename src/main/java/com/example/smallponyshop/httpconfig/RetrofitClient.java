/*
 * Builds the single Retrofit instance that requests go through. It uses an OkHttp client with a 15
 * s connect timeout and 30 s read and write timeouts, an interceptor that adds the saved token,
 * RxJava2 call adapters and this package's Gson converter factory. getInstance is synchronized and
 * compares the captured base URL with Constants.IP on each call, so a changed address yields a
 * fresh client.
 */
package com.example.smallponyshop.httpconfig;

import com.example.smallponyshop.MyApplication;
import com.example.smallponyshop.utils.SPUtils;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit单例。地址取创建时的Constants.IP，Constants.IP改变后下次getInstance重建；
 * 每个请求都带上登录保存的token(请求头"token")。
 */
public class RetrofitClient {
    private static RetrofitClient instance;
    private final String baseUrl;
    private final Retrofit retrofit;

    private RetrofitClient() {
        // Captured once; getInstance compares against it, and callers that kept an earlier
        // getRetrofit() result still use the old address.
        baseUrl = Constants.IP;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // The token is read on every request, so a login or logout takes effect
                    // without rebuilding the client; concatenating with "" turns a stored Integer
                    // such as 3 into "3".
                    String token = "" + SPUtils.get(MyApplication.getContext(), "token", "");
                    Request.Builder builder = chain.request().newBuilder();
                    // An empty token means no header is sent at all, rather than an empty one.
                    if (!token.isEmpty()) {
                        builder.header("token", token);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new GsonConverterFactory(new Gson()))
                .build();
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null || !instance.baseUrl.equals(Constants.IP)) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
