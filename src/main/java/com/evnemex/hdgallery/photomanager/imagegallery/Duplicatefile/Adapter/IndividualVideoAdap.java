/*
 * Lists groups of duplicate videos, one row per group, with a heading, a group check box and a
 * DupGridView filled by a GridVideoAdap over that group's VideoItem list. Toggling the box
 * installs a click listener holding the new state. On the tap, that listener saves the group's
 * flag and runs setCheckBox over the group. setCheckBox keeps the first video unmarked, marks or
 * unmarks the rest in the shared GlobalVarsAndFun deletion list and size total, and calls
 * videosMarked to refresh. A fresh GridVideoAdap then replaces the grid's adapter.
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
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model.VideoItem;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model.VideosIndividual;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.interfac.ImagesMarked;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.interfac.VideosMarked;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.oOOoOOo0;
import com.evnemex.hdgallery.photomanager.imagegallery.ooOOOOOo;

import java.util.ArrayList;
import java.util.List;

public class IndividualVideoAdap extends RecyclerView.Adapter<IndividualVideoAdap.MediaViewHolder> {

    Context context;
    Activity activity;
    VideosMarked videosMarked;
    ImagesMarked imagesMarked;
    List<VideosIndividual> videosIndividuals;
    oOOoOOo0 imageLoader;
    ooOOOOOo displayImageOptions;

    /**
     * Only videosMarked is passed on to the grid adapters; imageLoader and displayImageOptions are
     * handed through unchanged.
     */
    public IndividualVideoAdap(Context context, Activity activity, VideosMarked videosMarked, ImagesMarked imagesMarked, List<VideosIndividual> videosIndividuals, oOOoOOo0 imageLoader, ooOOOOOo displayImageOptions) {
        this.context = context;
        this.activity = activity;
        this.videosMarked = videosMarked;
        this.imagesMarked = imagesMarked;
        this.videosIndividuals = videosIndividuals;
        this.imageLoader = imageLoader;
        this.displayImageOptions = displayImageOptions;
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MediaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adap_media, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MediaViewHolder holder, final int position) {


        VideosIndividual videosIndividual = videosIndividuals.get(position);

        // Heading is the string resource set with the group tag appended directly.
        holder.textView.setText(context.getString(R.string.set) + videosIndividual.getGroupTag());

        // Restores the saved group state before this bind's listener is attached below.
        holder.checkBox.setChecked(videosIndividual.isCheckBox());

        // At bind time the grid shows the group's items with their stored flags, and the group
        // check box goes to GridVideoAdap as well.
        GridVideoAdap adapter = new GridVideoAdap(context, activity, videosMarked, videosIndividuals.get(position), videosIndividual.getIndividualGrpOfDupes(), holder.checkBox, imageLoader, displayImageOptions);
        holder.dupGridView.setAdapter(adapter);

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // CompoundButton toggles, firing this callback, before dispatching the click. So
                // the click listener set here, holding isChecked, runs in the same tap.
                buttonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the one captured at bind time and is read again from the
                        // list on click.
                        VideosIndividual videosIndividual = videosIndividuals.get(position);
                        videosIndividual.setCheckBox(isChecked);
                        // setCheckBox runs as an argument, so global totals change before the new
                        // adapter is built and set.
                        GridVideoAdap adapter = new GridVideoAdap(context, activity, videosMarked, videosIndividuals.get(position), setCheckBox(videosIndividual.getIndividualGrpOfDupes(), isChecked), holder.checkBox, imageLoader, displayImageOptions);
                        holder.dupGridView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });

    }

    private List<VideoItem> setCheckBox(List<VideoItem> videoItems, boolean check) {
        // Returns a new list of the same VideoItem objects in order, with each flag set in place;
        // index 0 always ends unmarked.
        List<VideoItem> videoList = new ArrayList<>();
        for (int i = 0; i < videoItems.size(); i++) {
            VideoItem videoItem = videoItems.get(i);
            if (i != 0) {
                // Unchecking removes each later item from the deletion list whatever its flag, but
                // subtracts its size only when it was marked. With A, B, C where B is marked, B
                // and C are removed, only B's size is subtracted and updateMarkedVideos runs
                // twice.
                if (check == false) {
                    GlobalVarsAndFun.fileToBeDeletedVideos.remove(videoItem);
                    if (videoItem.isVideoCheckBox()) {
                        GlobalVarsAndFun.subSizeVideos(videoItem.getSizeOfTheFile());
                    }
                    videosMarked.updateMarkedVideos();
                } else if (!videoItem.isVideoCheckBox()) {
                    GlobalVarsAndFun.fileToBeDeletedVideos.add(videoItem);
                    GlobalVarsAndFun.addSizeVideos(videoItem.getSizeOfTheFile());
                    videosMarked.updateMarkedVideos();
                }
                videoItem.setVideoCheckBox(check);
                videoList.add(videoItem);
            } else {
                // A kept first video that was marked leaves the deletion list and loses its size
                // before its flag is cleared.
                if (videoItem.isVideoCheckBox()) {
                    GlobalVarsAndFun.fileToBeDeletedVideos.remove(videoItem);
                    GlobalVarsAndFun.subSizeVideos(videoItem.getSizeOfTheFile());
                    videosMarked.updateMarkedVideos();
                    videoItem.setVideoCheckBox(false);
                    videoList.add(videoItem);
                } else {
                    videoItem.setVideoCheckBox(false);
                    videoList.add(videoItem);
                }
            }
        }
        return videoList;
    }

    @Override
    public int getItemCount() {
        return videosIndividuals.size();
    }


    /**
     * Caches the heading, group check box and grid from adap_media for reuse across binds.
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
}
