/*
 * Runs one deferred UI action on a stored target, chosen by an integer kind, so callers can post a
 * single Runnable type to a view or handler for many small jobs. The constructor fixes the target
 * and kind, and run casts the target to the type that kind expects, so the two must match or the
 * cast throws ClassCastException. The actions are: dropping a view's elevation, finishing a pager,
 * running a pending register step, filling place previews, snapping a picker to its nearest tick,
 * building a bottom tab's icon and label, and opening a toolbar overflow menu.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.AdjustPic.Picker.PickerRValue;
import com.Syvifen.BNavigation.BottomNav;
import com.Syvifen.BNavigation.TabLinear;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_BaseImagePager;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.ExploreActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Image_openwith_activity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.Lock;
import java.util.logging.Level;

public final class EndActionRunnable implements Runnable {
    /**
     * Selects the branch in run; any value other than 0, 1, 2, 12, 23 or 26 falls to the toolbar
     * branch.
     */
    public final int kind;
    /**
     * Held as Object and cast per kind, so its runtime type must match the kind it was built with.
     */
    public final Object target;

    public EndActionRunnable(Object o, int i) {
        this.kind = i;
        this.target = o;
    }

    @Override
    public final void run() {
        // Each case returns on its own, so only one action runs per call.
        switch (this.kind) {
            case 0:
                ((View) this.target).setElevation(0.0F);
                return;

            case 1: {
                Act_BaseImagePager equal = (Act_BaseImagePager) this.target;
                // Skipping finish when the activity is already finishing keeps a repeated post
                // from finishing it twice.
                if (!equal.isFinishing()) {
                    equal.finish();
                }
                return;
            }

            case 2: {
                BaseRegisterActivity register_OK = (BaseRegisterActivity) this.target;
                register_OK.runPending();
                return;
            }

            case 12: {
                ExploreActivity search = (ExploreActivity) this.target;
                // With no clusters the preview row is hidden; otherwise it is shown with up to
                // five entries.
                if (ExploreActivity.placeClusters.isEmpty()) {
                    search.previewLayout.setVisibility(View.GONE);
                    return;
                } else {
                    search.previewLayout.setVisibility(View.VISIBLE);

                    for (int i2 = 0; i2 < Math.min(ExploreActivity.placeClusters.size(), 5); ++i2) {
                        // Keys are taken by position from the static map's key set, so which
                        // clusters appear follows that map's iteration order; each chosen cluster
                        // must hold at least one entry for get(0).
                        String key = (String) ExploreActivity.placeClusters.keySet().toArray()[i2];
                        search.bindPreview(i2, ExploreActivity.placeClusters.get(key).get(0).path);
                    }

                    return;
                }
            }

            case 23: {
                AdjustmentScrollView pickerRST = (AdjustmentScrollView) this.target;
                // The picker stores its last scroll time; this task keeps re-posting itself until
                // 100 ms pass with no new scroll.
                long currentTimeMillis = System.currentTimeMillis();

                // 滚动停止100ms后复位到指定位置
                if (currentTimeMillis - pickerRST.lastScrollTime > 100) {
                    // Resetting to -1 marks that no snap is pending once this one is done.
                    pickerRST.lastScrollTime = -1;
                    PickerRValue picker = pickerRST.picker;
                    int remainder = picker.range.getIndicatorIntervalWidth();
                    // The interval width must be non-zero or the modulo throws; the remainder is
                    // how far the scroll sits past the last tick.
                    int divide = picker.scrollView.getScrollX() % remainder;

                    // Rounds to the nearer tick: with width 40 and scrollX 130, remainder 10 is
                    // under 20, so it scrolls back 10 to 120; at scrollX 155, remainder 35 is not
                    // under 20, so it scrolls forward 5 to 160.
                    if (divide < remainder / 2) {
                        picker.scrollView.scrollBy(-divide, 0);
                    } else {
                        picker.scrollView.scrollBy(remainder - divide, 0);
                    }

                    if (picker.listener != null) {
                        picker.getCurrentValue();
                    }
                } else {
                    // 否则100ms后执行复位操作
                    pickerRST.postDelayed(this, 100);
                }
                return;
            }

            case 26: {
                TabLinear tabLinear = (TabLinear) this.target;

                // The tab must already be attached to a BottomNav when this runs, since its type
                // and default item come from that parent.
                if (!(tabLinear.getParent() instanceof BottomNav)) {
                    throw new RuntimeException("TabItem parent must be BottomNavigation!");
                }

                tabLinear.bottomNav = (BottomNav) tabLinear.getParent();
                tabLinear.type = tabLinear.bottomNav.getBnType();
                tabLinear.setForeground(tabLinear.getResources().getDrawable(R.drawable.tab_fg, null));

                TabStyler styler = new TabStyler();
                styler.style = tabLinear.type;
                tabLinear.styler = styler;

                tabLinear.labelView = new TextView(tabLinear.getContext());
                tabLinear.labelView.setTextColor(tabLinear.selectedColor);
                tabLinear.labelView.setText(tabLinear.title);
                tabLinear.labelView.setGravity(Gravity.CENTER);
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the label is 12sp; the -2 layout values
                // below are WRAP_CONTENT.
                tabLinear.labelView.setTextSize(2, 12);

                LinearLayout.LayoutParams Paint = new LinearLayout.LayoutParams(-2, -2);
                Paint.topMargin = DisplayUnits.dp(4);
                tabLinear.labelView.setLayoutParams(Paint);

                // An animDuration of 2 hides the label and any other value shows it.
                if (tabLinear.animDuration == 2) {
                    tabLinear.labelView.setVisibility(View.GONE);
                } else {
                    tabLinear.labelView.setVisibility(View.VISIBLE);
                }

                tabLinear.iconView = new ImageView(tabLinear.getContext());
                tabLinear.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                tabLinear.iconView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                tabLinear.iconView.setImageDrawable(tabLinear.iconDrawable);

                // The tab whose position equals the parent's default item starts selected; all
                // others get unselected styling.
                if (tabLinear.pos == tabLinear.bottomNav.getBnDefItem()) {
                    tabLinear.selected = true;
                    // Icon styling applies only when a selected icon and a non-zero selected colour
                    // exist, as in TabLinear.setSelected. Otherwise the plain styling is used.
                    if (tabLinear.selectedIconDrawable != null && tabLinear.selectedColor != 0) {
                        tabLinear.styler.applySelectedIcon(tabLinear.labelView, tabLinear.iconView, tabLinear.selectedColor,
                                tabLinear.selectedIconDrawable, tabLinear.animDuration);
                    } else {
                        tabLinear.styler.applySelected(tabLinear.labelView, tabLinear.iconView, tabLinear.animDuration);
                    }
                } else {
                    if (tabLinear.selectedIconDrawable != null && tabLinear.selectedColor != 0) {
                        tabLinear.styler.applyUnselectedIcon(tabLinear.labelView, tabLinear.iconView, tabLinear.textColor,
                                tabLinear.iconDrawable, tabLinear.animDuration);
                    } else {
                        tabLinear.styler.applyUnselected(tabLinear.labelView, tabLinear.iconView, tabLinear.animDuration);
                    }
                }

                // Types 0 and 1 add the icon before the label; any other type adds neither view.
                if (tabLinear.type != 0) {
                    if (tabLinear.type == 1) {
                        tabLinear.addView(tabLinear.iconView);
                        tabLinear.addView(tabLinear.labelView);
                    }
                } else if (tabLinear.selected) {
                    tabLinear.addView(tabLinear.iconView);
                    tabLinear.addView(tabLinear.labelView);
                } else {
                    tabLinear.addView(tabLinear.iconView);
                    tabLinear.addView(tabLinear.labelView);
                }

                // The tab is its own click listener, so taps reach its own handler.
                tabLinear.setOnClickListener(tabLinear);

                return;
            }

            default:
                ((Toolbar) this.target).showOverflowMenu();
                return;

        } // switch (this.kind)
    }

}
