/*
 * Builds one shared ApiService and caches it with the base address it was built on. getApiUrl
 * compares that address with Constant.BASE_URL on every call and rebuilds both client and service
 * when they differ. The token header is added per request by an interceptor.
 */
package com.norvetra.charger.http;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app server's ApiService on Constant.BASE_URL, rebuilding it when that setting
 * changes. Every request carries the header "token" while Constant.TOKEN is set.
 */
public class RetrofitUtils {
    private static String baseUrl;
    private static ApiService apiService;

    public static synchronized ApiService getApiUrl() {
        // Example: after BASE_URL is set to another host, the next call finds it unequal to
        // baseUrl and builds a new client and service.
        if (apiService == null || !Constant.BASE_URL.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // Read on each request, so signing in or out takes effect without a
                        // rebuild.
                        String token = Constant.TOKEN;
                        if (token != null && !token.isEmpty()) {
                            request = request.newBuilder().header("token", token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(Constant.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            baseUrl = Constant.BASE_URL;
        }
        return apiService;
    }
}
