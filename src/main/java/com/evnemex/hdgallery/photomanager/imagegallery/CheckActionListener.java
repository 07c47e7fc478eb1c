/*
 * Handles a tap on a duplicate-photo checkbox in one of two modes chosen at construction. Mode 0
 * toggles a single photo inside a PhotoGroupAdapter. Any other mode toggles a whole group of a
 * DupAdapter and rebuilds that group's PhotoGroupAdapter. Both keep DupCleanupState.selectedFiles
 * and selectedSize in step with each item's enabled flag. They also keep the group's checkbox and
 * ParsedEntry.enabled in step with how many of its items are selected. The adapter, the row holder
 * and the index arrive as untyped fields and are cast by mode.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import java.util.ArrayList;

public final class CheckActionListener implements View.OnClickListener {
    /**
     * The value the tapped checkbox now has; it becomes the new enabled state of the item or, in
     * group mode, of the group.
     */
    public final boolean checked;
    /**
     * The row's ItemViewHolder in mode 0 and its ItemState otherwise; position indexes the
     * adapter's items in mode 0 and its groups otherwise.
     */
    public final Object extra;
    /**
     * 0 for a single photo; any other value for a whole group. It decides how target and extra are
     * cast.
     */
    public final int mode;
    public final int position;
    /**
     * The PhotoGroupAdapter in mode 0 and the DupAdapter otherwise.
     */
    public final Object target;

    public CheckActionListener(int position, int i, Object obj, Object obj2, boolean z) {
        this.mode = i;
        this.target = obj;
        this.position = position;
        this.checked = z;
        this.extra = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PhotoGroupAdapter photoGroupAdapter = (PhotoGroupAdapter) this.target;
                MediaFileInfo mediaFileInfo = (MediaFileInfo) photoGroupAdapter.items.get(this.position);
                mediaFileInfo.enabled = this.checked;
                int totalCount = photoGroupAdapter.getCount();
                boolean mediaFileInfoEnabled = mediaFileInfo.enabled;
                int selectedCount2 = 0;
                SerializableMarker2 serializableMarker = photoGroupAdapter.selection;
                ParsedEntry parsedEntry = photoGroupAdapter.group;
                CompoundButton compoundButton = photoGroupAdapter.checkBox;
                if (mediaFileInfoEnabled) {
                    // Counts the selected items, including this one, which was just enabled.
                    // Example: in a group of 3 with one already selected the count is 2, so the
                    // item is added, and the test below leaves the group checkbox checked because
                    // 2 is not below 3 - 1.
                    for (int i = 0; i < photoGroupAdapter.getCount(); i++) {
                        if (((MediaFileInfo) photoGroupAdapter.items.get(i)).enabled) {
                            selectedCount2++;
                        }
                    }
                    if (selectedCount2 != totalCount) {
                        DupCleanupState.selectedFiles.add(mediaFileInfo);
                        // selectedSize moves with selectedFiles: each add adds the item's
                        // timestamp and each remove subtracts it.
                        DupCleanupState.selectedSize = (mediaFileInfo.timestamp) + DupCleanupState.selectedSize;
                        serializableMarker.getClass();
                        compoundButton.setChecked(true);
                        parsedEntry.enabled = true;
                    }
                } else {
                    DupCleanupState.selectedFiles.remove(mediaFileInfo);
                    DupCleanupState.selectedSize = DupCleanupState.selectedSize - (mediaFileInfo.timestamp);
                    serializableMarker.getClass();
                    selectedCount2 = 0;
                }
                // The group checkbox shows checked once all but one item are selected. The
                // unchecking branch forced the count to 0, so a group of 3 is unchecked (0 < 2).
                // When only some items are selected, this test overrides the setChecked(true)
                // above.
                if (selectedCount2 < totalCount - 1) {
                    compoundButton.setChecked(false);
                    parsedEntry.enabled = false;
                } else {
                    compoundButton.setChecked(true);
                    parsedEntry.enabled = true;
                }
                // Selecting every item of a group is refused. A toast is shown and this item and
                // its checkbox are reset. selectedFiles was not changed on this path, so nothing
                // there needs undoing.
                if (totalCount == selectedCount2) {
                    DialogHelper.getInstance().getClass();
                    DialogHelper.showToast(photoGroupAdapter.host, photoGroupAdapter.context.getString(R.string.photo_msg), 1);
                    mediaFileInfo.enabled = false;
                    ((ItemViewHolder) this.extra).checkBox.setChecked(false);
                    return;
                }
                // Re-applied after the rejection check, so an accepted tap leaves the item with
                // the tapped value.
                mediaFileInfo.enabled = this.checked;
                return;
            default:
                DupAdapter dupAdapter = (DupAdapter) this.target;
                // Sets the whole group's flag first. parsedEntry3 below is the same list slot
                // fetched again, and it is handed to the new adapter.
                ParsedEntry parsedEntry2 = (ParsedEntry) dupAdapter.groups.get(this.position);
                boolean z = this.checked;
                parsedEntry2.enabled = z;
                Context context = dupAdapter.context;
                ParsedEntry parsedEntry3 = (ParsedEntry) dupAdapter.groups.get(this.position);
                ArrayList arrayList = parsedEntry2.items;
                ArrayList arrayList2 = new ArrayList();
                // Rebuilds the item list. Index 0 is always left unselected, and every other item
                // takes the group's value. selectedSize changes only when an item's flag actually
                // changes, so repeated group taps never count a timestamp twice.
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    MediaFileInfo mediaFileInfo2 = (MediaFileInfo) arrayList.get(i2);
                    if (i2 != 0) {
                        SerializableMarker2 serializableMarker2 = (SerializableMarker2) dupAdapter.marker;
                        if (!z) {
                            DupCleanupState.selectedFiles.remove(mediaFileInfo2);
                            if (mediaFileInfo2.enabled) {
                                DupCleanupState.selectedSize -= (mediaFileInfo2.timestamp);
                            }
                            serializableMarker2.getClass();
                        } else if (!mediaFileInfo2.enabled) {
                            DupCleanupState.selectedFiles.add(mediaFileInfo2);
                            DupCleanupState.selectedSize += (mediaFileInfo2.timestamp);
                            serializableMarker2.getClass();
                        }
                        mediaFileInfo2.enabled = z;
                        arrayList2.add(mediaFileInfo2);
                    } else if (mediaFileInfo2.enabled) {
                        DupCleanupState.selectedFiles.remove(mediaFileInfo2);
                        DupCleanupState.selectedSize -= (mediaFileInfo2.timestamp);
                        mediaFileInfo2.enabled = false;
                        arrayList2.add(mediaFileInfo2);
                    } else {
                        mediaFileInfo2.enabled = false;
                        arrayList2.add(mediaFileInfo2);
                    }
                }
                ItemState itemState = (ItemState) this.extra;
                // A fresh adapter over the rebuilt list replaces the old one, so every row rebinds
                // from the new flags. The group checkbox from ItemState is passed in so later
                // single-item taps can update it.
                PhotoGroupAdapter photoGroupAdapter2 = new PhotoGroupAdapter(context, dupAdapter.host, (SerializableMarker2) dupAdapter.marker, parsedEntry3, arrayList2, itemState.checkBox, dupAdapter.converter, dupAdapter.options);
                itemState.recyclerView.setAdapter(photoGroupAdapter2);
                photoGroupAdapter2.notifyDataSetChanged();
                return;
        }
    }
}
