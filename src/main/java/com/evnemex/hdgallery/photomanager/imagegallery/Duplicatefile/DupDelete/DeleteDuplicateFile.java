/*
 * Deletes the duplicate photos or videos the user has selected, on a background thread, and then
 * refreshes the duplicate-group list on screen. The caller passes in the selected items, the
 * groups they belong to, a progress message and the total size to report. Each selected item's
 * group tag and position are used to find and remove it from its group. Below Android 11 (API 30)
 * the files are deleted directly and a "space recovered" popup is shown from onPostExecute. From
 * API 30 on, the background step only collects MediaStore content URIs in the static dupsavelist,
 * and onPostExecute asks the system to confirm their deletion; the public allow/deny and reload
 * methods then update the groups and the screen.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.DupDelete;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.DupImageAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.DupVideoAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Adapter.IndividualPhotoAdap;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Adapter.IndividualVideoAdap;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup.CommonUsed;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup.DupFileRemoverSharedPrefs;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup.GlobalVarsAndFun;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Coustom.CmPopUp;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model.PhotoItem;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model.PhotosIndividual;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model.VideoItem;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Model.VideosIndividual;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.interfac.ImagesMarked;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.interfac.VideosMarked;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.oOOoOOo0;
import com.evnemex.hdgallery.photomanager.imagegallery.ooOOOOOo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Runs once per deletion: onPreExecute shows the dialog, doInBackground deletes or collects URIs,
 * and onPostExecute dismisses the dialog and either refreshes the UI or raises the system delete
 * request.
 */
public class DeleteDuplicateFile extends AsyncTask<Void, Void, Void> {
    private final Activity activity;
    private final Context context;
    /**
     * Sizes of the selected photo and video lists taken at construction; they stay 0 when the
     * matching list is null and are shown as the "cleaned" count in the popup.
     */
    int photoCount=0, videoCount=0 ;
    ImagesMarked imagesMarked;
    VideosMarked videosMarked;
    String message;
    /**
     * Byte count supplied by the caller, formatted by GlobalVarsAndFun.getStringSizeLengthFile for
     * the "space regained" text.
     */
    long  totalSize;
    /**
     * Duplicate groups indexed by group tag minus one; the delete methods edit the item lists
     * inside these groups in place.
     */
    List<PhotosIndividual> photosIndividuals;
    List<VideosIndividual> videosIndividuals;
    /**
     * Content URIs collected by delete_Image_my and delete_Video_my on API 30 and above, later
     * passed as one batch to MediaStore.createDeleteRequest; this class only adds to it.
     */
    public static ArrayList<Uri> dupsavelist = new ArrayList<>();
    ArrayList<PhotoItem> photoItemArrayList;
    ArrayList<VideoItem> videoItems;
    private final oOOoOOo0 imageLoader;
    private final ooOOOOOo imageOptions;
    /**
     * Exposes the most recently constructed instance to other code.
     */
    public static DeleteDuplicateFile dltduplicateFile;
    /**
     * Created in onPreExecute; onPostExecute does its work only while this is non-null, and then
     * sets it back to null.
     */
    private ProgressDialog progressDialog;

    // New object created here
    public DeleteDuplicateFile(Context context, Activity activity, ImagesMarked imagesMarked, VideosMarked videosMarked, String msg,ArrayList<PhotoItem> photoItemArrayList, ArrayList<VideoItem> videoItems, long totalSize,List<PhotosIndividual> photosIndividuals, List<VideosIndividual> videosIndividuals)
    {
        // Assigns the static field through this, so every new task replaces the previously stored
        // instance.
        this.dltduplicateFile = this;
        this.context = context;
        this.activity = activity;
        this.message = msg;
        this.totalSize =totalSize;
        this.photoItemArrayList = photoItemArrayList;
        // A null photo list leaves photoCount at 0; the same holds for the video list below.
        if(photoItemArrayList != null)
            photoCount = photoItemArrayList.size();
        this.videoItems = videoItems;

        if(videoItems != null)
            videoCount = videoItems.size();
        this.photosIndividuals =photosIndividuals;
        this.videosIndividuals = videosIndividuals;
        this.imageLoader = GlobalVarsAndFun.getImageLoadingInstance();
        this.imageOptions =GlobalVarsAndFun.getOptions();
        this.imagesMarked = imagesMarked;
        this.videosMarked = videosMarked;
    }
    @Override
    public Void doInBackground(Void... params) {
        // The photo list takes precedence: when both lists are non-null only photos are handled,
        // and when both are null nothing is deleted.
        if (photoItemArrayList != null) {
            deletePhotosByPos();
        } else if (videoItems != null) {
            deleteVideosByPos();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Dismisses the dialog first so it does not stay on screen behind the popup or the system
        // delete dialog.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null; // Reset to null after dismissing

            // From API 30 on, the files are not deleted yet; the URIs collected in the background
            // are handed to the system confirmation dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            {
                Uri currentUri =Main_Act.statictdata;
                Objects.toString(dupsavelist);
                // Ask for permission for delete
                askDupPermission(activity,dupsavelist);
            }
            else
            {
                // Below API 30 the files were already deleted in doInBackground, so the list is
                // rebuilt and the result is shown straight away through the DupImageAct or
                // DupVideoAct static instance.
                if(photoItemArrayList != null)
                {

                    setImageDupAdapWithData(imagesMarked);
                    CmPopUp sr =new CmPopUp(DupImageAct.dupImageAct,DupImageAct.dupImageAct);
                    // A single photo selects the PHOTOS_CLEANED_SINGLE text, any other count
                    // selects PHOTOS_CLEANED; for example photoCount 3 gives the PHOTOS_CLEANED
                    // string followed by "3".
                    sr.showSpaceRecoveredPopUp(DupImageAct.dupImageAct, photoCount==1? DupImageAct.dupImageAct.getString(R.string.PHOTOS_CLEANED_SINGLE)+ photoCount : DupImageAct.dupImageAct.getString(R.string.PHOTOS_CLEANED) + photoCount,DupImageAct.dupImageAct.getString(R.string.SPACE_REGAINED) + GlobalVarsAndFun.getStringSizeLengthFile(totalSize),imagesMarked,null,photoCount);

                }
                else if (videoItems != null)
                {
                    setVideoDupAdapWithData(videosMarked);
                    CmPopUp sr =new CmPopUp(DupVideoAct.dupVideoAct,DupVideoAct.dupVideoAct);
                    sr.showSpaceRecoveredPopUp(DupVideoAct.dupVideoAct, videoCount==1? DupVideoAct.dupVideoAct.getString(R.string.VIDEOS_CLEANED_SINGLE)+ videoCount : DupVideoAct.dupVideoAct.getString(R.string.VIDEOS_CLEANED) + videoCount,DupVideoAct.dupVideoAct.getString(R.string.SPACE_REGAINED) + GlobalVarsAndFun.getStringSizeLengthFile(totalSize),null,videosMarked,videoCount);
                }
            }
        }
    }

    /**
     * For each selected photo, finds the matching entry in its group and either queues its content
     * URI (API 30+) or deletes the file and removes it from the group (below API 30).
     */
    private void deletePhotosByPos()
    {

        List<PhotosIndividual> temp = photosIndividuals ;
        ArrayList<PhotoItem> photoItemArr = photoItemArrayList;
        // outere loop for positions
        for(int itemPos = 0;itemPos<photoItemArr.size();itemPos++) {
            PhotoItem photoItem = photoItemArr.get(itemPos);
            int photoItemTag = photoItem.getImageItemGrpTag();
            int position = photoItem.getPos();
            // Group tags are 1-based, so tag 3 reads photosIndividuals.get(2); a tag outside
            // 1..size throws here, because this loop has no range check.
            PhotosIndividual singlePhotoTmp = temp.get(photoItemTag - 1);
            List<PhotoItem> photoItemList = singlePhotoTmp.getPicGrpOfDupes();
            // for looop for selecting group of individual photo array

            for(int photoPosInSingleGrp = 0; photoPosInSingleGrp < photoItemList.size(); photoPosInSingleGrp++) {

                PhotoItem temp2 = photoItemList.get(photoPosInSingleGrp);
                // Items are matched by their stored position value, not by their index in the
                // group list.
                if (temp2.getPos() == position) {
                    String img =temp2.getImage();
                    // On API 30+ the photo stays in its group list; only its URI is queued, and
                    // removal waits for deleteImageBy_Allow_Pos or deleteImageBy_deny_Pos.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Uri currentUri =Main_Act.statictdata;
                        delete_Image_my(context, img);
                    } else {
                        Uri currentUri =Main_Act.statictdata;
                        // Below API 30 the file is deleted through GlobalVarsAndFun.dltFile and
                        // then dropped from the group in the same step.
                        GlobalVarsAndFun.dltFile(activity,context, img);
                        photoItemList.remove(temp2);
                    }

                }
            }

            // Writes the edited list back and re-applies the group's current checkbox state.
            singlePhotoTmp.setPicGrpOfDupes(photoItemList);
            singlePhotoTmp.setPicCheckBox(singlePhotoTmp.isPicCheckBox());
        }

    }


    /**
     * Video counterpart of deletePhotosByPos; here the matched item is removed from its group on
     * every API level, and the group checkbox is cleared.
     */
    private void deleteVideosByPos()
    {

        List<VideosIndividual> tempmp = videosIndividuals;
        ArrayList<VideoItem> videoItemArrayList = videoItems;

        for(int itemPos = 0;itemPos < videoItemArrayList.size();itemPos++) {
            VideoItem videoItem = videoItemArrayList.get(itemPos);
            int videoItemTag = videoItem.getVideoItemGrpTag();
            int position = videoItem.getPosition();
            CommonUsed.logError("Video tag: " + videoItemTag);
            int index = videoItemTag - 1;
            // Tags that map outside the group list are logged and skipped instead of throwing; for
            // example tag 0 gives index -1.
            if (index >= 0 && index < tempmp.size()) {
                VideosIndividual singleVideoTmp = tempmp.get(index);
                CommonUsed.logError("Video group tag: " + singleVideoTmp.getGroupTag());
                List<VideoItem> videoItemList = singleVideoTmp.getIndividualGrpOfDupes();
                for (int photoPosInSingleGrp = 0; photoPosInSingleGrp < videoItemList.size(); photoPosInSingleGrp++) {
                    VideoItem temp2 = videoItemList.get(photoPosInSingleGrp);
                    if (temp2.getPosition() == position) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            Uri currentUri =Main_Act.statictdata;
                            temp2.getVideo();
                            delete_Video_my(context, temp2.getVideo());
                        } else {
                            GlobalVarsAndFun.dltFile(activity,context, temp2.getVideo());
                        }
                        // Removing by index and then stepping the index back one keeps the loop on
                        // the element that moved into the freed slot, so consecutive matches are
                        // all removed.
                        videoItemList.remove(photoPosInSingleGrp);
                        photoPosInSingleGrp--;
                    }

                }

                singleVideoTmp.setIndividualGrpOfDupes(videoItemList);
                // After deletion the whole group is shown unchecked.
                singleVideoTmp.setCheckBox(false);
            } else {
                CommonUsed.logError("Invalid index: " + index + ", list size: " + tempmp.size());
            }
        }
    }

    /**
     * Looks up the MediaStore image whose DATA column equals the given file path and appends its
     * content URI to dupsavelist; when no row matches, nothing is added.
     */
    public static void delete_Image_my(Context context, String content_uri) {
        Uri statictdata = Main_Act.statictdata;
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media._ID};
            // Parameterised selection, so the path is bound as an argument rather than
            // concatenated into the SQL text.
            String whereClause = MediaStore.Images.Media.DATA + "= ?";
            String[] whereClauseArgs = {content_uri};
            ContentResolver cr = context.getContentResolver();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            cursor = cr.query(uri, proj, whereClause, whereClauseArgs, null);
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            Uri currentUri =Main_Act.statictdata;
            cursor.moveToFirst();
            // Only the first matching row is used, even if several rows share the same path.
            if (cursor.moveToFirst()) {
                Uri currentUri1 =Main_Act.statictdata;
                cursor.getInt(columnIndex);
                Uri currentUri2 =Main_Act.statictdata;
                cursor.toString();
                // Builds the item URI from the collection URI and the row ID; an ID of 42 gives
                // EXTERNAL_CONTENT_URI followed by "/42".
                Uri deleteUri = Uri.withAppendedPath(uri, String.valueOf(cursor.getInt(columnIndex)));
                Uri currentUri3 =Main_Act.statictdata;
                Objects.toString(deleteUri);
                dupsavelist.add(deleteUri);
            }

        } catch (Exception e) {
            Uri currentUri =Main_Act.statictdata;
            e.getMessage();
            // Any failure, including a null cursor reaching getColumnIndex, is printed and
            // ignored, so the path is simply not queued.
            e.printStackTrace();
        }finally {
            // Closed in finally so the cursor is released on both the success and the failure
            // path.
            if(cursor!=null) {
                cursor.close();
            }
        }
    }
    /**
     * Same lookup as delete_Image_my, run against the MediaStore video table and its _ID and DATA
     * columns.
     */
    public static void delete_Video_my(Context context, String content_uri) {
        Uri statictdata = Main_Act.statictdata;
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Video.Media._ID};
            String whereClause = MediaStore.Video.Media.DATA + "= ?";
            String[] whereClauseArgs = {content_uri};


            ContentResolver cr = context.getContentResolver();
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            cursor = cr.query(uri, proj, whereClause, whereClauseArgs, null);
            int columnIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID);
            Uri currentUri =Main_Act.statictdata;
            cursor.moveToFirst();
            Uri currentUri1 =Main_Act.statictdata;
            cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            if (cursor.moveToFirst()) {
                Uri currentUri2 =Main_Act.statictdata;
                cursor.getInt(columnIndex);
                Uri currentUri3 =Main_Act.statictdata;
                cursor.toString();
                Uri deleteUri = Uri.withAppendedPath(uri, String.valueOf(cursor.getInt(columnIndex)));
                Uri currentUri4 =Main_Act.statictdata;
                Objects.toString(deleteUri);
                dupsavelist.add(deleteUri);
            }

        } catch (Exception e) {
            Uri currentUri =Main_Act.statictdata;
            e.getMessage();
            e.printStackTrace();
        }finally {
            if(cursor!=null) {
                cursor.close();
            }
        }


    }
    /**
     * Rebuilds the image groups for the adapter and recomputes the global list of marked files and
     * their total size from each group's checkbox.
     */
    private List<PhotosIndividual> setCheckBoxForImages(boolean checked,ImagesMarked imagesMarked)
    {
        List<PhotosIndividual> grpOfImages  = new ArrayList<>() ;
        // Resets the global list and size before the walk, so the totals always reflect the
        // current groups rather than adding to earlier values.
        GlobalVarsAndFun.fileToBeDeletedImages.clear();
        GlobalVarsAndFun.size_images=0;
        if((DupImageAct.grpOfDupes != null)) {
            for (int j = 0; j < DupImageAct.grpOfDupes.size(); j++) {
                PhotosIndividual s1 = DupImageAct.grpOfDupes.get(j);

                s1.setPicCheckBox(s1.isPicCheckBox());
                List<PhotoItem> t  =new ArrayList<>();
                for (int i = 0; i < s1.getPicGrpOfDupes().size(); i++) {
                    PhotoItem temp = s1.getPicGrpOfDupes().get(i);

                    // The first photo of each group is always left unchecked and is never added to
                    // the deletion list.
                    if(i == 0)

                    {
                        temp.setImageCheckBox(false);
                        t.add(temp);
                    }
                    else
                    {
                        // Every other photo follows its group's checkbox; for example a checked
                        // group of 3 adds 2 photos and the sum of their sizes.
                        if(s1.isPicCheckBox()){
                            GlobalVarsAndFun.fileToBeDeletedImages.add(temp);
                            GlobalVarsAndFun.addSizeImages(temp.getSizeOfFile());
                            // updateMarkedImages runs once for each non-first photo, whether or
                            // not it was added to the list.
                            imagesMarked.updateMarkedImages();
                        }
                        else
                        {
                            imagesMarked.updateMarkedImages();
                        }
                        temp.setImageCheckBox(s1.isPicCheckBox());
                        t.add(temp);
                    }
                }
                // Replaces the group's list with a new list holding the same item objects in the
                // same order.
                s1.setPicGrpOfDupes(t);
                grpOfImages.add(s1);

            }
        }
        return grpOfImages;
    }

    /**
     * Video counterpart of setCheckBoxForImages; here each video keeps its own checkbox state
     * instead of copying the group's.
     */
    private List<VideosIndividual> setCheckBoxForVideo(boolean checked,VideosMarked videosMarked)
    {
        List<VideosIndividual> grpOfVideos  = new ArrayList<>() ;
        GlobalVarsAndFun.fileToBeDeletedVideos.clear();
        GlobalVarsAndFun.size_videos=0;
        if((DupVideoAct.grpOfDupes != null))
        {
            for (int j = 0; j < DupVideoAct.grpOfDupes.size(); j++) {
                VideosIndividual s1 = DupVideoAct.grpOfDupes.get(j);

                s1.setCheckBox(s1.isCheckBox());
                List<VideoItem> t  =new ArrayList<>();

                for (int i = 0; i < s1.getIndividualGrpOfDupes().size(); i++) {
                    VideoItem temp = s1.getIndividualGrpOfDupes().get(i);

                    if(i == 0)
                    {
                        // The first video of each group keeps its own state but is never added to
                        // the deletion list.
                        temp.setVideoCheckBox(temp.isVideoCheckBox());
                        t.add(temp);
                    }
                    else
                    {
                        // Only individually checked videos after the first are counted toward
                        // fileToBeDeletedVideos and size_videos.
                        if(temp.isVideoCheckBox()){
                            GlobalVarsAndFun.fileToBeDeletedVideos.add(temp);
                            GlobalVarsAndFun.addSizeVideos(temp.getSizeOfTheFile());
                            videosMarked.updateMarkedVideos();
                        }
                        else
                        {
                            videosMarked.updateMarkedVideos();
                        }
                        temp.setVideoCheckBox(temp.isVideoCheckBox());
                        t.add(temp);
                    }
                }
                s1.setIndividualGrpOfDupes(t);
                grpOfVideos.add(s1);
            }
        }
        return grpOfVideos;
    }

    // For sorting for adapter
    @SuppressLint("NotifyDataSetChanged")
    private void setImageDupAdapWithData(ImagesMarked imagesMarked)
    {

        // Applies the saved sort choice to the global photo groups: dateUp sorts by date
        // descending, dateDown ascending, NAME_UP by name descending and NAME_DOWN ascending; any
        // other value leaves grpOfDupes as it is.
        if (DupFileRemoverSharedPrefs.getSortBy(context).equalsIgnoreCase(GlobalVarsAndFun.dateUp))
            DupImageAct.grpOfDupes =CmPopUp.sortByPhotosDateDescending(GlobalVarsAndFun.listOfGrpDupPhotos) ;
        else if (DupFileRemoverSharedPrefs.getSortBy(context).equalsIgnoreCase(GlobalVarsAndFun.dateDown))
        {
            DupImageAct.grpOfDupes=
                    CmPopUp.sortByPhotosDateAscending(GlobalVarsAndFun.listOfGrpDupPhotos) ;
        }
        else if (DupFileRemoverSharedPrefs.getSortBy(context).equalsIgnoreCase(GlobalVarsAndFun.NAME_UP))
        {
            DupImageAct.grpOfDupes=
                    CmPopUp.sortByPhotosNameDescending(GlobalVarsAndFun.listOfGrpDupPhotos) ;
        }
        else if (DupFileRemoverSharedPrefs.getSortBy(context).equalsIgnoreCase(GlobalVarsAndFun.NAME_DOWN))
        {
            DupImageAct.grpOfDupes=
                    CmPopUp.sortByPhotosNameAscending(GlobalVarsAndFun.listOfGrpDupPhotos) ;
        }

        // Filtering is skipped when the filter map is empty or holds as many entries as there are
        // unique photo extensions.
        if((DupImageAct.ArrFilterPhotos.size() != GlobalVarsAndFun.uniquePhotosExt.size()))
        {
            if((DupImageAct.ArrFilterPhotos.size() > 0))
            {
                ArrayList<PhotosIndividual> selectedItems = new ArrayList<>();

                // Iterate over the entries of the extension filter map
                for (Map.Entry<String, Boolean> entry : DupImageAct.ArrFilterPhotos.entrySet()) {
                    // Only the keys are read; an entry's Boolean value does not affect whether its
                    // extension is kept.
                    String key = entry.getKey();

                    // Iterate over the list to find items with the specified extension
                    for (int i = 0; i < DupImageAct.grpOfDupes.size() ; i++) {
                        PhotosIndividual item =DupImageAct.grpOfDupes.get(i);
                        if(item.getGrpExtension().equalsIgnoreCase(key))
                        {
                            selectedItems.add(item);
                        }
                    }
                }
                // The result is grouped by filter key in the map's iteration order; for keys jpg
                // then png and groups [png A, jpg B, png C] it becomes [B, A, C].
                DupImageAct.grpOfDupes = selectedItems;

            }
        }

        // setCheckBoxForImages runs here, after sorting and filtering, so the marked-file totals
        // match the groups the new adapter shows.
        IndividualPhotoAdap individualPhotosAdap= new IndividualPhotoAdap(context,activity,this.imagesMarked,videosMarked,
                setCheckBoxForImages(true,imagesMarked),imageLoader,imageOptions);
        DupImageAct.rvForIndividualGrp.setAdapter(individualPhotosAdap);
        individualPhotosAdap.notifyDataSetChanged();
    }
    @SuppressLint("NotifyDataSetChanged")
    private void setVideoDupAdapWithData(VideosMarked videosMarked)
    {

        // Same sort mapping as for photos, applied to the global video groups.
        if (DupFileRemoverSharedPrefs.getSortBy(context).equalsIgnoreCase(GlobalVarsAndFun.dateUp))
            DupVideoAct.grpOfDupes =CmPopUp.sortByVideosDateDescending(GlobalVarsAndFun.listOfGrpDupVideos) ;
        else if (DupFileRemoverSharedPrefs.getSortBy(context).equalsIgnoreCase(GlobalVarsAndFun.dateDown))
        {
            DupVideoAct.grpOfDupes=
                    CmPopUp.sortByVideosDateAscending(GlobalVarsAndFun.listOfGrpDupVideos) ;
        }
        else if (DupFileRemoverSharedPrefs.getSortBy(context).equalsIgnoreCase(GlobalVarsAndFun.NAME_UP))
        {
            DupVideoAct.grpOfDupes=
                    CmPopUp.sortByVideosNameDescending(GlobalVarsAndFun.listOfGrpDupVideos) ;
        }
        else if (DupFileRemoverSharedPrefs.getSortBy(context).equalsIgnoreCase(GlobalVarsAndFun.NAME_DOWN))
        {
            DupVideoAct.grpOfDupes=
                    CmPopUp.sortByVideosNameAscending(GlobalVarsAndFun.listOfGrpDupVideos) ;
        }
        // Filtering is skipped when the video filter map is empty or as large as the set of unique
        // video extensions.
        if((DupVideoAct.filterarrVideos.size() != GlobalVarsAndFun.uniqueVideosExt.size()))
        {
            if((DupVideoAct.filterarrVideos.size() > 0))
            {
                ArrayList<VideosIndividual> selectedItems = new ArrayList<>();

                // Iterate over the entries of the extension filter map
                for (Map.Entry<String, Boolean> entry : DupVideoAct.filterarrVideos.entrySet()) {
                    String key = entry.getKey();

                    // Iterate over the list to find items with the specified extension
                    for (int i = 0; i < DupVideoAct.grpOfDupes.size() ; i++) {
                        VideosIndividual item =DupVideoAct.grpOfDupes.get(i);
                        if(item.getGroupExtension().equalsIgnoreCase(key))
                        {
                            selectedItems.add(item);
                        }
                    }
                }
                DupVideoAct.grpOfDupes = selectedItems;

            }
        }

        // A new adapter is attached to the shared RecyclerView each time, with the recalculated
        // checkbox state.
        IndividualVideoAdap individualVideoAdap = new IndividualVideoAdap(context,activity,videosMarked,imagesMarked,setCheckBoxForVideo(true,videosMarked),imageLoader,imageOptions);
        DupVideoAct.rvForIndividualGrp.setAdapter(individualVideoAdap);
        individualVideoAdap.notifyDataSetChanged();
    }


    /**
     * On API 30+ raises the system dialog asking the user to confirm deletion of the given content
     * URIs; the answer comes back to the activity with request code 1001.
     */
    public void   askDupPermission(Activity activity, List<Uri> uri)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            Uri currentUri =Main_Act.statictdata;
            Objects.toString(uri);
            // An empty list raises no request, so no dialog appears.
            if (!uri.isEmpty()) {
                PendingIntent pendingIntent = MediaStore.createDeleteRequest(activity.getContentResolver(),uri);

                try
                {
                    // If the intent cannot be sent, the error is printed and no deletion happens.
                    activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, null,0, 0,0);
                }
                catch (IntentSender.SendIntentException e)
                {
                    e.printStackTrace();
                }

            }
        }
    }
    /**
     * Removes the selected photos from their groups without touching any files, keeping each
     * group's checkbox state; it relies on the same 1-based tag lookup as deletePhotosByPos.
     */
    public  void deleteImageBy_Allow_Pos()
    {

        List<PhotosIndividual> temp = photosIndividuals ;
        ArrayList<PhotoItem> photoItemArr = photoItemArrayList;
        // outere loop for positions
        for(int itemPos = 0;itemPos<photoItemArr.size();itemPos++) {
            PhotoItem photoItem = photoItemArr.get(itemPos);
            int photoItemTag = photoItem.getImageItemGrpTag();
            int position = photoItem.getPos();
            PhotosIndividual singlePhotoTmp = temp.get(photoItemTag - 1);
            List<PhotoItem> photoItemList = singlePhotoTmp.getPicGrpOfDupes();
            // for looop for selecting group of individual photo array

            for(int photoPosInSingleGrp = 0; photoPosInSingleGrp < photoItemList.size(); photoPosInSingleGrp++)
            {

                PhotoItem temp2 = photoItemList.get(photoPosInSingleGrp);
                if (temp2.getPos() == position)
                {

                    // Only the in-memory lists change here.
                    photoItemList.remove(temp2);
                }
            }

            singlePhotoTmp.setPicGrpOfDupes(photoItemList);
            singlePhotoTmp.setPicCheckBox(singlePhotoTmp.isPicCheckBox());
        }

    }

    /**
     * Removes the selected photos from their groups like deleteImageBy_Allow_Pos, but also clears
     * each affected group's checkbox.
     */
    public  void deleteImageBy_deny_Pos()
    {

        List<PhotosIndividual> temp = photosIndividuals ;
        ArrayList<PhotoItem> photoItemArr = photoItemArrayList;
        // outere loop for positions
        for(int itemPos = 0;itemPos<photoItemArr.size();itemPos++) {
            PhotoItem photoItem = photoItemArr.get(itemPos);
            int photoItemTag = photoItem.getImageItemGrpTag();
            int position = photoItem.getPos();
            PhotosIndividual singlePhotoTmp = temp.get(photoItemTag - 1);
            List<PhotoItem> photoItemList = singlePhotoTmp.getPicGrpOfDupes();
            // for looop for selecting group of individual photo array

            for(int photoPosInSingleGrp = 0; photoPosInSingleGrp < photoItemList.size(); photoPosInSingleGrp++) {
                PhotoItem temp2 = photoItemList.get(photoPosInSingleGrp);
                if (temp2.getPos() == position)
                {
                    photoItemList.remove(temp2);
                }
            }
            singlePhotoTmp.setPicGrpOfDupes(photoItemList);
            singlePhotoTmp.setPicCheckBox(false);
        }

    }

    /**
     * Removes the selected videos from their groups without deleting files, keeping each group's
     * checkbox state.
     */
    public  void deleteVideosBy_Allow_Pos()
    {

        List<VideosIndividual> tempmp = videosIndividuals;
        ArrayList<VideoItem> videoItemArrayList = videoItems;

        for(int itemPos = 0;itemPos < videoItemArrayList.size();itemPos++) {
            VideoItem videoItem = videoItemArrayList.get(itemPos);
            int videoItemTag = videoItem.getVideoItemGrpTag();
            int position = videoItem.getPosition();
            CommonUsed.logError("Video tag: " + videoItemTag);
            int index = videoItemTag - 1;
            // Same bounds check as deleteVideosByPos: bad tags are logged and skipped.
            if (index >= 0 && index < tempmp.size()) {
                VideosIndividual singleVideoTmp = tempmp.get(index);
                CommonUsed.logError("Video group tag: " + singleVideoTmp.getGroupTag());
                List<VideoItem> videoItemList = singleVideoTmp.getIndividualGrpOfDupes();
                for (int photoPosInSingleGrp = 0; photoPosInSingleGrp < videoItemList.size(); photoPosInSingleGrp++) {
                    VideoItem temp2 = videoItemList.get(photoPosInSingleGrp);
                    if (temp2.getPosition() == position) {
                        videoItemList.remove(temp2);
                    }

                }
                singleVideoTmp.setIndividualGrpOfDupes(videoItemList);
                singleVideoTmp.setCheckBox(singleVideoTmp.isCheckBox());
            } else {
                CommonUsed.logError("Invalid index: " + index + ", list size: " + tempmp.size());
            }
        }
    }
    /**
     * Like deleteVideosBy_Allow_Pos, but clears each group's checkbox.
     */
    public  void deleteVideosBy_deny_Pos()
    {

        List<VideosIndividual> tempmp = videosIndividuals;
        ArrayList<VideoItem> videoItemArrayList = videoItems;

        for(int itemPos = 0;itemPos < videoItemArrayList.size();itemPos++) {
            VideoItem videoItem = videoItemArrayList.get(itemPos);
            int videoItemTag = videoItem.getVideoItemGrpTag();
            int position = videoItem.getPosition();
            CommonUsed.logError("Video tag: " + videoItemTag);
            // Unlike the allow variant, this lookup has no bounds check, so a tag outside 1..size
            // throws.
            VideosIndividual singleVideoTmp = tempmp.get(videoItemTag - 1);
            CommonUsed.logError("Video group tag: " + singleVideoTmp.getGroupTag());
            List<VideoItem> videoItemList = singleVideoTmp.getIndividualGrpOfDupes();
            for (int photoPosInSingleGrp = 0; photoPosInSingleGrp < videoItemList.size(); photoPosInSingleGrp++) {
                VideoItem temp2 =videoItemList.get(photoPosInSingleGrp);
                if (temp2.getPosition() == position) {
                    videoItemList.remove(temp2);
                }

            }
            singleVideoTmp.setIndividualGrpOfDupes(videoItemList);
            singleVideoTmp.setCheckBox(false);

        }

    }

    /**
     * Runs on the main thread before doInBackground, so the loader is set up and the dialog is
     * visible before any deletion starts.
     */
    @Override
    public void onPreExecute()
    {
        super.onPreExecute();

        GlobalVarsAndFun.configureImageLoader(imageLoader,activity);
        Uri currentUri =Main_Act.statictdata;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        // Not cancelable, so the user cannot dismiss it while the background work runs.
        progressDialog.setCancelable(false);

        // Check if dialog is not null before showing it
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * Repeats the below-API-30 result handling of onPostExecute: it rebuilds the list and shows
     * the popup, using the given context and this task's activity instead of the static
     * DupImageAct or DupVideoAct instance.
     */
    public void reload(Context context)
    {
        if (photoItemArrayList != null)
        {
            setImageDupAdapWithData(imagesMarked);
            CmPopUp sr =new CmPopUp(context,activity);
            sr.showSpaceRecoveredPopUp(context, photoCount==1? context.getString(R.string.PHOTOS_CLEANED_SINGLE)+ photoCount :
                                    context.getString(R.string.PHOTOS_CLEANED) + photoCount,
                    context.getString(R.string.SPACE_REGAINED) + GlobalVarsAndFun.getStringSizeLengthFile(totalSize),imagesMarked,null,photoCount);
        }
        else if (videoItems != null)
        {
            setVideoDupAdapWithData(videosMarked);
            CmPopUp sr =new CmPopUp(context,activity);
            sr.showSpaceRecoveredPopUp(context, videoCount==1?
                            context.getString(R.string.VIDEOS_CLEANED_SINGLE)+ videoCount :
                            context.getString(R.string.VIDEOS_CLEANED) + videoCount,
                    context.getString(R.string.SPACE_REGAINED) + GlobalVarsAndFun.getStringSizeLengthFile(totalSize),null,videosMarked,videoCount);
        }

    }
}
