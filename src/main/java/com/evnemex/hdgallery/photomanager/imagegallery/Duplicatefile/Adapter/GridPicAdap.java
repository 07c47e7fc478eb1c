/*
 * Adapter for the grid of photos in one duplicate group, binding each PhotoItem to a recycled tile
 * with a thumbnail and a checkbox. getView restores each tile's check state from the model, then
 * attaches Click_Item to open the detail screen and GPhotoChecked to route checkbox changes into
 * checkclick. checkclick keeps the shared deletion list and size total in GlobalVarsAndFun, the
 * parent checkbox and the PhotosIndividual flag in step with the tiles, and refuses to let every
 * photo be marked. getCount records the group size that clicki sends on.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.DetailsPhotosAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup.CommonUsed;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup.GlobalVarsAndFun;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup.GridviewItem;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model.PhotoItem;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model.PhotosIndividual;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.interfac.ImagesMarked;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageLoader;
import com.evnemex.hdgallery.photomanager.imagegallery.AnimationHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.DisplayImageOptions;

import java.util.List;

public class GridPicAdap extends ArrayAdapter {
    private final Activity activity;
    private final DisplayImageOptions displayImageOptions;
    private final ImagesMarked imagesMarked;
    private final CheckBox parentCheckbox;
    private final PhotosIndividual photosIndividual;
    private final ImageLoader loader;
    private final LayoutInflater inflater;
    private final Context gContext;
    private List<PhotoItem> photoItems;
    /**
     * Last size seen by getCount; clicki sends it as the group's total file count.
     */
    private int totalNoOffInSet;

    @SuppressLint("WrongConstant")
    public GridPicAdap(Context c, Activity activity, ImagesMarked imagesMarked, PhotosIndividual photosIndividual, List<PhotoItem> photoItems, CheckBox parentCheckbox, ImageLoader loader, DisplayImageOptions displayImageOptions) {
        super(c, 0, photoItems);
        this.gContext = c;
        this.activity = activity;
        this.imagesMarked = imagesMarked;
        this.loader = loader;
        this.displayImageOptions = displayImageOptions;
        this.photoItems = photoItems;
        this.photosIndividual = photosIndividual;
        this.parentCheckbox = parentCheckbox;
        this.inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Runs on every checked change, programmatic ones included, but only installs a click listener
     * that captures the new state; the bookkeeping runs when that listener fires. A tap toggles
     * the box before dispatching the click, so the listener set here handles that same tap.
     */
    public void checkclick(final int i, final ViewHolder viewHolder, CompoundButton imageCheckbox, final boolean isImageCheckbox) {
        imageCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoItem photoItem = (PhotoItem) photoItems.get(i);
                photoItem.setImageCheckBox(isImageCheckbox);
                int count = getCount();
                int checkedCount = 0;
                // checkedCount stays 0 when unchecking, and is at least 1 when checking since this
                // item is already set.
                if (photoItem.isImageCheckBox()) {
                    for (int index = 0; index < getCount(); index++) {
                        if (((PhotoItem) photoItems.get(index)).isImageCheckBox()) {
                            checkedCount++;
                        }
                    }
                    // Only a partial selection is recorded; when this check would mark every
                    // photo, nothing is added and the reset below undoes it.
                    if (checkedCount != count) {
                        GlobalVarsAndFun.fileToBeDeletedImages.add(photoItem);
                        GlobalVarsAndFun.addSizeImages(photoItem.getSizeOfFile());
                        imagesMarked.updateMarkedImages();
                        parentCheckbox.setChecked(true);
                        photosIndividual.setPicCheckBox(true);
                    }
                } else {
                    GlobalVarsAndFun.fileToBeDeletedImages.remove(photoItem);
                    GlobalVarsAndFun.subSizeImages(photoItem.getSizeOfFile());
                    imagesMarked.updateMarkedImages();
                }
                // The parent box is checked once all but at most one photo are marked. For a group
                // of 4: checking a second photo gives 2 < 3, so the parent is cleared; a third
                // gives 3, so it is set. Unchecking leaves checkedCount at 0, which clears the
                // parent whenever the group has two or more photos.
                if (checkedCount < count - 1) {
                    parentCheckbox.setChecked(false);
                    photosIndividual.setPicCheckBox(false);
                } else {
                    parentCheckbox.setChecked(true);
                    photosIndividual.setPicCheckBox(true);
                }
                // Marking the last unmarked photo is rejected with a toast and the item and its
                // box go back to unchecked, so one photo in the group stays unmarked; the
                // setChecked(false) re-enters GPhotoChecked, which only replaces this click
                // listener.
                if (count == checkedCount) {
                    CommonUsed.showToastMsg(gContext, gContext.getString(R.string.photo_msg));
                    photoItem.setImageCheckBox(false);
                    viewHolder.cb.setChecked(false);
                    return;
                }
                photoItem.setImageCheckBox(isImageCheckbox);
            }
        });
    }

    /**
     * Opens DetailsPhotosAct with the tapped PhotoItem serialized under imageItem and the group
     * size from the last getCount, using the slide_inright and slide_outleft animations.
     */
    public void clicki(int i, ViewHolder gridItem, View v) {
        Intent galleryIntent = new Intent(activity, DetailsPhotosAct.class);
        Bundle si = new Bundle();
        si.putSerializable("imageItem", (PhotoItem) photoItems.get(i));
        galleryIntent.putExtras(si);
        galleryIntent.putExtra("totalNumberOfFiles", totalNoOffInSet);
        galleryIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(galleryIntent, ((ActivityOptions) AnimationHelper.makeCustomAnimation(gContext, R.anim.slide_inright, R.anim.slide_outleft).activityOptions).toBundle());
    }

    @Override
    public int getCount() {
        totalNoOffInSet = photoItems.size();
        return totalNoOffInSet;
    }

    /**
     * Returns the position itself, not the PhotoItem; code that needs the item reads photoItems
     * directly.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View gridItemConstraint, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        PhotoItem photoItem = (PhotoItem) photoItems.get(i);
        if (gridItemConstraint == null) {
            gridItemConstraint = inflater.inflate(R.layout.grp_of_imgs, viewGroup, false);
            viewHolder = new ViewHolder(this, gridItemConstraint);
            gridItemConstraint.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) gridItemConstraint.getTag();
        }
        // The listener is cleared before restoring the model's state so that rebinding a recycled
        // tile does not fire the previous position's GPhotoChecked.
        viewHolder.cb.setOnCheckedChangeListener(null);
        viewHolder.cb.setChecked(photoItem.isImageCheckBox());
        viewHolder.cb.setTag(Integer.valueOf(i));
        // Fresh listeners are created on every bind so they carry this position and holder rather
        // than those of the tile's earlier use.
        viewHolder.dupimg.setOnClickListener(new Click_Item(this, i, viewHolder));
        viewHolder.cb.setOnCheckedChangeListener(new GPhotoChecked(this, i, viewHolder));
        if (viewHolder.dupimg != null) {
            GridviewItem imageDuplicate = new GridviewItem(gContext, viewHolder.dupimg, viewHolder.cb, loader, displayImageOptions);
            imageDuplicate.execute(new PhotoItem[]{photoItem});
        }
        return gridItemConstraint;
    }

    /**
     * Caches the tile's views so a recycled tile skips findViewById; it is stored as the tile
     * view's tag.
     */
    public class ViewHolder {
        ImageView dupimg;
        LinearLayout llsel;
        CheckBox cb;

        public ViewHolder(GridPicAdap gridPicAdap, View itemView) {
            dupimg = (ImageView) itemView.findViewById(R.id.img_duplicate);
            cb = (CheckBox) itemView.findViewById(R.id.individual_cb);
            llsel = (LinearLayout) itemView.findViewById(R.id.llselall);
        }
    }
}
