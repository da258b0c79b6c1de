/*
 * Lazily builds the one Retrofit-backed CommonApiInterfaces service and keeps the base URL beside
 * it. The URL is read from a string resource through MyApplication's context, so the first
 * getInstance must come after that context exists. The scalars converter returns reply bodies as
 * plain strings, and the RxJava2 adapter lets interface methods return Observables.
 */
package com.example.android_ksbao_stsq.network;

import com.example.android_ksbao_stsq.R;
import com.example.android_ksbao_stsq.app.MyApplication;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 持有唯一的 Retrofit 客户端，基础地址取自 R.string.base_url。
 */
public class HttpManager {

    /**
     * volatile so that a thread passing the unlocked null check never sees a half-built instance.
     */
    private static volatile HttpManager instance;
    private final String baseUrl;
    private final CommonApiInterfaces apiService;

    private HttpManager() {
        baseUrl = MyApplication.getContext().getString(R.string.base_url);
        // Retrofit rejects a base URL that does not end in "/". CommonHttpUtil.getImgCode relies
        // on that when it appends "api/" to the URL directly.
        apiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient.Builder().build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(CommonApiInterfaces.class);
    }

    public static HttpManager getInstance() {
        // Double-checked locking: the first check skips the lock once built, and the second stops
        // two racing threads from both constructing.
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public CommonApiInterfaces getApiService() {
        return apiService;
    }
}
