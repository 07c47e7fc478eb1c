/*
 * Clears AdManager3's cooldown flag when the countdown finishes; ticks do nothing, so only the
 * total duration matters.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.CountDownTimer;

public final class AdCooldownTimer extends CountDownTimer {
    public AdCooldownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        // This lets AdManager3.showAd show a stored ad again.
        AdManager3.inCooldown = false;
    }
}
