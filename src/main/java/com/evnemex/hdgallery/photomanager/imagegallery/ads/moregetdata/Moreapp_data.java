package com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the more-apps list: name and description, icon and banner image URLs, and the
 * store link opened on a click.
 */
public final class Moreapp_data {
    @SerializedName("app_name")
    private String appName;
    @SerializedName("app_description")
    private String appDescription;
    @SerializedName("app_icon")
    private String appIcon;
    @SerializedName("app_banner")
    private String appBanner;
    @SerializedName("app_link")
    private String appLink;

    public String getAppName() {
        return appName;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppBanner() {
        return appBanner;
    }

    public String getAppLink() {
        return appLink;
    }
}
