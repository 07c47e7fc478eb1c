/*
 * Declares the single remote call: a POST of a raw request body to get.php, returning the unparsed
 * response body.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Data;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface APIInterface {

    @POST("get.php")
    Call<ResponseBody> doGetAppList(@Body RequestBody params);
}
