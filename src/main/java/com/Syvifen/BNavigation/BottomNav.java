/*
 * A LinearLayout bar whose TabLinear children are kept in tabs and selected by position. After the
 * constructor reads the layout mode from XML, onFinishInflate collects the children, numbers each
 * by its child index and registers the bar as its click listener. A tab click lands in selectTab,
 * which updates every tab's selected state and posts a delayed notice to the listener. Tab
 * positions, indexes into tabs and selectedItem all use that one numbering.
 */
package com.Syvifen.BNavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.BottomNavListener;
import com.evnemex.hdgallery.photomanager.imagegallery.MultiTaskRunnable;
import com.evnemex.hdgallery.photomanager.imagegallery.OnTabItemClickListener;
import com.evnemex.hdgallery.photomanager.imagegallery.SelectionRunnable;
import com.evnemex.hdgallery.photomanager.imagegallery.StyleableAttrs;

import java.util.ArrayList;

public class BottomNav extends LinearLayout implements OnTabItemClickListener {

    /**
     * Raw list of the TabLinear children in child order, empty until onFinishInflate runs.
     */
    public final ArrayList tabs;
    public int bnDefItem;
    public BottomNavListener listener;
    public int bnMode;
    public int selectedItem;
    public Typeface typeface;
    public int bnType;

    public BottomNav(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new ArrayList();
        bnDefItem = 0;
        bnMode = 0;
        selectedItem = 0;
        bnType = 1;
        // In the layout editor the XML is not read, so orientation and minimum height stay at
        // LinearLayout defaults.
        if (!isInEditMode()) {
            setup(attrs);
        }
    }

    private void setup(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.ATTRS);
            try {
                bnMode = typedArray.getInteger(0, 0);
            } finally {
                typedArray.recycle();
            }
        }

        // Only mode 1 gives a vertical, centred column; 0 (the default) and any other value give a
        // horizontal row.
        if (bnMode != 1) {
            setOrientation(LinearLayout.HORIZONTAL);
            setGravity(Gravity.LEFT);
        } else {
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
        }

        setMinimumHeight(getContext().getResources().getDimensionPixelSize(R.dimen.bottom_navigation_min_width));
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() <= 0) {
            throw new RuntimeException("Bottom navigation can't be empty!");
        }

        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof TabLinear)) {
                throw new RuntimeException("Bottom navigation only accept tab item as child.");
            }

            TabLinear tabItem = (TabLinear) getChildAt(i);
            tabItem.setPos(i);
            tabs.add(tabItem);

            tabItem.setOnTabItemClickListener(this);
        }

    }

    public void setBnDefItem(int bnDefItem) {
        this.bnDefItem = bnDefItem;
        // Sets selectedItem without touching the tabs, so their selected states stay as they were
        // and a later selectTab with this same index does nothing.
        selectedItem = bnDefItem;
    }

    public void setBnType(int bnType) {
        this.bnType = bnType;
    }

    public void setBnmode(int bnmode) {
        this.bnMode = bnmode;
    }

    public void setOnSelItemChngListener(BottomNavListener listener) {
        // Tabs must already be collected and bnDefItem must be a valid index, because the new
        // listener is told at once about the default tab's view id.
        this.listener = listener;
        listener.onTabSelected(((TabLinear) tabs.get(bnDefItem)).getId());
    }

    public int getBnDefItem() {
        return this.bnDefItem;
    }

    public int getBnType() {
        return this.bnType;
    }

    public int getBnmode() {
        return this.bnMode;
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public int getSelectedItemId() {
        return ((TabLinear) tabs.get(getSelectedItem())).getId();
    }

    public void setSelectedItem(int selectedItem) {
        selectTab(selectedItem);
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        for (int i = 0; i < tabs.size(); i++) {
            View v = (View) tabs.get(i);
            v.post(new MultiTaskRunnable(34,v,typeface));
        }
    }

    public final void selectTab(int pos) {
        // Reselecting the current position is a no-op and sends no notice. Example: with three
        // tabs and 0 selected, selectTab(2) deselects 0 and 1 and selects 2.
        if (pos != selectedItem) {
            selectedItem = pos;
            for (int i = 0; i < tabs.size(); i++) {
                if (((TabLinear) tabs.get(i)).getPos() == selectedItem) {
                    ((TabLinear) tabs.get(i)).setSelected(true);
                } else {
                    ((TabLinear) tabs.get(i)).setSelected(false);
                }
            }

            if (this.listener != null) {
                // The notice goes out 100 ms later through the view's message queue, not during
                // this call.
                postDelayed(new SelectionRunnable(pos,0,this), 100);
            }

        }
    }
}
