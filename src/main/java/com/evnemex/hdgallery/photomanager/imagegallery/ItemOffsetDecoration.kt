/*
 * Adds empty space below the last adapter item, as tall as the view holder at the layout manager's
 * first visible position. It finds each view's position through its holder's owning RecyclerView.
 * It reads the layout manager through the host's fastScroller.
 */
package com.evnemex.hdgallery.photomanager.imagegallery

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller

class ItemOffsetDecoration(val host: ScrollOwner) : ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerState
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val holder = RecyclerView.Oooo0(view)
        val owner = holder?.ownerRecyclerView
        val index = if (holder != null && owner != null) {
            owner.Oooo000(holder)
        } else {
            RecyclerView.NO_POSITION
        }
        val count = parent.adapter?.getItemCount() ?: RecyclerView.NO_POSITION
        // With five items, only index 4 matches. With no adapter, count is NO_POSITION, so the
        // second check matches a view whose index is also NO_POSITION.
        if (index == count - 1 || (parent.adapter == null && index == count)) {
            // The fast scroller's layout manager must be a LinearLayoutManager, or this cast
            // throws.
            val layoutManager =
                RecyclerViewFastScroller.OooO0Oo(this.host.fastScroller).layoutManager as LinearLayoutManager
            val findFirstVisibleItemPosition = layoutManager.o00000o0()
            // With no first visible position, the bottom offset stays as super set it.
            if (findFirstVisibleItemPosition != RecyclerView.NO_POSITION) {
                val findViewHolderForAdapterPosition =
                    parent.OooOooo(findFirstVisibleItemPosition)
                /**
                 * Khoảng trống dưới bằng chiều cao của item, hoặc 0 nếu không có
                 * */
                val up: Int = findViewHolderForAdapterPosition?.itemView?.height ?: 0
                outRect.bottom = up
            }
        }
    }
}
