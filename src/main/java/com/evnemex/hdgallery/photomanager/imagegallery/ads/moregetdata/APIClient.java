/*
 * Builds a Retrofit instance for one base URL over an OkHttp client, with Gson turning the JSON
 * answers into objects. Each getClient call makes a new client and a new Retrofit instance.
 * createService can be called any number of times on the same one.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the more-apps list server. The base URL must end with "/", otherwise
 * Retrofit throws IllegalArgumentException.
 */
public final class APIClient {
    public final Retrofit retrofit;

    private APIClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public static APIClient getClient(String baseUrl) {
        // Connect, write and read each get their own 30-second limit; a request that exceeds one
        // of them fails through the call's failure callback.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        return new APIClient(retrofit);
    }

    public APIInterface createService() {
        return retrofit.create(APIInterface.class);
    }
}
