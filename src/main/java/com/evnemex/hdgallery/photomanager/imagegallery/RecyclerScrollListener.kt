package com.evnemex.hdgallery.photomanager.imagegallery

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_BaseDetailAlbum
import com.evnemex.hdgallery.photomanager.imagegallery.Act.CategoryPreviewActivity
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller

import java.io.File

/**
 * type decides how target is cast: 1 CategoryPreviewActivity, 2 ScrollerState, 0
 * Act_BaseDetailAlbum, anything else RecyclerViewFastScroller. A mismatched target throws
 * ClassCastException.
 */
class RecyclerScrollListener(@JvmField val target: Any?, @JvmField val type: Int) :
    BaseScrollListener() {
    private fun notifyScrolled(recyclerView: RecyclerView?, i: Int) {}
    override fun onScrolled(recyclerView: RecyclerView, dx: Int) {
        when (type) {
            1 -> {}
            2 -> {}
            3 -> {}
            4 -> {}
            else -> {}
        }
    }

    override fun handleScroll(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (type) {
            1 -> {
                val categoryPreviewActivity = target as CategoryPreviewActivity?
                try {
                    val computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset()
                    // Page index is offset divided by page width, e.g. 2160 / 1080 = 2. Zero
                    // width, a null activity or a bad paths index all throw, and the catch below
                    // swallows them.
                    val width = computeHorizontalScrollOffset / recyclerView.width
                    // Fields and the file name update only when the page changes, not on every
                    // scroll pixel.
                    if (width != categoryPreviewActivity!!.selectedIndex) {
                        categoryPreviewActivity.selectedIndex = width
                        categoryPreviewActivity.position = width
                        categoryPreviewActivity.nameView!!.text =
                            File(categoryPreviewActivity.paths!![categoryPreviewActivity.position] as String).name
                    }
                } catch (e: Exception) {
                }
            }
            2 -> {
                val computeHorizontalScrollOffset =
                    recyclerView.computeHorizontalScrollOffset()
                val computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset()

                val scrollerState = target as ScrollerState?
                val verticalRange = scrollerState!!.recyclerView.computeVerticalScrollRange()
                val horizontalExtent = scrollerState.horizontalExtent
                val verticalExtent = scrollerState.verticalExtent
                val horizontalRange =
                    scrollerState.recyclerView.computeHorizontalScrollRange()
                // An axis counts as scrollable only when content exceeds the extent and the extent
                // is at least minThumbSize.
                scrollerState.verticalScrollable =
                    verticalRange - verticalExtent > 0 && verticalExtent >= scrollerState.minThumbSize
                scrollerState.horizontalScrollable =
                    horizontalRange - horizontalExtent > 0 && horizontalExtent >= scrollerState.minThumbSize
                if (scrollerState.verticalScrollable || scrollerState.horizontalScrollable) {
                    if (scrollerState.verticalScrollable) {
                        // Thumb offset is extent * (offset + extent/2) / range. For example,
                        // extent 1000, offset 500 and range 4000 give 250.
                        scrollerState.verticalThumbOffset =
                            (verticalExtent.toFloat() * (computeVerticalScrollOffset.toFloat() + verticalExtent.toFloat() / 2.0f) / verticalRange.toFloat()).toInt()
                        // Thumb size is extent² / range, capped at extent. For example, 1000 *
                        // 1000 / 4000 gives 250.
                        scrollerState.verticalThumbSize =
                            Math.min(
                                verticalExtent,
                                verticalExtent * verticalExtent / verticalRange
                            )
                    }
                    if (scrollerState.horizontalScrollable) {
                        scrollerState.horizontalThumbOffset =
                            (horizontalExtent.toFloat() * (computeHorizontalScrollOffset.toFloat() + horizontalExtent.toFloat() / 2.0f) / horizontalRange.toFloat()).toInt()
                        scrollerState.horizontalThumbSize = Math.min(
                            horizontalExtent,
                            horizontalExtent * horizontalExtent / horizontalRange
                        )
                    }
                    // setState(1) runs only from state 0 or 1. Any other state is left as it is.
                    if (scrollerState.scrollState == 0 || scrollerState.scrollState == 1) {
                        scrollerState.setState(1)
                    }
                } else if (scrollerState.scrollState != 0) {
                    // With neither axis scrollable, state drops back to 0 unless it is 0 already.
                    scrollerState.setState(0)
                }
            }
            0 -> {
                val actBaseDetailAlbum = target as Act_BaseDetailAlbum?

                if (recyclerView.canScrollVertically(-1)) {
                    actBaseDetailAlbum!!.scrollTopLayout!!.visibility = View.VISIBLE
                } else {
                    actBaseDetailAlbum!!.scrollTopLayout!!.visibility = View.GONE
                }
            }
            else -> {
                val recyclerViewFastScroller = target as RecyclerViewFastScroller?
                if (!recyclerViewFastScroller!!.OooOo0 || !recyclerViewFastScroller.OooO0oO) {
                    val scrollInfo: ScrollInfo
                    // LinearLayoutManager uses 0 for horizontal and 1 for vertical. Any other
                    // value is rejected.
                    when ((recyclerView.layoutManager as LinearLayoutManager).orientation) {
                        0 -> {
                            scrollInfo = ScrollInfo(
                                recyclerView.computeHorizontalScrollRange(),
                                recyclerView.computeHorizontalScrollExtent(),
                                recyclerView.computeHorizontalScrollOffset()
                            )
                        }
                        1 -> {
                            scrollInfo = ScrollInfo(
                                recyclerView.computeVerticalScrollRange(),
                                recyclerView.computeVerticalScrollExtent(),
                                recyclerView.computeVerticalScrollOffset()
                            )
                        }
                        else -> throw IllegalStateException(
                            "The orientation of the LinearLayoutManager should be horizontal or vertical"
                        )
                    }
                    val range = scrollInfo.range
                    val extent = scrollInfo.extent
                    val offset = scrollInfo.offset
                    // Content larger than the viewport: show the scroller and move it to the offset
                    if (extent < range) {
                        RecyclerViewFastScroller.OooO(
                            RecyclerViewFastScroller.OooO0O0(recyclerViewFastScroller),
                            true
                        )
                        RecyclerViewFastScroller.OooO0O0(recyclerViewFastScroller)
                            .setEnabled(true)
                        RecyclerViewFastScroller.OooO0o(recyclerViewFastScroller)
                            .setEnabled(true)
                        // Position is (offset + extent*offset/range) / range times the difference
                        // of the two values. For example, range 4000, extent 1000 and offset 2000
                        // give 2500/4000 = 0.625.
                        RecyclerViewFastScroller.OooO0oO(
                            recyclerViewFastScroller,
                            (offset + extent.toFloat() * offset.toFloat() / range) / range.toFloat() * (RecyclerViewFastScroller.OooO0o0(
                                recyclerViewFastScroller
                            ) - RecyclerViewFastScroller.OooO0OO(
                                recyclerViewFastScroller
                            ))
                        )
                    } else {
                        RecyclerViewFastScroller.OooO(
                            RecyclerViewFastScroller.OooO0O0(
                                recyclerViewFastScroller
                            ),
                            false
                        )
                        RecyclerViewFastScroller.OooO0o(recyclerViewFastScroller)
                            .setEnabled(false)
                        RecyclerViewFastScroller.OooO0O0(recyclerViewFastScroller)
                            .setEnabled(false)
                    }
                }
            }
        }
    }

}
