/*
 * Background job that builds the duplicate-group list for the image screen (mode 0) or the video
 * screen (any other mode), then binds it to that screen's RecyclerView. doInBackground works only
 * on static shared state in DupImageAct, DupVideoAct and DupCleanupState. On the first entry after
 * a rescan it sorts the scanned groups by the stored order and lets the activity rebuild its list.
 * Otherwise it narrows the groups to the names in the activity's selection map, then either
 * rebuilds once (first entry after a filter is applied) or rebuilds the selected-file set and its
 * running total. onPostExecute reads the list that doInBackground left on the activity and shows
 * either it or the empty layout.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.AsyncTask;
import android.view.View;

import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.DupImageAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Activity.DupVideoAct;
import com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.ComForDup.DupLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class FilterApplyTask extends AsyncTask {
    /**
     * 0 selects the image path in both callbacks; any other value selects the video path.
     */
    public final int mode;
    /**
     * Cast to DupImageAct or DupVideoAct according to mode, so the pair must match or the cast
     * throws ClassCastException.
     */
    public final BaseActivity3 activity;
    public FilterApplyTask(BaseActivity3 activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public Object doInBackground(Object[] args) {
        BaseActivity3 host = this.activity;
        switch(this.mode) {
            case 0:
                // A missing key reads as true, so a fresh install takes the first-run branch.
                boolean firstRun = DupLogger.prefs(DupImageAct.instance).getBoolean("IMAGE_RESCAN_ENTER_PAGE_FIRST_TIME", true);
                DupImageAct imageAct = (DupImageAct)host;
                ArrayList newList;
                if (firstRun) {
                    // The flag is cleared before the list is built, so the next run of this task
                    // takes the filter branch below.
                    DupLogger.setImageRescan(DupImageAct.instance, false);
                    // newList, photoGroups, dupGroups and allDupFiles all end up as one list object,
                    // so the second sort re-sorts the same list. Any later in-place change shows
                    // through every one of these names. A stored order other than these four
                    // leaves the order unchanged.
                    if (DupLogger.sortOrder(DupImageAct.instance).equalsIgnoreCase("dateUp")) {
                        ArrayList selectedImages = DupCleanupState.selectedFiles;
                        newList = DupCleanupState.photoGroups;
                        DocumentFileResolver.sortByDateUp(newList);
                        DupImageAct.dupGroups = newList;
                        DocumentFileResolver.sortByDateUp(DupImageAct.dupGroups);
                        DupImageAct.allDupFiles = newList;
                    } else if (DupLogger.sortOrder(DupImageAct.instance).equalsIgnoreCase("dateDown")) {
                        newList = DupCleanupState.photoGroups;
                        DocumentFileResolver.sortByDateDown(newList);
                        DupImageAct.dupGroups = newList;
                        DocumentFileResolver.sortByDateDown(DupImageAct.dupGroups);
                        DupImageAct.allDupFiles = newList;
                    } else if (DupLogger.sortOrder(DupImageAct.instance).equalsIgnoreCase("nameUp")) {
                        newList = DupCleanupState.photoGroups;
                        DocumentFileResolver.sortByNameUp(newList);
                        DupImageAct.dupGroups = newList;
                        DocumentFileResolver.sortByNameUp(DupImageAct.dupGroups);
                        DupImageAct.allDupFiles = newList;
                    } else if (DupLogger.sortOrder(DupImageAct.instance).equalsIgnoreCase("nameDown")) {
                        newList = DupCleanupState.photoGroups;
                        DocumentFileResolver.sortByNameDown(newList);
                        DupImageAct.dupGroups = newList;
                        DocumentFileResolver.sortByNameDown(DupImageAct.dupGroups);
                        DupImageAct.allDupFiles = newList;
                    }

                    // The rebuilt list goes on the activity, where onPostExecute reads it; the
                    // body of rebuildGroups is defined elsewhere.
                    imageAct.tempList = DupImageAct.rebuildGroups(true);
                    break;
                } else {
                    // Keys of selectedPaths are matched against group names without regard to
                    // case.
                    Set pathSet = DupImageAct.selectedPaths.entrySet();
                    int selectedCount = DupImageAct.selectedPaths.size();
                    if (selectedCount == DupCleanupState.imageGroupMap.size()) {
                        DupImageAct.dupGroups = DupImageAct.allDupFiles;
                    } else if (selectedCount > 0) {
                        newList = new ArrayList();
                        Iterator pathIterator = pathSet.iterator();

                        // The outer loop runs over the selection map, so the filtered list follows
                        // the map's iteration order rather than the order of allDupFiles.
                        while(pathIterator.hasNext()) {
                            Map.Entry pathEntry = (Map.Entry)pathIterator.next();
                            String path = (String)pathEntry.getKey();
                            int idx = 0;

                            // The size is read once, so allDupFiles must not change while this
                            // loop runs.
                            for(int fileCount = DupImageAct.allDupFiles.size(); idx < fileCount; ++idx) {
                                ParsedEntry g = (ParsedEntry)DupImageAct.allDupFiles.get(idx);
                                if (g.name.equalsIgnoreCase(path)) {
                                    newList.add(g);
                                }
                            }
                        }

                        DupImageAct.dupGroups = newList;
                    } else {
                        DupImageAct.dupGroups = DupImageAct.allDupFiles;
                    }

                    // Defaults to true, so the first run after a filter is applied rebuilds
                    // through rebuildGroups. commit writes the flag at once, so later runs take
                    // the selection branch.
                    if (DupLogger.prefs(DupImageAct.instance).getBoolean("ENTER_IMAGE_PAGE_AFTER_APPLY_FILTER", true)) {
                        DupLogger.prefs(DupImageAct.instance).edit().putBoolean("ENTER_IMAGE_PAGE_AFTER_APPLY_FILTER", false).commit();
                        imageAct.tempList = DupImageAct.rebuildGroups(true);
                    } else {
                        newList = new ArrayList();
                        // The selection is rebuilt from scratch. Every item except the first of
                        // each enabled group is selected. For example, an enabled group of 3 items
                        // adds 2 to selectedFiles, and a disabled group adds none.
                        DupCleanupState.selectedFiles.clear();
                        DupCleanupState.selectedSize = 0L;
                        if (DupImageAct.dupGroups != null) {
                            int groupIndex = 0;

                            for(int groupCount = DupImageAct.dupGroups.size(); groupIndex < groupCount; ++groupIndex) {
                                ParsedEntry group = (ParsedEntry)DupImageAct.dupGroups.get(groupIndex);
                                group.enabled = group.enabled;
                                ArrayList groupItems = new ArrayList();
                                int itemIndex = 0;

                                for(int itemCount = group.items.size(); itemIndex < itemCount; ++itemIndex) {
                                    MediaFileInfo item = (MediaFileInfo)group.items.get(itemIndex);
                                    // Because the first item is always disabled and never added,
                                    // it can never be selected for removal, whatever the group's
                                    // state.
                                    if (itemIndex == 0) {
                                        // The first file of a group is the one kept
                                        item.enabled = false;
                                        groupItems.add(item);
                                    } else {
                                        if (group.enabled) {
                                            DupCleanupState.selectedFiles.add(item);
                                            DupCleanupState.selectedSize += item.timestamp;
                                        }

                                        // Items after the first copy the group's enabled flag, so
                                        // turning a group off deselects its duplicates on the next
                                        // run.
                                        item.enabled = group.enabled;
                                        groupItems.add(item);
                                    }
                                }

                                // The group keeps the same items in the same order in a new list,
                                // with only their flags updated.
                                group.items = groupItems;
                                newList.add(group);
                            }
                        }

                        newList.size();
                        // tempList holds the same group objects as dupGroups, so flag changes made
                        // here show through both.
                        imageAct.tempList = newList;
                    }
                    break;
                }
            // Any mode other than 0 runs the video path, which has the same flow but uses the
            // video preference keys, DupVideoAct statics and VideoGroup/FileInfo items.
            default:
                // firstRun was declared in case 0; switch cases share one scope, so it can be
                // reassigned here.
                firstRun = DupLogger.prefs(DupVideoAct.instance).getBoolean("VIDEO_RESCAN_ENTER_PAGE_FIRST_TIME", true);
                DupVideoAct videoAct = (DupVideoAct)host;
                if (firstRun) {
                    DupLogger.setVideoRescan(DupVideoAct.instance, false);
                    if (DupLogger.sortOrder(DupVideoAct.instance).equalsIgnoreCase("dateUp")) {
                        ArrayList selectedImages = DupCleanupState.selectedFiles;
                        newList = DupCleanupState.videoGroups;
                        DocumentFileResolver.sortVideosByDateUp(newList);
                        DupVideoAct.groupList = newList;
                        DocumentFileResolver.sortVideosByDateUp(DupVideoAct.groupList);
                        DupVideoAct.selectedItems = newList;
                    } else if (DupLogger.sortOrder(DupVideoAct.instance).equalsIgnoreCase("dateDown")) {
                        newList = DupCleanupState.videoGroups;
                        DocumentFileResolver.sortVideosByDateDown(newList);
                        DupVideoAct.groupList = newList;
                        DocumentFileResolver.sortVideosByDateDown(DupVideoAct.groupList);
                        DupVideoAct.selectedItems = newList;
                    } else if (DupLogger.sortOrder(DupVideoAct.instance).equalsIgnoreCase("nameUp")) {
                        newList = DupCleanupState.videoGroups;
                        DocumentFileResolver.sortVideosByNameUp(newList);
                        DupVideoAct.groupList = newList;
                        DocumentFileResolver.sortVideosByNameUp(DupVideoAct.groupList);
                        DupVideoAct.selectedItems = newList;
                    } else if (DupLogger.sortOrder(DupVideoAct.instance).equalsIgnoreCase("nameDown")) {
                        newList = DupCleanupState.videoGroups;
                        DocumentFileResolver.sortVideosByNameDown(newList);
                        DupVideoAct.groupList = newList;
                        DocumentFileResolver.sortVideosByNameDown(DupVideoAct.groupList);
                        DupVideoAct.selectedItems = newList;
                    }
                    // collectGroups builds the list that onPostExecute reads from videoItems.
                    videoAct.videoItems = DupVideoAct.collectGroups(true);
                    break;
                } else {
                    Set entrySet = DupVideoAct.scanCache.entrySet();
                    int cacheCount = DupVideoAct.scanCache.size();
                    if (cacheCount == DupCleanupState.videoGroupMap.size()) {
                        DupVideoAct.groupList = DupVideoAct.selectedItems;
                    } else if (cacheCount > 0) {
                        newList = new ArrayList();
                        Iterator entryIterator = entrySet.iterator();

                        while(entryIterator.hasNext()) {
                            Map.Entry entry = (Map.Entry)entryIterator.next();
                            String name = (String)entry.getKey();
                            int i = 0;

                            for(int itemCount = DupVideoAct.selectedItems.size(); i < itemCount; ++i) {
                                VideoGroup p = DupVideoAct.selectedItems.get(i);
                                if (p.name.equalsIgnoreCase(name)) {
                                    newList.add(p);
                                }
                            }
                        }

                        DupVideoAct.groupList = newList;
                    } else {
                        DupVideoAct.groupList = DupVideoAct.selectedItems;
                    }

                    // Same one-time switch as the image path: the first run after a filter is
                    // applied rebuilds, and later runs recompute the selection below.
                    if (DupLogger.prefs(DupVideoAct.instance).getBoolean("ENTER_VIDEO_PAGE_AFTER_APPLY_FILTER", true)) {
                        DupLogger.prefs(DupVideoAct.instance).edit().putBoolean("ENTER_VIDEO_PAGE_AFTER_APPLY_FILTER", false).commit();
                        videoAct.videoItems = DupVideoAct.collectGroups(true);
                    } else {
                        newList = new ArrayList();

                        DupCleanupState.selectedVideos.clear();
                        DupCleanupState.selectedVideoSize = 0L;
                        if (DupVideoAct.groupList != null) {
                            int videoGroupIndex = 0;

                            for(int videoGroupCount = DupVideoAct.groupList.size(); videoGroupIndex < videoGroupCount; ++videoGroupIndex) {
                                VideoGroup videoGroup = DupVideoAct.groupList.get(videoGroupIndex);
                                videoGroup.enabled = videoGroup.enabled;
                                ArrayList videoGroupItems = new ArrayList();
                                int i = 0;

                                // The size is read again on each pass. The loop ends when i
                                // reaches it, after the rebuilt items are stored and the group is
                                // added.
                                while(true) {
                                    int videoItemCount = videoGroup.items.size();
                                    if (i >= videoItemCount) {
                                        videoGroup.items = videoGroupItems;
                                        newList.add(videoGroup);
                                        break;
                                    }

                                    FileInfo f = videoGroup.items.get(i);
                                    if (i == 0) {
                                        // The first file of a group is the one kept
                                        f.isHidden = false;
                                        videoGroupItems.add(f);
                                    } else {
                                        if (videoGroup.enabled) {
                                            DupCleanupState.selectedVideos.add(f);
                                            // The total sums file sizes of every non-first file in
                                            // enabled groups; for example, an enabled group with
                                            // sizes 4000, 1500 and 2500 adds 2 files and 4000
                                            // bytes.
                                            DupCleanupState.selectedVideoSize += f.size;
                                        }

                                        f.isHidden = videoGroup.enabled;
                                        videoGroupItems.add(f);
                                    }

                                    ++i;
                                }
                            }
                        }

                        newList.size();
                        videoAct.videoItems = newList;
                    }
                    break;
                }
        }

        // The null return reaches onPostExecute as its value argument.
        return null;
    }

    @Override
    public void onPostExecute(Object value) {
        // Casting null to String succeeds, so this cast never throws for this task.
        String result = (String)value;
        BaseActivity3 host = this.activity;
        switch(this.mode) {
            case 0:
                super.onPostExecute(result);
                DupImageAct imageAct = (DupImageAct)host;
                // checkGroups runs before the empty test, whichever branch follows.
                imageAct.checkGroups();
                // Every image path through doInBackground assigns tempList, so it is set when read
                // here unless rebuildGroups returned null.
                if (imageAct.tempList.size() == 0) {
                    DupImageAct.recyclerView.setVisibility(View.GONE);
                    imageAct.noDuplicatesLayout.setVisibility(View.VISIBLE);
                } else {
                    DupImageAct.recyclerView.setVisibility(View.VISIBLE);
                    imageAct.noDuplicatesLayout.setVisibility(View.GONE);
                    DupImageAct imageContext = DupImageAct.instance;
                    new DupVideoAct();
                    ArrayList imageGroups = imageAct.tempList;
                    DisplayOptions imageOptions = imageAct.mediaSource;
                    ConverterMap imageState = imageAct.converterMap;
                    imageAct.adapter = new DupAdapter(imageContext, imageContext, imageAct, imageGroups, imageState, imageOptions, 0);
                    // The adapter is attached before notifyDataSetChanged, so the notify reaches
                    // the new adapter.
                    DupImageAct.recyclerView.setAdapter(imageAct.adapter);
                    imageAct.adapter.notifyDataSetChanged();
                }
                break;
            default:
                super.onPostExecute(result);
                DupVideoAct videoAct = (DupVideoAct)host;
                videoAct.logGroupSizes();
                // An empty videoItems hides the list and shows the empty layout, the same choice
                // as the image path.
                if (videoAct.videoItems.size() == 0) {
                    DupVideoAct.videoRecycler.setVisibility(View.GONE);
                    videoAct.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    DupVideoAct.videoRecycler.setVisibility(View.VISIBLE);
                    videoAct.emptyLayout.setVisibility(View.GONE);
                    DupVideoAct context = DupVideoAct.instance;
                    new DupImageAct();
                    ArrayList groups = videoAct.videoItems;
                    ConverterMap repository = videoAct.repository;
                    DisplayOptions options = videoAct.prefs;
                    videoAct.adapter = new DupAdapter(context, context, videoAct, groups, repository, options, 1);
                    DupVideoAct.videoRecycler.setAdapter(videoAct.adapter);
                    videoAct.adapter.notifyDataSetChanged();
                }
        }

    }
}
