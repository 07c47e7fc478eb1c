/*
 * Offers two size sums and two request builders that differ only in the library class they call;
 * each builder sets resultSize, submits the built object to the repository, then reads its result.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import com.google.android.gms.internal.ads.zzgwl;
import com.google.android.gms.internal.measurement.zzlk;
import com.google.android.gms.internal.mlkit_common.zzay;
import com.google.android.gms.internal.mlkit_vision_label_bundled.zzbt;

public abstract class RequestFactory2 {

    /**
     * Adds zzD's size for fieldNumber to both sizes, so a zzD result of 1 with valueSize 4 and
     * minRequiredSize 0 gives 5.
     */
    public static int computeSizeViaAds(int fieldNumber, int valueSize, int minRequiredSize) {
        return zzgwl.zzD(fieldNumber) + valueSize + minRequiredSize;
    }

    public static RequestResult buildCommonRequest(int resultSize, MediaRepository mediaRepository) {
        zzay builder = new zzay();
        builder.zza(resultSize);
        mediaRepository.submit(builder.zzb());
        return mediaRepository.getResult();
    }

    public static int computeSizeViaMeasurement(int fieldNumber, int valueSize, int minRequiredSize) {
        return zzlk.zzz(fieldNumber) + valueSize + minRequiredSize;
    }

    public static RequestResult buildLabelRequest(int resultSize, MediaRepository mediaRepository) {
        zzbt builder = new zzbt();
        builder.zza(resultSize);
        mediaRepository.submit(builder.zzb());
        return mediaRepository.getResult();
    }
}
