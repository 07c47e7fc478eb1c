/*
 * Waits for the scroller's handle visibility duration, then calls OooO with false on the
 * scroller's OooO0O0 value.
 */
package com.evnemex.hdgallery.photomanager.imagegallery

import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller
import kotlinx.coroutines.delay

suspend fun scrollerAutoHide(scroller: RecyclerViewFastScroller) {
    val handleVisibilityDuration: Long = scroller.getHandleVisibilityDuration()
    // A zero or negative duration skips the wait.
    if (handleVisibilityDuration > 0L) {
        delay(handleVisibilityDuration)
    }
    RecyclerViewFastScroller.OooO(
        RecyclerViewFastScroller.OooO0O0(scroller),
        false
    )
}
