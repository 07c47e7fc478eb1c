/*
 * Handles clicks for many screens with one listener type: mode picks which target cast and action
 * run, such as going back, closing, running a ClickAction, deleting selected duplicates, toggling
 * a checkbox or hiding an overlay. Modes without a case do nothing.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Message;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.exoplayer2.ui.TrackSelectionView;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Act_AlbumPicker;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.AllCategoryActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Language_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.MapImageListActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.PlaceMapGridActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.DupImageAct;

public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final Object target;

    /**
     * target must have the type that the chosen mode casts to, or the click throws
     * ClassCastException.
     */
    public ClickHandler(Object r1, int i) {
        this.mode = i;
        this.target = r1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((Act_AlbumPicker)this.target).onBackPressed();
                return;
            case 1:
                ((BaseActivity2)this.target).closeScreen();
                return;
            case 2:
                ((ClickAction)this.target).perform();
                return;
            case 4:
                ((AllCategoryActivity)this.target).finish();
                return;
            case 6:
                Uri uri = Main_Act.sPendingUri;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                DupImageAct dupImageAct = (DupImageAct)this.target;
                // Ignore clicks that come within a second of the previous one
                if (elapsedRealtime - dupImageAct.lastClickTime < 1000) {
                    return;
                }
                // Updated only for a click that gets past the check, so dropped clicks do not
                // extend the wait.
                dupImageAct.lastClickTime = SystemClock.elapsedRealtime();
                // With nothing selected a toast asks for at least one photo instead of deleting.
                if (DupCleanupState.selectedFiles.size() <= 0) {
                    DupImageAct dupImageAct2 = DupImageAct.instance;
                    String string = dupImageAct.getString(R.string.sel_one_photo);
                    DialogHelper.getInstance().getClass();
                    DialogHelper.showToast(dupImageAct2, string, 1);
                    return;
                }
                dupImageAct.deleteSelected();
                return;
            case 7:
                ((GroupViewHolder)this.target).checkBox.performClick();
                return;
            case 8:
                ((Language_Act)this.target).finish();
                return;
            case 9:
                ((MapImageListActivity)this.target).onBackPressed();
                return;
            case 11:
                ((PlaceMapGridActivity)this.target).onBackPressed();
                return;
            case 12:
                BaseActivity baseActivity = (BaseActivity)this.target;
                baseActivity.overlayView.setVisibility(View.GONE);
                // Both the view and the activity's overlay state are reset, so they stay in step.
                baseActivity.setOverlayVisible(false);
                return;
        }
    }
}
