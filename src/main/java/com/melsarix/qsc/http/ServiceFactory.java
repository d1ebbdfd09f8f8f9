/*
 * Builds Retrofit service proxies for the API interfaces: each call assembles an OkHttp client
 * with the Accept-header interceptor and optionally the token interceptor, picks a Gson, and binds
 * them to one base URL with Gson conversion and the RxJava call adapter.
 */
package com.melsarix.qsc.http;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melsarix.qsc.http.interceptor.TokenInterceptor;
import com.melsarix.qsc.util.Hosts;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceFactory {

    /**
     * Defaults to the Realm-aware Gson from createGson and no token interceptor.
     */
    public static <T> T createService(Class<T> serviceClass) {
        return createService(serviceClass, null);
    }

    public static <T> T createService(Class<T> serviceClass, Gson gsonInstance) {
        return createService(serviceClass, gsonInstance, false);
    }

    public static <T> T createService(Class<T> serviceClass, Gson gsonInstance, boolean withToken) {

        // A fresh client and Retrofit are built on every call; nothing is shared between services.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        if (withToken) {
            httpClientBuilder.addInterceptor(new TokenInterceptor());
        }

        // As a network interceptor it runs only for requests that reach the network, not for
        // responses served from cache.
        httpClientBuilder.addNetworkInterceptor(new AcceptHeaderInterceptor());

        Gson gson = (gsonInstance == null) ? createGson() : gsonInstance;

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Hosts.url("https://api.crowdfund.example/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClientBuilder.build())
                .build();

        return retrofit.create(serviceClass);
    }

    private static Gson createGson() {
        final GsonBuilder gsonBuilder = new GsonBuilder()
                .setExclusionStrategies(new RealmExclusionStrategy());

        return gsonBuilder.create();
    }

}
