package com.evnemex.hdgallery.photomanager.imagegallery;

import com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata.Moreapp_data;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of the more-apps request started by the splash (request 21): the entries go into
 * AdCache.listeners, where the more-apps cards read them. Either way the request's ticker stops.
 * The work is handed to the main looper, since the cards read the list there.
 */
public final class ApiCallback implements Callback<List<Moreapp_data>> {
    public final int requestId;

    public ApiCallback(int requestId) {
        this.requestId = requestId;
    }

    @Override
    public final void onResponse(Call<List<Moreapp_data>> call, Response<List<Moreapp_data>> response) {
        List<Moreapp_data> body = response.body();
        int code = response.code();
        AdCache.handler.post(() -> {
            if (code == 200 && body != null) {
                AdCache.listeners.addAll(body);
                CompatUtils.logEvent(GalleryApp.analytics, "moreapp_success");
            } else {
                CompatUtils.logEvent(GalleryApp.analytics, "moreapp_error" + code);
            }
            AdCache.cancelMoreAppsLoad();
        });
    }

    @Override
    public final void onFailure(Call<List<Moreapp_data>> call, Throwable t) {
        AdCache.handler.post(() -> {
            CompatUtils.logEvent(GalleryApp.analytics, "moreapp_failed");
            AdCache.cancelMoreAppsLoad();
        });
    }
}
