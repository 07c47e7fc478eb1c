/*
 * In run, mode 0 reads a static field of AlarmManagerSchedulerBroadcastReceiver. Any other mode
 * calls DebouncingOnClickListener.OooO00o. Neither branch does anything else.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import butterknife.internal.DebouncingOnClickListener;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * Runnable whose behaviour is selected by {@code mode}.
 */
public final class DelayedTask implements Runnable {

    public final int mode;

    public DelayedTask(int n) {
        this.mode = n;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                int value = AlarmManagerSchedulerBroadcastReceiver.OooO00o;
                return;
            default:
                DebouncingOnClickListener.OooO00o();
                return;
        }
    }
}
