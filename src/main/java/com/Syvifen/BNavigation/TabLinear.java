/*
 * One tab of the bottom bar, a vertical LinearLayout whose label and icon styling comes from XML
 * attributes read in the constructor. Selection changes are handed to styler. It uses its
 * transition methods when a selected colour and a selected icon are both set, and its animate
 * methods otherwise. A click asks the owning bar to select this tab's pos.
 */
package com.Syvifen.BNavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.EndActionRunnable;
import com.evnemex.hdgallery.photomanager.imagegallery.TabStyler;
import com.evnemex.hdgallery.photomanager.imagegallery.OnTabItemClickListener;
import com.evnemex.hdgallery.photomanager.imagegallery.StyleableAttrs;

public class TabLinear extends LinearLayout implements View.OnClickListener {
    public static final int DEFAULT_POS = 0;
    public OnTabItemClickListener clickListener;
    public TabStyler styler;
    public BottomNav bottomNav;
    public int animDuration;
    public int pos;
    public boolean selected;
    public String title;
    public TextView labelView;
    public ImageView iconView;
    public int type;
    public int textColor;
    public int selectedColor;
    public Drawable iconDrawable;
    public Drawable selectedIconDrawable;

    public TabLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.selected = false;
        this.type = 1;
        // Without attributes every styling field keeps its Java default and the orientation stays
        // horizontal.
        if (attrs != null) {
            TypedArray types = this.getContext().obtainStyledAttributes(attrs, StyleableAttrs.ATTRS_TAB, 0, 0);
            try {
                title = types.getString(5);
                textColor = types.getColor(6, getResources().getColor(R.color.default_text_color,null));
                // A selected colour of 0, the default, makes setSelected use the plain animate
                // methods.
                selectedColor = types.getColor(8,0);
                iconDrawable = types.getDrawable(3);
                selectedIconDrawable = types.getDrawable(7);
                // This is -1 when the attribute is absent, and the value is passed unchanged to
                // the styler.
                animDuration = types.getInteger(4, -1);
                this.setOrientation(LinearLayout.VERTICAL);
            } finally {
                types.recycle();
            }
        }
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    public void setSelected(boolean select) {
        // Does not call View.setSelected, so the view's own selected state is left alone. styler
        // must be set before the first change.
        if (this.selected != select) {
            if (this.selectedIconDrawable != null && this.selectedColor != 0) {
                // The branch tests the old state, which is only updated after the styler call, so
                // true here means the tab is being unselected.
                if (this.selected) {
                    styler.transitionUnselect(labelView, iconView, selectedColor, iconDrawable, selectedIconDrawable, animDuration);
                } else {
                    styler.transitionSelect(labelView, iconView, textColor, iconDrawable, selectedIconDrawable, animDuration);
                }
            } else if (this.selected) {
                styler.animateUnselect(labelView, iconView, animDuration);
            } else {
                styler.animateSelect(labelView, iconView, animDuration);
            }

            this.selected = select;
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Deferred with post so it runs after inflation has finished.
        post(new EndActionRunnable(this,26));
    }

    @Override
    public final void onClick(View v) {
        // The listener is cast to BottomNav, so any other OnTabItemClickListener fails here with
        // ClassCastException.
        if (this.clickListener != null) {
            ((BottomNav) this.clickListener).selectTab(this.pos);
        }

    }

    public void setOnTabItemClickListener(OnTabItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setTypeface(Typeface typeface) {
        // Does nothing until labelView is assigned.
        if (this.labelView != null) {
            this.labelView.setTypeface(typeface);
        }

    }
}
