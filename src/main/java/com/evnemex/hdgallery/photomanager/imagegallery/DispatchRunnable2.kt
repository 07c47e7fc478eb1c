/*
 * Runs one deferred action chosen by caseId, casting target and extra to the types that branch
 * needs. Cases 0 and 1 feed a result registry: case 0 routes a result by request code to its key,
 * and case 1 wraps a send failure in an Intent and dispatches it. Case 2 posts a serializable
 * value to a queue. Any other caseId notifies each live registration in a set.
 */
package com.evnemex.hdgallery.photomanager.imagegallery

import android.content.Intent
import android.content.IntentSender
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet

class DispatchRunnable2(
    val target: Any,
    val code: Int,
    val extra: Any?,
    val caseId: Int
) : Runnable {
    override fun run() {
        when (caseId) {
            0 -> {
                val registry: ResultRegistry = target as ComponentResultRegistry
                val result = (extra as NodeRef).value

                // A request code with no mapped key is dropped.
                val key = registry.requestCodeToKey[code] as String?
                if (key != null) {
                    val entry = registry.keyToEntry[key]
                    val callback = entry?.callback
                    if (callback == null) {
                        // No active callback: keep the result until one is registered
                        registry.pendingKeys.remove(key)
                        registry.parsedResults[key] = result
                    } else {
                        // The key is removed before the callback runs, so the result reaches the
                        // callback at most once; a repeat finds the key gone.
                        if (registry.pendingCallbackKeys.remove(key)) {
                            callback.onResult(result)
                        }
                    }
                }
            }
            1 -> {
                val registry: ResultRegistry = target as ComponentResultRegistry
                val exception = extra as IntentSender.SendIntentException
                val intent = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception)
                registry.dispatchRequest(code, 0, intent)
            }
            2 -> {
                val helper = target as DialogHelper
                val queue = helper.yesButton as TaskQueue
                val value = extra as Serializable
                queue.postResult(code, value)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val set = target as CopyOnWriteArraySet<Registration>
                // CopyOnWriteArraySet iterates over a snapshot, so registrations added or removed
                // by a handler don't disturb this loop.
                for (registration in set) {
                    if (!registration.cancelled) {
                        // A code of -1 still marks the registration dispatched but records no bit.
                        if (code != -1) {
                            registration.bits.array.append(code, true)
                        }
                        registration.dispatched = true
                        val error = registration.chain
                        val handler = extra as ErrorHandler
                        handler.handle(error)
                    }
                }
            }
        }
    }
}
