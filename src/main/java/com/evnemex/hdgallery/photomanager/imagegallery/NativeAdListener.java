package com.evnemex.hdgallery.photomanager.imagegallery;

import android.view.View;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.zzf;
import com.google.android.gms.ads.formats.zzg;
import com.google.android.gms.ads.formats.zzi;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.internal.ads.zzbge;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.DetailAlbum_Act;

import java.util.Objects;

// kind 0 serves the album screen's native ad, kind 1 forwards mediation callbacks.
public final class NativeAdListener extends AdListener implements zzi, zzg, zzf {
    public final int kind;
    public final Object target;
    public final Object listener;

    /**
     * Mediation form: target is the adapter and listener the MediationNativeListener, and
     * callbacks are forwarded with the adapter.
     */
    public NativeAdListener(AbstractAdViewAdapter abstractAdViewAdapter, MediationNativeListener mediationNativeListener) {
        kind = 1;
        target = abstractAdViewAdapter;
        listener = mediationNativeListener;
    }

    /**
     * Album-screen form: listener holds the DialogHolder and target the activity. The fields
     * change meaning by kind, so every cast must match the kind branch.
     */
    public NativeAdListener(DialogHolder owner, DetailAlbum_Act activity) {
        kind = 0;
        listener = owner;
        target = activity;
    }

    @Override
    public final void onAdClicked() {
        switch (kind) {
            // A click consumes the ad: the shared ad and flag are cleared and a fresh native ad is
            // requested at once.
            case 0:
                super.onAdClicked();
                AdConfig.exitShownFlag = false;
                AdConfig.nativeAd = null;
                String bannerAdUnitId = AdConfig.bannerAdUnitId;
                DetailAlbum_Act activity = (DetailAlbum_Act) target;
                ((DialogHolder) listener).loadNativeAd(activity, bannerAdUnitId);
                return;
            default:
                ((MediationNativeListener) listener).onAdClicked((AbstractAdViewAdapter) target);
                return;
        }
    }

    @Override
    public void onAdClosed() {
        switch (kind) {
            case 1:
                ((MediationNativeListener) listener).onAdClosed((AbstractAdViewAdapter) target);
                return;

            default:
                super.onAdClosed();
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (kind) {
            // After stopping the shimmer, falls back to the more-apps ad only when
            // favoriteEnabledFlag is "yes" and AdCache.listeners has entries; otherwise the spacer
            // frame is shown.
            case 0:
                super.onAdFailedToLoad(loadAdError);
                AdConfig.exitShownFlag = false;
                Objects.toString(loadAdError);
                DialogHolder o = (DialogHolder) listener;
                o.shimmerAdLayout.stopShimmer();
                if (AdConfig.favoriteEnabledFlag.equals("yes")) {
                    if (AdCache.listeners == null || AdCache.listeners.isEmpty()) {
                        o.shimmerAdLayout.stopShimmer();
                        o.txtSpaceFrame.setVisibility(View.VISIBLE);
                    } else {
                        DetailAlbum_Act activity = (DetailAlbum_Act) target;
                        o.showMoreAppAd(activity);
                    }
                } else {
                    o.shimmerAdLayout.stopShimmer();
                    o.txtSpaceFrame.setVisibility(View.VISIBLE);
                }
                return;
            default:
                ((MediationNativeListener) listener).onAdFailedToLoad((AbstractAdViewAdapter) target, loadAdError);
                return;

        }
    }

    @Override
    public void onAdImpression() {
        switch (kind) {
            case 1:
                ((MediationNativeListener) listener).onAdImpression((AbstractAdViewAdapter) target);
                return;

            default:
                super.onAdImpression();
                return;
        }
    }

    @Override
    public final void onAdLoaded() {
        switch (kind) {
            // Hides the shimmer placeholder and shows the spacer frame.
            case 0:
                super.onAdLoaded();
                DialogHolder o = (DialogHolder) listener;
                o.shimmerAdLayout.setVisibility(View.GONE);
                o.txtSpaceFrame.setVisibility(View.VISIBLE);
                return;

            // Mediation loads are reported through zza with the mapped ad instead.
            default:
                return;
        }
    }

    @Override
    public void onAdOpened() {
        switch (kind) {
            case 1:
                ((MediationNativeListener) listener).onAdOpened((AbstractAdViewAdapter) target);
                return;

            default:
                super.onAdOpened();
                return;
        }
    }

    /**
     * Copies the loaded ad's fields into a mapper and hands it to the mediation listener; only
     * valid for kind 1, since listener is cast to MediationNativeListener.
     */
    @Override
    public void zza(final UnifiedNativeAd unifiedNativeAd) {
        UnifiedNativeAdMapper unifiedNativeAdMapper = new AdapterNativeAdMapper();
        unifiedNativeAdMapper.setHeadline(unifiedNativeAd.zzh());
        unifiedNativeAdMapper.setImages(unifiedNativeAd.zzk());
        unifiedNativeAdMapper.setBody(unifiedNativeAd.zzf());
        unifiedNativeAdMapper.setIcon(unifiedNativeAd.zzb());
        unifiedNativeAdMapper.setCallToAction(unifiedNativeAd.zzg());
        unifiedNativeAdMapper.setAdvertiser(unifiedNativeAd.zze());
        unifiedNativeAdMapper.setStarRating(unifiedNativeAd.zzc());
        unifiedNativeAdMapper.setStore(unifiedNativeAd.zzj());
        unifiedNativeAdMapper.setPrice(unifiedNativeAd.zzi());
        unifiedNativeAdMapper.zzd(unifiedNativeAd.zzd());
        unifiedNativeAdMapper.setOverrideImpressionRecording(true);
        unifiedNativeAdMapper.setOverrideClickHandling(true);
        unifiedNativeAdMapper.zze(unifiedNativeAd.zza());
        ((MediationNativeListener) this.listener).onAdLoaded((AbstractAdViewAdapter) target, unifiedNativeAdMapper);
    }

    /**
     * Forwarded unchanged with the adapter; only valid for kind 1.
     */
    @Override
    public void zzb(zzbge ad, String str) {
        ((MediationNativeListener) this.listener).zze((AbstractAdViewAdapter) target, ad, str);
    }

    /**
     * Forwarded unchanged with the adapter; only valid for kind 1.
     */
    @Override
    public void zzc(zzbge ad) {
        ((MediationNativeListener) this.listener).zzd((AbstractAdViewAdapter) target, ad);
    }
}
