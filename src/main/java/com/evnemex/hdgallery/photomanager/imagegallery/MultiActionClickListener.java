/*
 * Runs one of several screen actions, chosen by actionId, with source and payload cast to whatever
 * that action needs, so a wrong type throws ClassCastException. The sort branches compare the
 * dialog's choice with the stored preferences, save only on a change, and then pass the new values
 * to the list. The delete branches set the shared pending-action and refresh flags before calling
 * MediaFileUtils. Other branches open the store page, a map screen or a screen built from a
 * string, change the theme, or hide the keyboard. Five branches end by dismissing the dialog held
 * in payload.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.DetailAlbum_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.DupPlayVideo_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.ImagePager_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.MapImageListActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Setting_Activity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Trash_Act;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object source;
    public final Object payload;

    public MultiActionClickListener(int actionId, Object source, Object payload) {
        this.actionId = actionId;
        this.source = source;
        this.payload = payload;
    }

    /**
     * This constructor fixes id 2, the rating action, with the DialogHolder as payload and the
     * album screen as source.
     */
    public MultiActionClickListener(DialogHolder controller, DetailAlbum_Act act) {
        this.actionId = 2;
        this.payload = controller;
        this.source = act;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                DetailAlbum_Act act = (DetailAlbum_Act) this.source;
                act.getClass();
                AppPrefsAccess.Companion companion = AppPrefsAccess.Companion;
                companion.getClass();
                // The stored values are the starting point, so an option outside 1 to 4, or an
                // order other than 1 or 2, leaves that setting unchanged. For example, sortType 3
                // with sortOrder 2 gives sortMedia 3 and sortValue 2.
                int sortMedia = companion.readSortMedia();
                companion.getClass();
                int sortValue = companion.readSortMediaType();
                // Unknown options keep the stored sort settings
                int mediaOption = act.sortType;
                if (mediaOption != 1) {
                    if (mediaOption != 2) {
                        if (mediaOption != 3) {
                            if (mediaOption == 4) {
                                sortMedia = 4;
                            }
                        } else {
                            sortMedia = 3;
                        }
                    } else {
                        sortMedia = 2;
                    }
                } else {
                    sortMedia = 1;
                }
                int typeOption = act.sortOrder;
                if (typeOption != 1) {
                    if (typeOption == 2) {
                        sortValue = 2;
                    }
                } else {
                    sortValue = 1;
                }
                AppPrefsAccess.Companion.getClass();
                // If both values match the stored ones, nothing is saved or reloaded and the
                // dialog just closes.
                if (sortMedia == companion.readSortMedia()) {
                    AppPrefsAccess.Companion.getClass();
                    if (sortValue == companion.readSortMediaType()) {
                        ((AlertDialog) this.payload).dismiss();
                        return;
                    }
                }
                AppPrefsAccess.Companion.getClass();
                // A zero value is not written. The saved strings come from
                // GalleryUtils.sortFieldName and CompatUtils.sortTypeName.
                if (sortMedia != 0) {
                    AlbumRepository.tertiaryInstance.savePreferenceString("key_pref_sort_media", GalleryUtils.sortFieldName(sortMedia));
                }
                AppPrefsAccess.Companion.getClass();
                if (sortValue != 0) {
                    AlbumRepository.tertiaryInstance.savePreferenceString("key_pref_sort_type_media", CompatUtils.sortTypeName(sortValue));
                }
                // If the repository has no items for this album path, the album is loaded again
                // through ImageLoader with the activity passed in. Otherwise the adapter's
                // reloadData gets the new values.
                ArrayList<MediaItem> items = MediaRepository.getInstance().loadItemsByPath(act.album.path);
                if (items == null || items.isEmpty()) {
                    ImageLoader thumbLoader = ImageLoader.instance;
                    Album album = act.album;
                    thumbLoader.load(album.path, album, 0, 4, act);
                } else {
                    act.albumAdapter.reloadData(sortMedia, sortValue);
                }
                ((AlertDialog) this.payload).dismiss();
                return;
            case 1:
                // NullChecks.buildScreenUrl turns the payload string into the screen address,
                // which is opened from the video screen's activity.
                BaseActivity2 activity = ((DupPlayVideo_Act) this.source).activity;
                String it = (String) this.payload;
                NullChecks.openScreen(activity, NullChecks.buildScreenUrl(activity, it));
                return;
            case 2:
                ((DialogHolder) this.payload).getClass();
                DialogHelper instance = DialogHelper.getInstance();
                DetailAlbum_Act act2 = (DetailAlbum_Act) this.source;
                // A thank-you toast is shown before the store opens.
                String string = act2.getString(R.string.thank_you_for_good_rating);
                instance.getClass();
                DialogHelper.showToast(act2, string, 1);
                String packageName = act2.getPackageName();
                try {
                    // The web store page for this package is tried first. If starting it throws,
                    // the market scheme is tried, and a failure of that second start is not caught
                    // here.
                    act2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                } catch (Exception e) {
                    e.printStackTrace();
                    act2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                }
                // The shared exit dialog closes here, not the payload.
                DialogHolder.exitDialog.dismiss();
                return;
            case 3:
                ImageGroupAdapter adapter = (ImageGroupAdapter) this.source;
                // adapter.items is the starting activity, and adapter.source is the map of places
                // keyed by group title.
                Intent intent = new Intent((FragmentActivity) adapter.items, MapImageListActivity.class);
                Gson gson = new Gson();
                Map placeMap = (ConcurrentHashMap) adapter.source;
                String titleName = (String) this.payload;
                Object obj = placeMap.get(titleName);
                // Serialize the group's places to JSON for the map screen
                String gsonString;
                // A title with no entry is sent as the JSON literal null. Otherwise the entry is
                // written using its runtime class, so that class's own fields are included.
                if (obj == null) {
                    StringWriter out = new StringWriter();
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        gson.toJson(JsonNull.INSTANCE, gson.newJsonWriter(out));
                    } catch (IOException e) {
                        throw new JsonIOException(e);
                    }
                    gsonString = out.toString();
                } else {
                    Class type = obj.getClass();
                    StringWriter out = new StringWriter();
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        gson.toJson(obj, type, gson.newJsonWriter(out));
                    } catch (IOException e) {
                        throw new JsonIOException(e);
                    }
                    gsonString = out.toString();
                }
                // The map screen receives the JSON under placeMap and the title under titleName.
                intent.putExtra("placeMap", gsonString);
                intent.putExtra("titleName", titleName);
                ((FragmentActivity) adapter.items).startActivity(intent);
                return;
            case 4:
                // If the pager has no current item, nothing is deleted and no flag is set, but the
                // dialog still closes.
                MediaItem mediaItem = ((ImagePagerActionListener) this.source).activity.currentItem();
                if (mediaItem != null) {
                    // The pending action and both refresh flags are set before the delete call.
                    ImagePager_Act.pendingAction = "delete";
                    DetailAlbum_Act.needsRefresh = true;
                    GalleryUtils.refreshNeeded = true;
                    ImagePager_Act activity2 = ((ImagePagerActionListener) this.source).activity;
                    // In the trash (album type 6) the item is deleted for good; any other album
                    // deletes it through the trash when the trash is on.
                    if (activity2.album.type != 6) {
                        MediaFileUtils utils = MediaFileUtils.getInstance();
                        BaseActivity2 baseActivity = activity2.activity;
                        utils.getClass();
                        // The single item is wrapped with MediaFileUtils.singleMap and passed
                        // where the batch delete in the trash branch passes the whole selection
                        // map.
                        MediaFileUtils.deleteMedia(baseActivity, MediaFileUtils.singleMap(mediaItem), activity2);
                    } else {
                        MediaFileUtils utils = MediaFileUtils.getInstance();
                        BaseActivity2 baseActivity = activity2.activity;
                        utils.getClass();
                        MediaFileUtils.deleteTrashedMedia(baseActivity, MediaFileUtils.singleMap(mediaItem), activity2);
                    }
                }
                ((AlertDialog2) this.payload).dismiss();
                return;
            case 5:
                Main_Act act3 = (Main_Act) this.source;
                act3.getClass();
                AppPrefsAccess.Companion companion2 = AppPrefsAccess.Companion;
                companion2.getClass();
                int sortAlbum = companion2.readSortAlbum();
                companion2.getClass();
                int sortAlbumType = companion2.readSortAlbumType();
                // Only options 1, 3 and 4 replace the stored album sort; any other value,
                // including 2, keeps it. For example, option 4 with order 1 gives sortValue2 4 and
                // sortAlbumType 1.
                int photoSort = act3.mPhotoSortType;
                int sortValue2 = 1;
                if (photoSort != 1) {
                    sortValue2 = photoSort == 3 ? 3 : photoSort == 4 ? 4 : sortAlbum;
                }
                int albumTypeOption = act3.mAlbumSortType;
                if (albumTypeOption != 1) {
                    if (albumTypeOption == 2) {
                        sortAlbumType = 2;
                    }
                } else {
                    sortAlbumType = 1;
                }
                AppPrefsAccess.Companion.getClass();
                if (sortValue2 == companion2.readSortAlbum()) {
                    AppPrefsAccess.Companion.getClass();
                    if (sortAlbumType == companion2.readSortAlbumType()) {
                        ((AlertDialog) this.payload).dismiss();
                        return;
                    }
                }
                AppPrefsAccess.Companion.getClass();
                // Unlike the media sort, both values are written with no zero check, and
                // reorderItems then gets them.
                AlbumRepository.tertiaryInstance.savePreferenceString("key_pref_sort_album", GalleryUtils.sortFieldName(sortValue2));
                AppPrefsAccess.Companion.getClass();
                AlbumRepository.tertiaryInstance.savePreferenceString("key_pref_sort_type_album", CompatUtils.sortTypeName(sortAlbumType));
                act3.mAdapter.reorderItems(sortValue2, sortAlbumType);
                ((AlertDialog) this.payload).dismiss();
                return;
            case 6:
                Setting_Activity activity3 = (Setting_Activity) this.source;
                // Option numbers and stored theme values differ. Option 1 stores 2 with the dark
                // label, option 2 stores 1 with the light label, and any other option stores 0
                // with the system label.
                int selectedTheme = activity3.selectedOption;
                if (selectedTheme == 1) {
                    AppPrefsAccess.Companion.getClass();
                    AlbumRepository.tertiaryInstance.savePreferenceInt(2, "keyTheme");
                    activity3.themeText.setText(activity3.getString(R.string.dark));
                } else if (selectedTheme == 2) {
                    AppPrefsAccess.Companion.getClass();
                    AlbumRepository.tertiaryInstance.savePreferenceInt(1, "keyTheme");
                    activity3.themeText.setText(activity3.getString(R.string.light));
                } else {
                    AppPrefsAccess.Companion.getClass();
                    AlbumRepository.tertiaryInstance.savePreferenceInt(0, "keyTheme");
                    activity3.themeText.setText(activity3.getString(R.string.system));
                }
                // The label and preference are both set before applyThemeChange is called.
                activity3.applyThemeChange();
                ((AlertDialog) this.payload).dismiss();
                return;
            case 8:
                DetailAlbum_Act.pendingAction = "delete";
                // The pending action is always set, but the refresh flags are raised only when the
                // current tab is Favorite.
                if (GalleryUtils.currentTab.equals("Favorite")) {
                    GalleryUtils.refreshNeeded = true;
                    DetailAlbum_Act.needsRefresh = true;
                }
                TrashClickListener tk = (TrashClickListener) this.source;
                // With nothing selected, only a toast is shown, and the dialog still closes below.
                if (tk.activity.selectedItems.isEmpty()) {
                    DialogHelper instance2 = DialogHelper.getInstance();
                    Trash_Act activity4 = tk.activity;
                    String string2 = activity4.getString(R.string.sel_vid_img);
                    instance2.getClass();
                    DialogHelper.showToast(activity4, string2, 1);
                } else {
                    // Same rule as the single-item branch: type 6 deletes for good, any other type
                    // deletes through the trash.
                    if (((TrashClickListener) this.source).activity.album.type != 6) {
                        MediaFileUtils instance3 = MediaFileUtils.getInstance();
                        BaseActivity2 activity5 = tk.activity.activity;
                        LinkedHashMap<Uri, MediaItem> linkedHashMap = ((TrashClickListener) this.source).activity.selectedItems;
                        instance3.getClass();
                        MediaFileUtils.deleteMedia(activity5, linkedHashMap, tk.activity);
                    } else {
                        MediaFileUtils instance4 = MediaFileUtils.getInstance();
                        BaseActivity2 activity6 = tk.activity.activity;
                        LinkedHashMap<Uri, MediaItem> linkedHashMap2 = ((TrashClickListener) this.source).activity.selectedItems;
                        instance4.getClass();
                        MediaFileUtils.deleteTrashedMedia(activity6, linkedHashMap2, tk.activity);
                    }
                    ((TrashClickListener) this.source).activity.trashActionsView.setVisibility(View.GONE);
                }
                ((AlertDialog2) this.payload).dismiss();
                return;
            // Id 7 and any id above 8 reach this branch.
            default:
                // Here the payload is the activity, and the DialogHelper's clockOrInput must be an
                // EditText. The keyboard is hidden before the dialog closes.
                InputMethodManager imm = (InputMethodManager) ((BaseActivity2) this.payload).getSystemService("input_method");
                DialogHelper helper = (DialogHelper) this.source;
                imm.hideSoftInputFromWindow(((EditText) helper.clockOrInput).getWindowToken(), 0);
                helper.dismissDialog();
                return;
        }
    }
}
