/*
 * An album grid used as a picker, whose behaviour depends on the intent's "extra_action_picker"
 * value. With value 0, tapping a photo returns its file URI as the result and finishes the screen.
 * Any other value makes taps and long presses toggle a selection. A toolbar menu is added only for
 * values 6 and 5. Its items copy or move the selected entries into the folder given by
 * "extra_path_dst_album", or move them to the secure destination.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

import com.evnemex.hdgallery.photomanager.imagegallery.MediaFileUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaItem;
import com.evnemex.hdgallery.photomanager.imagegallery.OperationCallback;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.SelectionState;
import com.evnemex.hdgallery.photomanager.imagegallery.DialogHelper;

import java.io.File;
import java.util.LinkedHashMap;

public class DetailAlbumPicker_Act extends DetailAlbum_Act {

    public Vibrator vibrator2;
    public int actionType;
    /**
     * Destination folder; its name and full path are passed to the copy and move operations.
     */
    public String destPath;

    @Override
    public final void onGridItemClick(View view, int position) {
        if (actionType == 0) {
            Intent intent = new Intent();
            intent.setData(Uri.fromFile(new File(((MediaItem) albumAdapter.items.get(position)).path)));
            setResult(RESULT_OK, intent);
            finish();
        } else {
            toggleItemSelection(position);
        }
    }

    @Override
    public final void onGridItemLongClick(View view, int position) {
        // A 200 ms one-shot buzz confirms that a range drag has started.
        vibrator2.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        SelectionState selectionState = this.selectionState;
        // Every range marker is set to the pressed index, so the drag begins as a single-item
        // range anchored at that photo.
        selectionState.dragging = true;
        selectionState.startPosition = position;
        selectionState.endPosition = position;
        selectionState.lastPosition = position;
        selectionState.anchorPosition = position;
        toggleItemSelection(position);
    }

    @Override
    public final void initViews() {
        super.initViews();
        vibrator2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The grid is in selection mode from the start, not only after a long press.
        setSelectionMode(true);

        // Menu items inherited from the superclass are cleared before the picker's own menu is
        // added.
        toolbar.getMenu().clear();
        toolbar.setTitle(R.string.slt_photos);
        actionType = getIntent().getIntExtra("extra_action_picker", 0);
        destPath = getIntent().getStringExtra("extra_path_dst_album");

        // For other action types the toolbar keeps no menu items.
        if (actionType == 6) {
            toolbar.inflateMenu(R.menu.am_detail_album_picker);
        } else if (actionType == 5) {
            toolbar.inflateMenu(R.menu.am_detail_album_picker_privacy);
        }

        toolbar.setOnMenuItemClickListener(this);
        // Casting to MenuBuilder lets icons be shown next to the overflow menu entries.
        if (toolbar.getMenu() instanceof MenuBuilder) {
            ((MenuBuilder) toolbar.getMenu()).setOptionalIconsVisible(true);
        }
    }

    @Override
    public final int calcColumnCount(Configuration configuration) {
        // The grid uses 7 columns in landscape and 4 in any other orientation.
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ? 7 : 4;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        File file = new File(destPath);
        int itemId = menuItem.getItemId();

        LinkedHashMap selected = selectedItems;
        // Copy passes mode 1 and move passes mode 2, each with its own OperationCallback variant;
        // an empty selection shows a toast instead of running either one.
        if (itemId == R.id.m_copy) {
            if (selected.isEmpty()) {
                DialogHelper.getInstance().getClass();
                DialogHelper.showToast(this, getString(R.string.sel_vid_img), 1);
            } else {
                MediaFileUtils.getInstance().getClass();
                MediaFileUtils.moveOrCopy(activity, 1, selected, file.getName(), file.getPath(), new OperationCallback(this, 0));
            }

        } else if (itemId == R.id.m_move) {
            if (selected.isEmpty()) {
                DialogHelper.getInstance().getClass();
                DialogHelper.showToast( this, getString(R.string.sel_vid_img), 1);
            } else {
                MediaFileUtils.getInstance().getClass();
                MediaFileUtils.moveOrCopy(activity, 2, selected, file.getName(), file.getPath(), new OperationCallback(this, 1));
            }
        } else if (itemId == R.id.m_move_to_secure) {
            MediaFileUtils.getInstance().getClass();
            // The secure move receives destPath itself rather than the folder name and path pair.
            MediaFileUtils.moveToSecure(activity, selected, destPath, new OperationCallback(this, 2));
        }
        // Returning true marks every menu click as handled, including ids that match no branch.
        return true;
    }
}
