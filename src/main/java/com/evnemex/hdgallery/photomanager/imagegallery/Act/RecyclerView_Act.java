/*
 * Base activity for screens that show a RecyclerView with drag-to-select and a separate selection
 * toolbar. initView wires the close button, a drag-select touch listener and, when the list is a
 * fast-scroll view, pausing of image loading while the scroller is dragged. The listener reports
 * selected index ranges to the subclass's setSelectedItem. While mIsActionMode is true, selections
 * collect in hashSel. showRvToolbar(false) empties hashSel, asks the subclass to redraw through
 * notifyDataSetChanged, and calls the showTlb hook. The lifecycle overrides pause or resume image
 * requests and log analytics events.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Fast.Scroll.RvFastScroll;
import com.bumptech.glide.Glide;
import com.evnemex.hdgallery.photomanager.imagegallery.Ads.GgleInterAds;
import com.evnemex.hdgallery.photomanager.imagegallery.DragSelectTouchListener;
import com.evnemex.hdgallery.photomanager.imagegallery.EventLogger;
import com.evnemex.hdgallery.photomanager.imagegallery.FastScrollListener;
import com.evnemex.hdgallery.photomanager.imagegallery.FastScrollView;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageRequestManager;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.ItemModel;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.SelectChangeListener;
import com.evnemex.hdgallery.photomanager.imagegallery.SelectScrollHelper;
import com.yandex.metrica.YandexMetrica;

import java.util.LinkedHashMap;

public abstract class RecyclerView_Act extends Act_BaseRegisterDataChange {

    /**
     * Looked up in initView and may be null if the layout lacks the view, so every use checks for
     * null.
     */
    public FrameLayout flEmptyView;
    /**
     * Unlike flEmptyView, this is used without a null check, so the layout must contain
     * R.id.llcreate.
     */
    public LinearLayout ll_create;

    /**
     * Reference to glide requests administrator so it can be stop when scrolling by fast scroller.
     */
    public ImageRequestManager glideRequests;

    @BindView(R.id.rec_view)
    public RecyclerView recyclerView;

    @BindView(R.id.act_Toolbar)
    public Toolbar rvtoolbar;

    public DragSelectTouchListener selectTouchListener;
    /**
     * Selected items keyed by string, kept in insertion order; it is emptied each time
     * showRvToolbar(false) runs.
     */
    public LinkedHashMap<String, ItemModel> hashSel = new LinkedHashMap<>();
    /**
     * True while the selection toolbar is shown; onBackPressed reads it to leave selection instead
     * of closing the activity.
     */
    public boolean mIsActionMode = false;

    public void hideViewEmpty() {
        if(flEmptyView != null) flEmptyView.setVisibility(View.GONE);
        ll_create.setVisibility(View.GONE);
    }


    /**
     * Empty hook, called from initView and again on every configuration change, so subclasses can
     * reapply padding after rotation.
     */
    public void initPadding() {
    }

    /**
     * rvtoolbar and recyclerView must already be bound, as RecyclerView_Act_ViewBinding does,
     * before this runs, or the calls below throw NullPointerException.
     */
    @Override
    public void initView() {
        flEmptyView = findViewById(R.id.view_flEmpty);
        ll_create = findViewById(R.id.llcreate);
        // When the activity is already finishing, all setup is skipped and glideRequests stays
        // null, which is why onResume and onDestroy check it.
        if (!isFinishing()) {
            this.glideRequests = (ImageRequestManager) Glide.with(this);
            rvtoolbar.setNavigationIcon(R.drawable.dr_close);
            rvtoolbar.setNavigationOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onNavigationClickListener();
                }
            });
            initPadding();
            // With no item animator, rows rebound after selection changes are redrawn directly,
            // without change animations.
            recyclerView.setItemAnimator(null);
            recyclerView.setHasFixedSize(true);
            DragSelectTouchListener onDragSelectListener =
                    new DragSelectTouchListener();
            onDragSelectListener.scrollHelper = new SelectScrollHelper(onDragSelectListener, 8);
            // The 56 dp edge is converted to pixels with the system density; at density 3.0 it is
            // 168 px.
            onDragSelectListener.edgeSize = (int) (56.0f * Resources.getSystem().getDisplayMetrics().density);
            onDragSelectListener.scrollingEnabled = true;
            onDragSelectListener.fastOnTouch = true;
            // Called after the fields above are set, so the listener applies the final values.
            onDragSelectListener.applySettings();
            onDragSelectListener.selectChangeListener =
                    new SelectChangeListener() {
                        // The range is inclusive, and each index goes to setSelectedItem on its
                        // own: start 2 and end 5 give four calls. The value flag is not passed on.
                        public void onSelectChange(int start, int end, boolean value) {
                            for (int i = start; i <= end; i++) {
                                setSelectedItem(i);
                            }
                        }
                    };
            selectTouchListener = onDragSelectListener;
            recyclerView.addOnItemTouchListener(onDragSelectListener);
            // Only the RvFastScroll subclass supports the listener; a plain RecyclerView keeps
            // loading images while it scrolls.
            if (recyclerView instanceof RvFastScroll) {
                ((RvFastScroll) recyclerView).setFastScrollListener(
                        new FastScrollListener() {
                            public void onFastScrollStart(FastScrollView fastScrollView) {
                                RecyclerView_Act
                                        .this
                                        .glideRequests
                                        .pauseRequests();
                            }

                            public void onFastScrollStop(FastScrollView fastScrollView) {
                                RecyclerView_Act
                                        .this
                                        .glideRequests
                                        .resumeRequests();
                            }
                        });
            }
        }
    }

    public boolean isAutoHide() {
        return true;
    }

    public abstract void notifyDataSetChanged();

    /**
     * Both analytics events and the interstitial call run before the mode check, so they happen on
     * every back press, including one that only leaves selection.
     */
    public void onBackPressed() {
      GalleryApp.instance.trackEvent(new Bundle(), "RecyclerViewAct_onBackPressed");
      YandexMetrica.reportEvent("RecyclerViewAct_onBackPressed");

        GgleInterAds.Ggle_InterShow(this, "Rv_back");
        if (this.mIsActionMode) {
            showRvToolbar(false);
        } else {
            super.onBackPressed();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initPadding();
    }

    /**
     * Requests are paused before super.onDestroy tears the activity down.
     */
    public void onDestroy() {
        if(glideRequests != null) {
            glideRequests.pauseRequests();
        }
        super.onDestroy();
        EventLogger.logEvent(GalleryApp.instance, "RecyclerViewAct_onDestroy", "RecyclerViewAct_onDestroy");

    }

    public void onNavigationClickListener() {
        showRvToolbar(false);
    }

    public void onPause() {
        super.onPause();
        EventLogger.logEvent(GalleryApp.instance, "RecyclerViewAct_onPause", "RecyclerViewAct_onPause");

    }

    /**
     * Image requests resume before super.onResume, undoing the pause from onDestroy or from a fast
     * scroll.
     */
    public void onResume() {
        EventLogger.logEvent(GalleryApp.instance, "RecyclerViewAct_onResume", "RecyclerViewAct_onResume");

        if(glideRequests != null) {
            this.glideRequests.resumeRequests();
        }
        super.onResume();
    }

    /**
     * Calls showTlb on every stop, so subclasses can restore their main toolbar.
     */
    public void onStop() {
        super.onStop();
        GalleryApp.instance.trackEvent(new Bundle(), "RecyclerViewAct_onStop");
        YandexMetrica.reportEvent("RecyclerViewAct_onStop");
        showTlb();
    }


    public abstract void setSelectedItem(int i);

    /**
     * The selection toolbar and the inherited toolbar swap: showing one fades the other to alpha
     * 0. On hide, the selection is cleared and redrawn before mIsActionMode becomes false.
     */
    public void showRvToolbar(boolean show) {
        this.rvtoolbar.setVisibility(show ? View.VISIBLE : View.GONE);
        toolbar.animate().alpha(show ? 0.0f : 1.0f);
        if (!show) {
            this.hashSel.clear();
            notifyDataSetChanged();
            showTlb();
        }
        this.mIsActionMode = show;
    }

    /**
     * Empty hook that subclasses override to restore their own toolbar.
     */
    public void showTlb() {}

    public void showViewEmpty() {
        if(flEmptyView != null) flEmptyView.setVisibility(View.VISIBLE);
    }

    /**
     * All four positions start at the pressed item, so the drag range begins as that single row; a
     * long press on row 7 sets start, end, anchor and last to 7.
     */
    public void startDragSel(int position) {
        this.selectTouchListener.dragging = true;
        this.selectTouchListener.startPosition = position;
        this.selectTouchListener.endPosition = position;
        this.selectTouchListener.anchorPosition = position;
        this.selectTouchListener.lastPosition = position;
    }
}
