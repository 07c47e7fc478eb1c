package com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * GET {base}moreapps?app_key=KEY answers a JSON array of the apps listed for that key.
 */
public interface APIInterface {

    @GET("moreapps")
    Call<List<Moreapp_data>> getmore_list(@Query("app_key") String appKey);
}
