/*
 * Adapter for the grid of videos in one duplicate group, the video counterpart of GridPicAdap with
 * its listeners written inline. getView restores each tile's checkbox from the VideoItem, makes a
 * tap on the row act as a tap on the checkbox, opens DetailsVideoAct on a thumbnail tap, and
 * starts a GridViewVideoLoader to draw the thumbnail. The checkbox logic keeps GlobalVarsAndFun's
 * video deletion list and size total, the parent checkbox and the VideosIndividual flag in step,
 * and refuses to mark every video in the group. getCount records the group size that the detail
 * screen receives.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.DetailsVideoAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup.CommonUsed;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup.GlobalVarsAndFun;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model.VideoItem;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model.VideosIndividual;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.interfac.VideosMarked;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageLoader;
import com.evnemex.hdgallery.photomanager.imagegallery.AnimationHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.DisplayImageOptions;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GridVideoAdap extends ArrayAdapter {


    private List<VideoItem> videoItems;
    private VideosIndividual videosIndi;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    /**
     * Updated by each getCount call; the thumbnail click sends it as totalNumberOfFiles.
     */
    private int tlNumOffSet;
    private CheckBox prntCheckbox;
    private Activity activity;
    private LayoutInflater inflater;
    private Context context;
    VideosMarked videosMarked;

    @SuppressLint("WrongConstant")
    public GridVideoAdap(Context con, Activity activity, VideosMarked videosMarked, VideosIndividual vidItemInd, List<VideoItem> videoItems, CheckBox parentVideoCheck, ImageLoader imageLoader, DisplayImageOptions mDisplayImageOptions) {
        super(con, 0, videoItems);
        new ArrayList();
        this.context = con;
        this.activity = activity;
        this.videosMarked = videosMarked;
        this.videoItems = videoItems;
        this.videosIndi = vidItemInd;
        this.imageLoader = imageLoader;
        this.imageOptions = mDisplayImageOptions;
        this.prntCheckbox = parentVideoCheck;
        inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        tlNumOffSet = videoItems.size();
        return tlNumOffSet;
    }

    @Override
    public Object getItem(int pos) {
        return pos;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    @SuppressLint("WrongConstant")
    public View getView(final int position, View grvRow, ViewGroup parent) {
        VideoItem videoItem = this.videoItems.get(position);
        View itemLayoutView = grvRow;

        final ViewHolder viewHolder;
        if (itemLayoutView == null) {
            itemLayoutView = inflater.inflate(R.layout.grp_of_video, parent, false);
            viewHolder = new ViewHolder(this, itemLayoutView);
            itemLayoutView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) itemLayoutView.getTag();
        }
        // Detaching the listener first keeps the model-driven setChecked on a recycled row from
        // firing the listener left by the row's previous position.
        viewHolder.vcheck.setOnCheckedChangeListener(null);
        viewHolder.vcheck.setChecked(videoItem.isVideoCheckBox());
        viewHolder.vcheck.setTag(position);
        // performClick on a CompoundButton toggles it and then dispatches its click listener, so a
        // tap anywhere on the row runs the same selection logic as a tap on the box.
        viewHolder.llsel.setOnClickListener(view -> viewHolder.vcheck.performClick());
        // Opens the detail screen for this position with the VideoItem serialized under videoItem,
        // using a slide transition and a new-task flag.
        viewHolder.dupvideo.setOnClickListener(view -> {
            Intent videoIntent = new Intent(activity, DetailsVideoAct.class);
            Bundle si = new Bundle();
            si.putSerializable("videoItem", (VideoItem) videoItems.get(position));
            videoIntent.putExtras(si);
            videoIntent.putExtra("totalNumberOfFiles", tlNumOffSet);
            videoIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(videoIntent, ((ActivityOptions) AnimationHelper.makeCustomAnimation(context, R.anim.slide_inright, R.anim.slide_outleft).activityOptions).toBundle());
        });

        // When checkbox of videoItem is clicked then this method is invoked------------------------
        viewHolder.vcheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // Each checked change, programmatic ones included, only swaps in a click listener
                // that captures isChecked; the selection bookkeeping runs when that listener
                // fires, which for a tap is right after the toggle.
                buttonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoItem videoItem = (VideoItem) videoItems.get(position);
                        videoItem.setVideoCheckBox(isChecked);
                        int tot = getCount();
                        int indCheck = 0;
                        // indCheck stays 0 on the unchecking path; when checking it counts this
                        // video as well, so it is at least 1.
                        if (videoItem.isVideoCheckBox()) {
                            for (int ind = 0; ind < getCount(); ind++) {
                                if (((VideoItem) videoItems.get(ind)).isVideoCheckBox()) {
                                    indCheck++;
                                }
                            }
                            // A check that would mark every video is not recorded; the all-marked
                            // branch below reverts it.
                            if (indCheck != tot) {
                                GlobalVarsAndFun.fileToBeDeletedVideos.add(videoItem);
                                GlobalVarsAndFun.addSizeVideos(videoItem.getSizeOfTheFile());
                                videosMarked.updateMarkedVideos();
                                videosIndi.setCheckBox(true);
                                prntCheckbox.setChecked(true);
                            }
                        } else {
                            GlobalVarsAndFun.fileToBeDeletedVideos.remove(videoItem);
                            GlobalVarsAndFun.subSizeVideos(videoItem.getSizeOfTheFile());
                            videosMarked.updateMarkedVideos();
                        }

                        // The parent box and VideosIndividual flag are set once all but at most
                        // one video is marked. With 5 videos, reaching 3 marked gives 3 < 4 and
                        // clears them, reaching 4 sets them. Unchecking leaves indCheck at 0, so
                        // for groups of two or more the parent is cleared.
                        if (indCheck < tot - 1) {
                            prntCheckbox.setChecked(false);
                            videosIndi.setCheckBox(false);
                        } else {
                            videosIndi.setCheckBox(true);
                            prntCheckbox.setChecked(true);
                        }

                        // Marking the final unmarked video is rejected with a toast, and the item
                        // and box go back to unchecked; the setChecked(false) call re-enters the
                        // checked-change listener, which only installs another click listener.
                        if (tot == indCheck) {
                            CommonUsed.showToastMsg(context, context.getString(R.string.video_msg));
                            videoItem.setVideoCheckBox(false);
                            viewHolder.vcheck.setChecked(false);
                        } else {
                            // Otherwise the model keeps the state captured when the listener was
                            // installed.
                            videoItem.setVideoCheckBox(isChecked);
                        }
                    }
                });
            }
        });

        if (viewHolder.dupvideo != null) {
            // Loads the thumbnail and the check state of this video in the background ----------
            GridViewVideoLoader imageDuplicate = new GridViewVideoLoader(context, viewHolder.dupvideo, viewHolder.vcheck, imageLoader, imageOptions);
            imageDuplicate.execute(videoItem);
        }
        return itemLayoutView;
    }


    public class ViewHolder {
        ImageView dupvideo;
        CheckBox vcheck;
        LinearLayout llsel;

        public ViewHolder(GridVideoAdap videoAdap, View v) {
            dupvideo = (ImageView) v.findViewById(R.id.duplicate_video);
            vcheck = (CheckBox) v.findViewById(R.id.checkbox_video);
            llsel = (LinearLayout) v.findViewById(R.id.llselall);
        }
    }


    /**
     * Background task that reads the video path and check state from a VideoItem and, on the main
     * thread, loads the thumbnail with Glide and restores the checkbox. It holds the views through
     * weak references so a pending task does not keep a discarded row alive; the constructor's
     * other arguments are not stored.
     */
    public class GridViewVideoLoader extends AsyncTask<VideoItem, Void, String> {
        Boolean bcheck;
        private final WeakReference<ImageView> imageViewRef;
        private final WeakReference<CheckBox> checkBoxRef;

        public GridViewVideoLoader(Context context, ImageView dupvideo, CheckBox vcheck, ImageLoader imageLoader, DisplayImageOptions imageOptions) {
            this.imageViewRef = new WeakReference<>(dupvideo);
            this.checkBoxRef = new WeakReference<>(vcheck);
        }

        @Override
        public String doInBackground(VideoItem... videoItems) {
            String videoPath = videoItems[0].getVideo();
            bcheck = videoItems[0].isVideoCheckBox();
            return videoPath;
        }

        @Override
        public void onPostExecute(String videoPath) {
            super.onPostExecute(videoPath);
            if (imageViewRef != null) {
                ImageView dupvideo = (ImageView) imageViewRef.get();
                CheckBox vcheck = (CheckBox) checkBoxRef.get();
                // The image view may have been collected while the task ran; then nothing is
                // drawn.
                if (dupvideo != null) {
                    if (videoPath != null) {
                        // Here Glide is used for setting thumbnail--------------------------
                        Glide.with(context).load(Uri.fromFile(new File(videoPath)))
                                .centerCrop().placeholder((int) R.drawable.no_video_preview)
                                .into(dupvideo);
                        // This setChecked runs with the row's checked-change listener attached, so
                        // it installs a click listener capturing bcheck without changing the
                        // deletion list.
                        vcheck.setChecked(bcheck);
                    } else {
                        // A null path falls back to the no-preview image and leaves the checkbox
                        // as getView set it.
                        dupvideo.setImageDrawable(dupvideo.getContext().getResources().getDrawable(R.drawable.no_preview));
                    }
                }
            }
        }
    }
}
