/*
 * Runs the wrapped worker's doWork and completes its mFuture with the returned WorkResult.
 */
package androidx.work;

import com.evnemex.hdgallery.photomanager.imagegallery.WorkResult;

public final class OooO00o implements Runnable {
    public final Worker OooO0o;

    public OooO00o(Worker worker) {
        this.OooO0o = worker;
    }

    @Override
    public final void run() {
        Worker worker = this.OooO0o;
        try {
            WorkResult workerResult = worker.doWork();
            worker.mFuture.set(workerResult);
        } catch (Throwable throwable) {
            worker.mFuture.setException(throwable);
        }
    }
}
