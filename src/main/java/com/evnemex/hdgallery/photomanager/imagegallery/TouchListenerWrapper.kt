package com.evnemex.hdgallery.photomanager.imagegallery

import android.util.Pair
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller

/**
 * One listener serves several screens. kind decides how target is cast and which branch runs. Any
 * kind other than 0–4 treats target as a CropPhotoFragment, so a wrong pairing fails with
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
            2 -> {
                val action = motionEvent.action
                val x = motionEvent.x.toInt()
                val y = motionEvent.y.toInt()
                val popupDismisser = target as PopupDismisser
                // On ACTION_DOWN (0) inside the popup's bounds, dismissAction is scheduled 250 ms
                // later. x and y are relative to the touched view.
                if (action == 0 && popupDismisser.popupWindow?.isShowing == true && x >= 0 && x < popupDismisser.popupWindow!!.width && y >= 0 && y < popupDismisser.popupWindow!!.height) {
                    popupDismisser.anchorView.postDelayed(
                        popupDismisser.dismissAction,
                        250
                    )
                }
                // ACTION_UP (1) cancels the pending dismiss, so only a press held for at least 250
                // ms dismisses the popup.
                if (action == 1) {
                    popupDismisser.anchorView.removeCallbacks(
                        popupDismisser.dismissAction
                    )
                }
                // Returning false lets the view's own touch handling still run.
                return false
            }
            3 -> {
                val location = IntArray(2)
                val fastScrollerRunnable = target as FastScrollerRunnable
                // This window position is subtracted from rawX/rawY below to get an offset within
                // this view.
                RecyclerViewFastScroller.OooO0o(fastScrollerRunnable.scroller).getLocationInWindow(location)
                val windowX = location[0]
                val windowY = location[1]
                // Down (0) and move (2) are treated as a drag, and up (1) and cancel (3) as a
                // release. Every other action is not consumed.
                val maskedAction: Int = motionEvent.action and motionEvent.actionMasked
                val recyclerViewFastScroller = fastScrollerRunnable.scroller
                if (maskedAction != 0 && maskedAction != 2) {
                    if (maskedAction != 1 && maskedAction != 3) {
                        return false
                    }
                    recyclerViewFastScroller.OooOo0 = false
                    if (recyclerViewFastScroller.OooO0oO) {
                        if (recyclerViewFastScroller.OooOo0O != null) {
                            recyclerViewFastScroller.OooOo0O.onReleased()
                        }
                        recyclerViewFastScroller.handler.postDelayed(recyclerViewFastScroller.OooOo00, 200)
                    }
                    return recyclerViewFastScroller.onTouchEvent(motionEvent)
                }
                // Stops ancestors from intercepting while the handle is being dragged.
                recyclerViewFastScroller.requestDisallowInterceptTouchEvent(true)
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    if (!recyclerViewFastScroller.OooOoOO.OooO0O0()) {
                        val adapter: RecyclerBaseAdapter? =
                            recyclerViewFastScroller.OooOOoo.adapter
                        if (adapter != null) {
                            adapter.observable.registerObserver(
                                recyclerViewFastScroller.OooOoOO.OooO00o() as AdapterObserver
                            )
                        }
                    }
                    recyclerViewFastScroller.OooOo0 = true
                    if (recyclerViewFastScroller.OooO0oO) {
                        if (recyclerViewFastScroller.OooOo0O != null) {
                            recyclerViewFastScroller.OooOo0O.onEngaged()
                        }
                        RecyclerViewFastScroller.OooO(
                            recyclerViewFastScroller.popupTextView, true
                        )
                    }
                }
                // Centres the handle on the finger. For example, rawY 500, window y 100 and size
                // 40 give 500 - 100 - 20 = 380.
                val halfSize = RecyclerViewFastScroller.OooO0OO(recyclerViewFastScroller) / 2
                val dragOffset: Float
                // Ordinal 0 uses x and ordinal 1 uses y. Any other direction throws.
                when (recyclerViewFastScroller.fastScrollDirection.ordinal) {
                    0
                     -> dragOffset = motionEvent.rawX - windowX - halfSize
                    1
                     -> dragOffset = motionEvent.rawY - windowY - halfSize
                    else ->                         throw EnumBase(9)
                }
                if (recyclerViewFastScroller.OooO0oO) {
                    RecyclerViewFastScroller.OooO0oO(recyclerViewFastScroller, dragOffset)
                    val position: Int = RecyclerViewFastScroller.OooO00o(recyclerViewFastScroller, RecyclerViewFastScroller.OooO0Oo(recyclerViewFastScroller), dragOffset)
                    if (motionEvent.action == MotionEvent.ACTION_MOVE && recyclerViewFastScroller.OooOo0O != null) {
                        val onChangeListener = recyclerViewFastScroller.OooOo0O
                        val handlePosition: Float
                        when (recyclerViewFastScroller.fastScrollDirection.ordinal) {
                            0
                             -> handlePosition = RecyclerViewFastScroller.OooO0O0(recyclerViewFastScroller).x
                            1
                             -> handlePosition = RecyclerViewFastScroller.OooO0O0(recyclerViewFastScroller).y
                            else ->                                 throw EnumBase(9)
                        }
                        onChangeListener.onDragged(handlePosition, position)
                    }
                    // Clamps position to the last index: 10 items and position 12 give 9. With no
                    // adapter the limit is -1, which the next check rejects.
                    val min = Math.min(
                        0 + (
                                if (RecyclerViewFastScroller.OooO0Oo(recyclerViewFastScroller).adapter != null) RecyclerViewFastScroller.OooO0Oo(
                                    recyclerViewFastScroller
                                ).adapter!!.itemCount() else 0
                                    ) - 1,
                        position
                    )
                    if (min >= 0 && (if (recyclerViewFastScroller.OooOOoo.adapter != null) recyclerViewFastScroller.OooOOoo.adapter!!.itemCount() else 1) > min) {
                        // Popup content: text adapters set the label, view adapters update the
                        // view, and any other adapter hides it.
                        if (recyclerViewFastScroller.OooOOoo.adapter == null) {
                            throw IllegalAccessException("No adapter found, if you have an adapter then try placing if before calling the attachFastScrollerToRecyclerView() method")
                        } else if (recyclerViewFastScroller.OooOOoo.adapter is RecyclerViewFastScroller.OnPopupTextUpdate) {
                            recyclerViewFastScroller.OooO0oo.text =
                                (recyclerViewFastScroller.OooOOoo.adapter as RecyclerViewFastScroller.OnPopupTextUpdate).onChange(
                                    min
                                )
                                    .toString()
                        } else if (recyclerViewFastScroller.OooOOoo.adapter is RecyclerViewFastScroller.OnPopupViewUpdate) {
                            (recyclerViewFastScroller.OooOOoo.adapter as RecyclerViewFastScroller.OnPopupViewUpdate).onUpdate(
                                min,
                                recyclerViewFastScroller.OooO0oo
                            )
                        } else {
                            recyclerViewFastScroller.OooO0oo.visibility = View.GONE
                        }
                    }
                } else {
                    // Casting fails unless the layout manager is a LinearLayoutManager.
                    // Orientation 0 scrolls along x and 1 along y; any other value does nothing.
                    val orientation = (RecyclerViewFastScroller.OooO0Oo(
                        recyclerViewFastScroller
                    ).layoutManager as LinearLayoutManager).OooOOOo
                    if (orientation != 0) {
                        if (orientation == 1) {
                            RecyclerViewFastScroller.OooO0Oo(
                                recyclerViewFastScroller
                            ).scrollBy(0, dragOffset.toInt())
                        }
                    } else {
                        RecyclerViewFastScroller.OooO0Oo(
                            recyclerViewFastScroller
                        ).scrollBy(dragOffset.toInt(), 0)
                    }
                }
                return true
            }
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
