/*
 * Handles a tap on a duplicate-video checkbox through a CheckedChangeListener that carries the
 * adapter in first, the row holder in second and an index in position. Mode 0 toggles one FileInfo
 * inside an ImageGroupAdapter2. Any other mode toggles a whole VideoGroup of a DupAdapter and
 * rebuilds its ImageGroupAdapter2. FileInfo.isHidden serves as the selection flag.
 * DupCleanupState.selectedVideos and selectedVideoSize are kept in step with it, using each file's
 * size.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import java.util.ArrayList;

public final class ChildCheckListener implements View.OnClickListener {
    public final boolean checked;
    /**
     * Always cast to CheckedChangeListener; its first and second fields are cast by mode.
     */
    public final CompoundButton.OnCheckedChangeListener listener;
    public final int mode;

    public ChildCheckListener(
            CompoundButton.OnCheckedChangeListener onCheckedChangeListener, boolean z, int i) {
        this.mode = i;
        this.listener = onCheckedChangeListener;
        this.checked = z;
    }

    @Override
    public final void onClick(View view) {
        // Stays 0 when unchecking, which the group-checkbox test below relies on.
        int selectedCount = 0;
        switch (this.mode) {
            case 0:
                CheckedChangeListener checkedChangeListener = (CheckedChangeListener) this.listener;
                FileInfo fileInfo = (FileInfo) ((ImageGroupAdapter2) checkedChangeListener.first).items.get(checkedChangeListener.position);
                fileInfo.isHidden = this.checked;
                ImageGroupAdapter2 imageGroupAdapter2 = (ImageGroupAdapter2) checkedChangeListener.first;
                int totalCount = imageGroupAdapter2.getCount();
                // Counts the flagged files, including this one. If the count reaches the group
                // size, the file is not added to the selection and the path below undoes the tap.
                // Example: with 4 files and 3 already selected, tapping the last one gives 4,
                // which equals the total.
                if (fileInfo.isHidden) {
                    for (int i = 0; i < imageGroupAdapter2.getCount(); i++) {
                        if (((FileInfo) imageGroupAdapter2.items.get(i)).isHidden) {
                            selectedCount++;
                        }
                    }
                    if (selectedCount != totalCount) {
                        DupCleanupState.selectedVideos.add(fileInfo);
                        DupCleanupState.selectedVideoSize += fileInfo.size;
                        imageGroupAdapter2.dataSource.getClass();
                        imageGroupAdapter2.listener.enabled = true;
                        imageGroupAdapter2.checkBox.setChecked(true);
                    }
                } else {
                    DupCleanupState.selectedVideos.remove(fileInfo);
                    DupCleanupState.selectedVideoSize -= fileInfo.size;
                    imageGroupAdapter2.dataSource.getClass();
                }
                // The group checkbox and listener.enabled go on once at most one file is left
                // unselected. With 4 files a count of 3 keeps them on, and a count of 2 turns them
                // off.
                if (selectedCount < totalCount - 1) {
                    imageGroupAdapter2.checkBox.setChecked(false);
                    imageGroupAdapter2.listener.enabled = false;
                } else {
                    imageGroupAdapter2.listener.enabled = true;
                    imageGroupAdapter2.checkBox.setChecked(true);
                }
                // Selecting every file of a group is refused. A toast is shown, the file's flag is
                // reset and its row checkbox is unchecked. The selection lists were not touched on
                // this path.
                if (totalCount == selectedCount) {
                    DialogHelper.getInstance().getClass();
                    DialogHelper.showToast(imageGroupAdapter2.callback, imageGroupAdapter2.context.getString(R.string.video_msg), 1);
                    fileInfo.isHidden = false;
                    ((GroupViewHolder) checkedChangeListener.second).checkBox.setChecked(false);
                    return;
                }
                fileInfo.isHidden = this.checked;
                return;
            default:
                CheckedChangeListener checkedChangeListener2 = (CheckedChangeListener) this.listener;
                VideoGroup videoGroup = (VideoGroup) ((DupAdapter) checkedChangeListener2.first).groups.get(checkedChangeListener2.position);
                boolean z = this.checked;
                videoGroup.enabled = z;
                DupAdapter dupAdapter = (DupAdapter) checkedChangeListener2.first;
                Context context = dupAdapter.context;
                VideoGroup videoGroup2 = (VideoGroup) dupAdapter.groups.get(checkedChangeListener2.position);
                ArrayList arrayList = videoGroup.items;
                dupAdapter.getClass();
                ArrayList arrayList2 = new ArrayList();
                // Index 0 is always cleared and removed from the selection, and the rest take the
                // group's value. selectedVideoSize changes only for files whose flag really
                // changes. Example: selecting a group of 3 in which the third file is already
                // selected adds only the second file's size.
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    FileInfo fileInfo2 = (FileInfo) arrayList.get(i2);
                    if (i2 != 0) {
                        SerializableMarker serializableMarker = (SerializableMarker) dupAdapter.marker;
                        if (!z) {
                            DupCleanupState.selectedVideos.remove(fileInfo2);
                            if (fileInfo2.isHidden) {
                                DupCleanupState.selectedVideoSize -= fileInfo2.size;
                            }
                            serializableMarker.getClass();
                        } else if (!fileInfo2.isHidden) {
                            DupCleanupState.selectedVideos.add(fileInfo2);
                            DupCleanupState.selectedVideoSize = fileInfo2.size + DupCleanupState.selectedVideoSize;
                            serializableMarker.getClass();
                        }
                        fileInfo2.isHidden = z;
                        arrayList2.add(fileInfo2);
                    } else if (fileInfo2.isHidden) {
                        DupCleanupState.selectedVideos.remove(fileInfo2);
                        DupCleanupState.selectedVideoSize -= fileInfo2.size;
                        fileInfo2.isHidden = false;
                        arrayList2.add(fileInfo2);
                    } else {
                        fileInfo2.isHidden = false;
                        arrayList2.add(fileInfo2);
                    }
                }
                ChildHolder childHolder = (ChildHolder) checkedChangeListener2.second;
                // The rebuilt adapter replaces the old one on the child's list, so rows rebind
                // from the updated flags.
                ImageGroupAdapter2 imageGroupAdapter22 = new ImageGroupAdapter2(context, dupAdapter.host, (SerializableMarker) dupAdapter.marker, videoGroup2, arrayList2, childHolder.checkBox, dupAdapter.converter, dupAdapter.options);
                childHolder.recyclerView.setAdapter(imageGroupAdapter22);
                imageGroupAdapter22.notifyDataSetChanged();
                return;
        }
    }
}
