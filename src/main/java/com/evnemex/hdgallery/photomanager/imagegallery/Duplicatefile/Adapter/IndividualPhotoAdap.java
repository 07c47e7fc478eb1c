/*
 * Lists groups of duplicate photos, one row per group, each with a heading, a group check box and
 * a DupGridView filled by a GridPicAdap over that group's PhotoItem list. Toggling a row's box
 * reaches picCheckclick through PicChecked, and the tap that follows saves the group's flag. It
 * then runs setCheckBox, which keeps the first item unmarked and marks or unmarks the rest. Each
 * change is mirrored into the shared GlobalVarsAndFun deletion list and size total, and
 * imagesMarked is told to refresh. The grid is then replaced by a new GridPicAdap rather than
 * updated in place.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup.GlobalVarsAndFun;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.CustViews.DupGridView;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model.PhotoItem;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model.PhotosIndividual;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.interfac.ImagesMarked;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.interfac.VideosMarked;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.oOOoOOo0;
import com.evnemex.hdgallery.photomanager.imagegallery.ooOOOOOo;

import java.util.ArrayList;
import java.util.List;

public class  IndividualPhotoAdap extends RecyclerView.Adapter<IndividualPhotoAdap.MediaViewHolder> {

    /**
     * Collaborators supplied once by the constructor; imageLoader and displayImageOptions are only
     * handed on to each GridPicAdap.
     */
    Context context;
    Activity activity;
    ImagesMarked imagesMarked;
    VideosMarked videosMarked;
    List<PhotosIndividual> photosIndividuals;
    oOOoOOo0 imageLoader;
    ooOOOOOo displayImageOptions;

    public IndividualPhotoAdap(Context context, Activity activity, ImagesMarked imagesMarked, VideosMarked videosMarked, List<PhotosIndividual> photosIndividuals, oOOoOOo0 imageLoader, ooOOOOOo displayImageOptions) {
        this.context = context;
        this.activity = activity;
        this.imagesMarked = imagesMarked;
        this.videosMarked = videosMarked;
        this.photosIndividuals = photosIndividuals;
        this.imageLoader = imageLoader;
        this.displayImageOptions = displayImageOptions;
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MediaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adap_media, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, final int position) {


        PhotosIndividual photosIndividual = photosIndividuals.get(position);

        // Heading is the string resource set followed directly by the group tag; no separator is
        // added here.
        holder.textView.setText(context.getResources().getString(R.string.set) + photosIndividual.getGrpTag());

        // Restores the group's saved state; the listener for this position is attached only
        // afterwards, below.
        holder.checkBox.setChecked(photosIndividual.isPicCheckBox());

        // At bind time the grid shows the group's items with their stored flags; the group check
        // box is handed to GridPicAdap too.
        GridPicAdap adapter = new GridPicAdap(context, activity, imagesMarked, photosIndividuals.get(position), photosIndividual.getPicGrpOfDupes(), holder.checkBox, imageLoader, displayImageOptions);
        holder.dupGridView.setAdapter(adapter);

        // A new PicChecked per bind ties the box to this row's position and holder.
        holder.checkBox.setOnCheckedChangeListener(new PicChecked(this, position, holder));


    }

    /* For Image Files*/
    private List<PhotoItem> setCheckBox(List<PhotoItem> picGrpOfDupes, boolean check) {
        // Returns a new list of the same PhotoItem objects in order, each flag set in place. With
        // three unmarked items and check true, item 0 stays unmarked, while items 1 and 2 join the
        // deletion list, their sizes are added and updateMarkedImages runs twice.
        List<PhotoItem> photosList = new ArrayList<>();
        for (int i = 0; i < picGrpOfDupes.size(); i++) {
            PhotoItem photoItem = picGrpOfDupes.get(i);
            // Index 0 is the copy kept in every case; only later items follow check.
            if (i != 0) {
                if (check == false) {
                    // Only items whose flag actually changes touch the global list and size, so a
                    // repeated call counts no file twice.
                    if (photoItem.isImageCheckBox()) {
                        GlobalVarsAndFun.fileToBeDeletedImages.remove(photoItem);
                        GlobalVarsAndFun.subSizeImages(photoItem.getSizeOfFile());
                        imagesMarked.updateMarkedImages();
                    }
                } else if (!photoItem.isImageCheckBox()) {
                    GlobalVarsAndFun.fileToBeDeletedImages.add(photoItem);
                    GlobalVarsAndFun.addSizeImages(photoItem.getSizeOfFile());
                    imagesMarked.updateMarkedImages();
                }
                photoItem.setImageCheckBox(check);
                photosList.add(photoItem);
            } else {
                // A kept item that was marked earlier leaves the deletion list and has its size
                // subtracted before its flag is cleared.
                if (photoItem.isImageCheckBox()) {
                    GlobalVarsAndFun.fileToBeDeletedImages.remove(photoItem);
                    GlobalVarsAndFun.subSizeImages(photoItem.getSizeOfFile());
                    imagesMarked.updateMarkedImages();
                    photoItem.setImageCheckBox(false);
                    photosList.add(photoItem);
                } else {
                    photoItem.setImageCheckBox(false);
                    photosList.add(photoItem);
                }
            }
        }

        return photosList;
    }

    @Override
    public int getItemCount() {
        return photosIndividuals.size();
    }


    /**
     * Caches the heading, group check box and grid from adap_media so binding needs no lookups.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        CheckBox checkBox;
        DupGridView dupGridView;

        public MediaViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.tvGrpName);
            checkBox = itemView.findViewById(R.id.cbGrp);
            dupGridView = itemView.findViewById(R.id.gv_Img);

        }
    }

    public void picCheckclick(final int position, final MediaViewHolder mediaViewHolder, CompoundButton buttonView, final boolean check) {

        // Nothing changes yet; the stored click listener carries the new check value. On a tap,
        // CompoundButton toggles, firing onCheckedChanged, before dispatching the click, so this
        // listener runs in that same tap.
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotosIndividual photosIndividual = photosIndividuals.get(position);
                photosIndividual.setPicCheckBox(check);
                // setCheckBox runs first as an argument, so the global list and totals are updated
                // before the new grid adapter sees the items.
                GridPicAdap adapter = new GridPicAdap(context, activity, imagesMarked, photosIndividuals.get(position), setCheckBox(photosIndividual.getPicGrpOfDupes(), check), mediaViewHolder.checkBox, imageLoader, displayImageOptions);
                mediaViewHolder.dupGridView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });

    }
}
