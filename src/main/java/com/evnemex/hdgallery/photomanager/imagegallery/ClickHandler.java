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

/**
 * Shared click listener. The mode selects the action, and target must be of the type that case
 * casts to.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final Object target;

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
            case 3:
                DialogButtonController controller = ((DialogButtonController)this.target);
                Message message = null;
                // Only the clicked button's stored message is sent, and only if it is non-null.
                // Message.obtain sends a copy, so the stored template stays usable for later
                // clicks.
                if (view == controller.positiveButton && (message = controller.positiveMessage) != null) {
                    message = Message.obtain(message);
                } else if (view == controller.negativeButton && (message = controller.negativeMessage) != null) {
                    message = Message.obtain(message);
                } else if (view == controller.neutralButton && (message = controller.neutralMessage) != null) {
                    message = Message.obtain(message);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Message 1 carrying the dialog is sent on every click, including clicks on a view
                // that is none of the three buttons.
                controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
                return;
            case 4:
                ((AllCategoryActivity)this.target).finish();
                return;
            case 5:
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog)this.target;
                if (bottomSheetDialog.cancelable && bottomSheetDialog.isShowing()) {
                    // The attribute is read only once per dialog; the Set flag stops later clicks
                    // from reading the theme again. It defaults to true when the theme leaves it
                    // unset.
                    if (!bottomSheetDialog.canceledOnTouchOutsideSet) {
                        TypedArray obtainStyledAttributes = bottomSheetDialog.getContext().obtainStyledAttributes(new int[]{16843611});
                        bottomSheetDialog.canceledOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
                        // The TypedArray must be recycled once its value has been read.
                        obtainStyledAttributes.recycle();
                        bottomSheetDialog.canceledOnTouchOutsideSet = true;
                    }
                    if (bottomSheetDialog.canceledOnTouchOutside) {
                        bottomSheetDialog.cancel();
                        return;
                    }
                    return;
                }
                return;
            case 6:
                Uri uri = Main_Act.sPendingUri;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                DupImageAct dupImageAct = (DupImageAct)this.target;
                // Ignore clicks that come within a second of the previous one
                if (elapsedRealtime - dupImageAct.lastClickTime < 1000) {
                    return;
                }
                // The time is stamped before the selection check, so a click that only shows the
                // toast also starts the one-second window.
                dupImageAct.lastClickTime = SystemClock.elapsedRealtime();
                // With nothing selected, a toast is shown and nothing is deleted.
                if (DupCleanupState.selectedItems.size() <= 0) {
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
            case 10:
                ModeToggle modeToggle = ((ModeToggle)this.target);
                int i = modeToggle.mode;
                // This toggles between modes 1 and 2; any other mode is left unchanged.
                if (i == 2) {
                    modeToggle.setMode(1);
                    return;
                } else if (i == 1) {
                    modeToggle.setMode(2);
                    return;
                }
                return;
            case 11:
                ((PlaceMapGridActivity)this.target).onBackPressed();
                return;
            case 12:
                BaseActivity baseActivity = (BaseActivity)this.target;
                baseActivity.overlayView.setVisibility(8);
                baseActivity.setOverlayVisible(false);
                return;
            case 13:
                ExpandedMenuPresenter presenter = ((Toolbar)this.target).mExpandedMenuPresenter;
                HoverInfo hoverInfo = null;
                if (presenter != null) {
                    hoverInfo = presenter.currentExpandedItem;
                }
                // Nothing happens when there is no presenter or no expanded item.
                if (hoverInfo != null) {
                    hoverInfo.collapseActionView();
                    return;
                }
                return;
            default:
                TrackSelectionView trackSelectionView = (TrackSelectionView)this.target;
                CheckedTextView disableView = trackSelectionView.disableView;
                SparseArray overrides = trackSelectionView.overrides;
                CheckedTextView defaultView = trackSelectionView.defaultView;
                // The disable view and the default view both clear the overrides; they differ only
                // in the isDisabled value.
                if (view == disableView) {
                    trackSelectionView.isDisabled = true;
                    overrides.clear();
                } else {
                    if (view != defaultView) {
                        trackSelectionView.isDisabled = false;
                        view.getTag().getClass();
                        throw new ClassCastException();
                    }
                    trackSelectionView.isDisabled = false;
                    overrides.clear();
                }
                trackSelectionView.disableView.setChecked(trackSelectionView.isDisabled);
                defaultView.setChecked(!trackSelectionView.isDisabled && overrides.size() == 0);
                throw null;
        }
    }
}
