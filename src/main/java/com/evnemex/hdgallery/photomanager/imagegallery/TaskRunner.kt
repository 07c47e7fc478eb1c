/*
 * Runs suspend blocks under a lock from ErrorNotifier: runTask takes the lock first, while
 * awaitCondition tries once and passes the block whether it succeeded.
 */
package com.evnemex.hdgallery.photomanager.imagegallery

import java.util.concurrent.atomic.AtomicInteger

class TaskLock(name: String) {
    val job = ErrorNotifier.createLock()
    val counter = CounterHolder(3)
    val requests = LazyValue(Initializer(2, null))

    /**
     * counter.value must hold an AtomicInteger, or the cast throws.
     */
    fun getCount(): Int = (counter.value as AtomicInteger).get()

    suspend fun <R> runTask(block: suspend () -> R): R {
        job.lock()

        try {
            return block()
        } finally {
            // Unlocking in finally releases the lock even when block throws or is cancelled.
            job.unlock(null)
        }
    }

    /**
     * Thử khóa; chỉ mở khóa nếu đã khóa được
     */
    suspend fun <R> awaitCondition(block: suspend (Boolean) -> R): R {
        val locked = job.tryLock(null)

        try {
            return block(locked)
        } finally {
            if (locked) {
                job.unlock(null)
            }
        }
    }
}
