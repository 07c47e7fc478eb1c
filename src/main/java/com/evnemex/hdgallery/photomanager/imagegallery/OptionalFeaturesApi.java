/*
 * Optional module API that reports the feature array given to its constructor. getOptionalFeatures
 * returns that stored array, not the FeatureSets defaults it reads.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.OptionalModuleApi;

public final class OptionalFeaturesApi implements OptionalModuleApi {
    public final Feature[] features;

    public OptionalFeaturesApi(final Feature[] array) {
        features = array;
    }

    @Override
    public final Feature[] getOptionalFeatures() {
        Feature[] defaults = FeatureSets.defaultFeatures;
        return this.features;
    }
}
