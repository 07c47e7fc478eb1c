/*
 * Starts a service in the foreground with the given id, notification and type, catching
 * ForegroundServiceStartNotAllowedException and SecurityException so neither reaches the caller.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;

import androidx.work.impl.foreground.SystemForegroundService;

public abstract class ForegroundCompat {
  public static void startForegroundCompat(Service service, int i, Notification notification, int i2) {
    try {
      // Either caught exception ends the call normally, so callers cannot tell from this method
      // whether the foreground start succeeded.
      service.startForeground(i, notification, i2);
    } catch (ForegroundServiceStartNotAllowedException e2) {
      Clock2 logger = Clock2.get();
      int tag = SystemForegroundService.OooOO0O;
      logger.getClass();
    } catch (SecurityException e3) {
      Clock2 logger = Clock2.get();
      int tag = SystemForegroundService.OooOO0O;
      logger.getClass();
    }
  }
}
