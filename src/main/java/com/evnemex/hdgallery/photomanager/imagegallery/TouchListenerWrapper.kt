package com.evnemex.hdgallery.photomanager.imagegallery

import android.util.Pair
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable

/**
 * One listener serves several screens. kind decides how target is cast and which branch runs. Any
 * kind other than 0, 1 and 4 treats target as a CropPhotoFragment, so a wrong pairing fails with
 * ClassCastException on the first touch.
 */
class TouchListenerWrapper(@JvmField val target: Any, @JvmField val kind: Int) : View.OnTouchListener {

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val gifPagerFragment = target as GifPagerFragment
                // With two or more pointers the parent may not intercept at the image edges, so a
                // pinch is not taken over by the parent. A single pointer gives edge swipes back
                // to the parent.
                if (motionEvent.pointerCount >= 2) {
                    gifPagerFragment.photoView.setAllowParentInterceptOnEdge(false)
                } else {
                    gifPagerFragment.photoView.setAllowParentInterceptOnEdge(true)
                }
                gifPagerFragment.photoView.getAttacher().onTouch(view, motionEvent)
                // The event is always consumed after the attacher sees it.
                return true
            }
            1 -> return (target as ImagePageFragment2).gestureDetector.onTouchEvent(motionEvent)
            // Gestures reach the detector only while the view is checked. Otherwise the event is
            // not consumed.
            4 -> return if ((view as Checkable).isChecked) (target as GestureDetector).onTouchEvent(
                motionEvent
            ) else false
        }
        val cropFragment = target as CropPhotoFragment
        // While enabled, the overlay gets events unchanged.
        if (cropFragment.enabled) return cropFragment.overlayView.onTouchEvent(motionEvent)
        // Masking with 255 drops the pointer-index bits, so secondary pointer downs and ups do not
        // match ACTION_DOWN/UP.
        val maskedAction = motionEvent.action and 255

        if (maskedAction == MotionEvent.ACTION_UP || maskedAction == MotionEvent.ACTION_DOWN) {
            val handled = cropFragment.overlayView.onTouchEvent(motionEvent)
            if (!handled) {
                return handled
            }
            // The active handle is remembered only when the overlay consumed the down or up. Later
            // moves use it.
            cropFragment.selectedTab = cropFragment.overlayView.activeHandle
            return handled
        }

        if (maskedAction == MotionEvent.ACTION_MOVE) {
            // Project the touch point onto the line through the dragged corner that keeps the aspect ratio
            val tab = cropFragment.selectedTab
            // Tabs 0–3 are corners: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left. Other
            // tabs pass through unchanged.
            if (tab == 0 || tab == 1 || tab == 2 || tab == 3) {
                val ar = cropFragment.targetAspectRatio
                val x = motionEvent.x
                val y = motionEvent.y
                val r = cropFragment.overlayView.cropViewRect
                val touch: Pair<Float, Float> =
                    if (tab == 0 || tab == 1 || tab == 2 || tab == 3) {
                        var a = 1 / ar // Slope of the line the corner moves along
                        if (tab == 1 || tab == 3) a = -a
                        val ax =
                            if (tab == 0 || tab == 3) r.left else r.right
                        val ay = if (tab == 0 || tab == 1) r.top else r.bottom
                        val s =
                            1 + a * a // Normalization factor of the projection
                        // Example: ratio 1, corner (0,0) and touch (10,4) give a = 1 and s = 2, so
                        // the point becomes (7,7), the nearest point on y = x.
                        val tx = ((ax * a + y - ay) * a + x) / s
                        val ty = ((y * a + x - ax) * a + ay) / s
                        Pair(tx, ty)
                    } else {
                        Pair(x, y)
                    }
                motionEvent.setLocation(touch.first, touch.second)
            }
        }
        // Every remaining event reaches the overlay, moved or not.
        return cropFragment.overlayView.onTouchEvent(motionEvent)
    }
}
