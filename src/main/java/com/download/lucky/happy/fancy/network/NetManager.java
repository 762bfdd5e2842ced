/*
 * One shared instance hands out API proxies that all use a cached Retrofit. The Retrofit is built
 * on first use and rebuilt whenever backendUrl has changed; getApi is synchronized so two threads
 * cannot rebuild it at once.
 */
package com.download.lucky.happy.fancy.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit APIs against the backend base URL (HostSettings.backendUrl), with the RxJava
 * 2 adapter, the JSON converter and BaseInterceptor.
 */
public class NetManager {
    private static final NetManager ourInstance = new NetManager();

    private Retrofit retrofit;
    private String retrofitUrl;

    public static NetManager getInstance() {
        return ourInstance;
    }

    private NetManager() {
    }

    public synchronized <T> T getApi(Class<T> api) {
        String url = HostSettings.backendUrl;
        // Compares against the URL the cache was built with. If backendUrl moves from one host to
        // another, the next call builds a fresh client and Retrofit, while proxies made earlier
        // keep the old host.
        if (retrofit == null || !url.equals(retrofitUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new BaseInterceptor())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitUrl = url;
        }
        // Each call returns a new proxy.
        return retrofit.create(api);
    }
}
