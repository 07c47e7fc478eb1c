/*
 * Handles RecyclerView scrolls for one of two screens, chosen by type. For type 1, the list is
 * read as full-width horizontal pages: the page index comes from the scroll offset and, when it
 * changes, the activity's selectedIndex, position and name label are updated from paths. For type
 * 0, scrollTopLayout is visible only while the list can still scroll up.
 */
package com.evnemex.hdgallery.photomanager.imagegallery

import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_BaseDetailAlbum
import com.evnemex.hdgallery.photomanager.imagegallery.Act.CategoryPreviewActivity
import java.io.File

/**
 * type decides how target is cast: 1 CategoryPreviewActivity, 0 Act_BaseDetailAlbum; other types
 * do nothing. A mismatched target throws ClassCastException.
 */
class RecyclerScrollListener(@JvmField val target: Any?, @JvmField val type: Int) :
    BaseScrollListener() {
    override fun handleScroll(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (type) {
            1 -> {
                val categoryPreviewActivity = target as CategoryPreviewActivity?
                try {
                    val computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset()
                    // Integer division gives the page index; for example, an offset of 2500 with a
                    // width of 1080 yields page 2. Any exception in this block, including division
                    // by a zero width, is swallowed by the catch below.
                    val width = computeHorizontalScrollOffset / recyclerView.width
                    // The views are updated only when the page changes, not on every scroll event.
                    if (width != categoryPreviewActivity!!.selectedIndex) {
                        categoryPreviewActivity.selectedIndex = width
                        categoryPreviewActivity.position = width
                        categoryPreviewActivity.nameView!!.text =
                            File(categoryPreviewActivity.paths!![categoryPreviewActivity.position] as String).name
                    }
                } catch (e: Exception) {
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
        }
    }

}
