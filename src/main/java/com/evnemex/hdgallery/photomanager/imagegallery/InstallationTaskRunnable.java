/*
 * Runnable that starts an installation task for types 0 and 1, and for any other type runs one
 * refresh cycle on it. The refresh reads the stored result from the task's client under the shared
 * static lock while holding an ImageCache acquired for the config's project id. It builds a new
 * result through handleValid or handleInvalid and writes it back under the same lock and cache
 * pattern. Last, it records the fid when the status is 4 and reports the outcome through onSuccess
 * or onError.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Iterator;

public final class InstallationTaskRunnable implements Runnable {
    public final int type;
    public final InstallationTask task;

    public InstallationTaskRunnable(InstallationTask task, int type) {
        this.type = type;
        this.task = task;
    }

    @Override
    public final void run() {
        InstallationResult installationResultBuild;
        switch (this.type) {
            case 0:
                this.task.start();
                break;
            case 1:
                this.task.start();
                break;
            default:
                InstallationTask installationTask = this.task;
                // Holding this static lock around both the read and the later write serialises
                // them with any other code that locks the same object.
                Object obj = InstallationTask.lock;
                InstallationResult storedResult;
                synchronized (obj) {
                    final InstallationConfig installationConfig = installationTask.config;
                    installationConfig.prepare();
                    final ImageCache imageCacheAcquire = ImageCache.acquire(installationConfig.projectId);
                    try {
                        storedResult = installationTask.client.fetch();
                    } finally {
                        // acquire may return null, in which case there is nothing to release.
                        if (imageCacheAcquire != null) {
                            imageCacheAcquire.release();
                        }
                    }
                }
                int i = storedResult.status;
                // Status 3 or 5 goes to handleInvalid. Other statuses go to handleValid only if
                // the validator accepts them; otherwise the run ends with no write and no
                // callback.
                if (!(i == 5) && !(i == 3)) {
                    if (installationTask.validator.isValid(storedResult)) {
                        try {
                            installationResultBuild = installationTask.handleValid(storedResult);
                        } catch (InstallationException e) {
                            installationTask.onError(e);
                            // A failed build is reported and the run ends before anything is
                            // stored.
                            break;
                        }
                    } else {
                        return;
                    }
                } else {
                    try {
                        installationResultBuild = installationTask.handleInvalid(storedResult);
                    } catch (InstallationException e2) {
                        installationTask.onError(e2);
                        break;
                    }
                }
                synchronized (obj) {
                    final InstallationConfig installationConfig2 = installationTask.config;
                    installationConfig2.prepare();
                    final ImageCache imageCacheAcquire2 = ImageCache.acquire(installationConfig2.projectId);
                    try {
                        installationTask.client.store(installationResultBuild);
                    } finally {
                        if (imageCacheAcquire2 != null) {
                            imageCacheAcquire2.release();
                        }
                    }
                }
                synchronized (installationTask) {
                    if (installationTask.listeners.size() != 0 && !TextUtils.equals(storedResult.fid, installationResultBuild.fid)) {
                        Iterator it = installationTask.listeners.iterator();
                        if (it.hasNext()) {
                            if (it.next() == null) {
                                throw null;
                            }
                            throw new ClassCastException();
                        }
                    }
                }
                // Status 4 makes the new fid the task's lastFid, written under the task's own
                // monitor.
                if (installationResultBuild.status == 4) {
                    final String str2 = installationResultBuild.fid;
                    synchronized (installationTask) {
                        installationTask.lastFid = str2;
                    }
                }
                // Status 5 fails with InstallationException, statuses 1 and 2 fail with an
                // IOException asking for a new id, and every other status succeeds with the new
                // result.
                int i2 = installationResultBuild.status;
                if (i2 == 5) {
                    installationTask.onError(new InstallationException());
                } else if (i2 != 2 && i2 != 1) {
                    installationTask.onSuccess(installationResultBuild);
                } else {
                    installationTask.onError(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                }
                break;
        }
    }
}
