package com.evnemex.hdgallery.photomanager.imagegallery

import androidx.work.CoroutineWorker

// Completes the owner's result future with the worker's foreground info; the worker
// provides none, so this always fails before the future is set.
@Suppress("UNUSED_PARAMETER", "UNREACHABLE_CODE")
suspend fun doWork(owner: WorkOwner, worker: CoroutineWorker) {
    val future = owner
    val info: Any = throw IllegalStateException("Not implemented")
    future.resultFuture.set(info)
}
