/*
 * The options of one update request; UpdateInfo.getIntentFor returns its primary intent only for
 * type 0.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * appUpdateType 0 is FLEXIBLE, 1 IMMEDIATE.
 */
public final class UpdateOptions {
    public final int appUpdateType;
    public final boolean allowAssetPackDeletion;

    public UpdateOptions(int appUpdateType, boolean allowAssetPackDeletion) {
        this.appUpdateType = appUpdateType;
        this.allowAssetPackDeletion = allowAssetPackDeletion;
    }
}
