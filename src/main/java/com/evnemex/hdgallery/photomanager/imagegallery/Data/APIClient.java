/*
 * Builds a Retrofit instance for the remote API, wired to Gson conversion and an OkHttp client
 * with five-minute connect, write and read timeouts.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Data;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    /**
     * Endpoint paths such as get.php resolve against this base, so it must keep its trailing
     * slash.
     */
    private static final String BASE_URL = "http://203.0.113.10/firebasev2/api/";

    public static Retrofit getReportAdsid() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(5, TimeUnit.MINUTES).writeTimeout(5, TimeUnit.MINUTES).readTimeout(5, TimeUnit.MINUTES);
        OkHttpClient client = builder.build();
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }
}
