/*
 * Shows an album's photos and videos one per page in a ViewPager, with a toolbar and bottom bars
 * that act on the page in view. loadImages picks the album and starting item from intent extras,
 * the intent's data URI or Main_Act.sPendingUri, fills the inherited mediaItems list and binds a
 * MediaStatePagerAdapter over it. Menu taps start renames, moves, copies, favorites and external
 * apps, and onActivityResult finishes that work when results return. The static lastRenameName and
 * pendingAction carry state across that round trip.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.RecoverableSecurityException;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumLoadListener;
import com.evnemex.hdgallery.photomanager.imagegallery.StorageHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.ItemsCallback;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaItem;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.FileTransferTask2;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaFileUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.DateFormatter;
import com.evnemex.hdgallery.photomanager.imagegallery.DelegateHolder;
import com.evnemex.hdgallery.photomanager.imagegallery.CompatUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.BaseActivity2;
import com.evnemex.hdgallery.photomanager.imagegallery.EmptyAlbumHandler;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.SelectionHolder;
import com.evnemex.hdgallery.photomanager.imagegallery.AlertParams;
import com.evnemex.hdgallery.photomanager.imagegallery.AlertDialog2;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageGroupAdapter;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionRequestHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.ErrorNotifier;
import com.evnemex.hdgallery.photomanager.imagegallery.ItemComparator;
import com.evnemex.hdgallery.photomanager.imagegallery.ColorCompat;
import com.evnemex.hdgallery.photomanager.imagegallery.ErrorFactory;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.ActionClickListener;
import com.evnemex.hdgallery.photomanager.imagegallery.DialogDismissListener;
import com.evnemex.hdgallery.photomanager.imagegallery.DialogHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.ExifReader;
import com.evnemex.hdgallery.photomanager.imagegallery.Album;
import com.evnemex.hdgallery.photomanager.imagegallery.AlertDialogBuilder;
import com.evnemex.hdgallery.photomanager.imagegallery.AdManager2;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumRepository;
import com.evnemex.hdgallery.photomanager.imagegallery.AdManager3;
import com.evnemex.hdgallery.photomanager.imagegallery.PermissionChecker;
import com.evnemex.hdgallery.photomanager.imagegallery.TaskFinishCallback;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryDbHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.RenameClickListener2;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageActionClickListener;
import com.evnemex.hdgallery.photomanager.imagegallery.DismissDialogClickListener;
import com.evnemex.hdgallery.photomanager.imagegallery.PendingUriObserver;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaStatePagerAdapter;
import com.evnemex.hdgallery.photomanager.imagegallery.ImagePagerActionListener;
import com.evnemex.hdgallery.photomanager.imagegallery.InfoItem;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaFiles;
import com.evnemex.hdgallery.photomanager.imagegallery.DetailAlbumConfig;
import com.evnemex.hdgallery.photomanager.imagegallery.ImageLoader;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaRepository;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Uses viewPager, toolbar, mediaItems, album, pagerAdapter, activity and the layout fields from
 * Act_BaseImagePager; this class only fills and reads them.
 */
public class ImagePager_Act extends Act_BaseImagePager implements ItemsCallback, AlbumLoadListener {
    /**
     * Holds the last name typed for a rename so that onActivityResult can call renameImage again
     * with it after the write-access prompt under request 1002. Being static, it is shared by
     * every instance of this activity.
     */
    public static String lastRenameName = "";
    /**
     * Names the file action awaiting a request 1001 result; it is compared with "delete", "move"
     * and "secure", set to "move" by the move menu item, and reset to empty only after an OK
     * result.
     */
    public static String pendingAction = "";
    /**
     * URI from the latest result that carried data; addImageFromUri sets it back to null once
     * MediaStore resolves it to an item, so it stays set while the URI is unresolved.
     */
    public Uri pendingUri;
    /**
     * Name shown in the rename dialog: the item's display name, or its file name when that is
     * empty, with the extension removed.
     */
    public String renameBaseName;
    /**
     * Content observer that loadImages registers on both the image and the video external tables
     * and onDestroy unregisters.
     */
    public final PendingUriObserver mediaObserver = new PendingUriObserver(this, new Handler());
    public final Pattern invalidCharsPattern = Pattern.compile("[$&+,:;=\\\\?@#|/'<>.^*()%!-]");

    /**
     * Removes the given items from the pager list and from this album's MediaRepository cache
     * entry, when one exists, then redraws the pager. A SelectionHolder carrying the album is
     * posted on the default EventBus, an album left empty goes to EmptyAlbumHandler, and the
     * favorite icon is refreshed last because the page now shown may hold another item.
     */
    @Override
    public final void onItemsLoaded(ArrayList arrayList) {
        mediaItems.removeAll(arrayList);
        MediaRepository repository = MediaRepository.getInstance();
        String str = album.id;
        WeakHashMap map = repository.cache;
        // When the cache entry is the same list object as mediaItems this second removeAll finds
        // nothing left to remove; otherwise it keeps the cache in step with the pager.
        if (map.containsKey(str)) {
            ((ArrayList) map.get(str)).removeAll(arrayList);
        }
        pagerAdapter.notifyDataSetChanged();
        SelectionHolder holder = new SelectionHolder();
        holder.album = album;
        EventBus.getDefault().post(holder);
        if (mediaItems.size() == 0) EmptyAlbumHandler.handle(this);
        refreshFavoriteIcon();
    }

    @Override
    public final void loadImages() {
        AlbumRepository dispatcher = AlbumRepository.secondaryInstance;
        Context context = (GalleryApp) dispatcher.target;
        // With notifyForDescendants true, a change to any single item under these tables also
        // reaches mediaObserver.
        context.getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, mediaObserver);
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mediaObserver);
        Intent intent = getIntent();
        // Only the presence of the extra matters; its value is not read.
        if (intent.hasExtra("extra_start_from_main")) {
            startFromMain = true;
        }
        // Without media access only the permission request runs; the pager stays empty
        loadItems:
        {
            // An album passed in by the caller wins over any URI, and the selected id picks the
            // starting page.
            if (intent.hasExtra("extra_album")) {
                album = intent.getParcelableExtra("extra_album");
                selectedId = intent.getStringExtra("extra_id_selected");
                hasAlbumExtra = true;
            } else {
                if (!ErrorNotifier.hasMediaPermission(activity)) {
                    requestMediaAccess();
                    break loadItems;
                }
                // A data URI is also saved in Main_Act.sPendingUri, so a later start without data
                // falls back to it in the else branch below.
                Uri data = intent.getData();
                if (data != null) {
                    Main_Act.sPendingUri = data;
                    fromUri = true;
                    // The album is rebuilt from the resolved item: its bucket id becomes the album
                    // id and the parent folder of its path the album path, e.g.
                    // /storage/emulated/0/DCIM/Camera/a.jpg gives /storage/emulated/0/DCIM/Camera.
                    MediaItem mediaFromUri = AlbumRepository.secondaryInstance.getMediaFromUri(data);
                    if (mediaFromUri != null) {
                        this.album = new Album();
                        this.album.id = mediaFromUri.bucketId;
                        this.album.path = new File(mediaFromUri.path).getParent();
                        this.selectedId = mediaFromUri.id;
                    }
                } else {
                    Uri uri = Main_Act.sPendingUri;
                    if (uri != null) {
                        fromUri = true;
                        MediaItem mediaFromUri2 = AlbumRepository.secondaryInstance.getMediaFromUri(uri);
                        if (mediaFromUri2 != null) {
                            this.album = new Album();
                            this.album.id = mediaFromUri2.bucketId;
                            this.album.path = new File(mediaFromUri2.path).getParent();
                            this.selectedId = mediaFromUri2.id;
                        }
                    }
                }
            }
            ArrayList items = mediaItems;
            DetailAlbumConfig loadedAlbum = this.album;
            // Reached when no album came in or the URI did not resolve to a MediaStore item; the
            // file is then opened by its path as a one-item list.
            if (loadedAlbum == null || TextUtils.isEmpty(loadedAlbum.id)) {
                if (!ErrorNotifier.hasMediaPermission(activity)) {
                    requestMediaAccess();
                    break loadItems;
                }
                try {
                    Uri data2 = intent.getData();
                    if (data2 == null) {
                        this.album = new Album();
                        // When Main_Act.sPendingUri is null at this point, the exception it causes
                        // is caught below, album becomes null and the activity finishes.
                        String path = Main_Act.sPendingUri.getPath();
                        if (!TextUtils.isEmpty(path)) {
                            // A leading /files segment is dropped before the path is joined to the
                            // external storage root, e.g. /files/Pictures/a.jpg becomes the root
                            // plus /Pictures/a.jpg.
                            if (path.startsWith("/files")) {
                                path = path.replaceFirst("/files", "");
                            }
                            String str = StorageHelper.externalStorageDir.getAbsolutePath() + path;
                            File sourceFile = new File(str);
                            // A path that resolves outside external storage, such as one climbing
                            // out with .. segments, is not added, which leaves the pager empty.
                            if (isInsideStorage(sourceFile)) {
                                DetailAlbumConfig itemFromFile = MediaFiles.createItemFromFile(sourceFile);
                                // The item built from the file is given type 1 and the joined path
                                // after createItemFromFile returns.
                                itemFromFile.type = 1;
                                itemFromFile.path = str;
                                items.add(itemFromFile);
                            }
                        }
                    } else {
                        this.album = new Album();
                        String path2 = data2.getPath();
                        if (!TextUtils.isEmpty(path2)) {
                            if (path2.startsWith("/files")) {
                                path2 = path2.replaceFirst("/files", "");
                            }
                            String str2 = StorageHelper.externalStorageDir.getAbsolutePath() + path2;
                            File sourceFile2 = new File(str2);
                            if (isInsideStorage(sourceFile2)) {
                                DetailAlbumConfig itemFromFile2 = MediaFiles.createItemFromFile(sourceFile2);
                                itemFromFile2.type = 1;
                                itemFromFile2.path = str2;
                                items.add(itemFromFile2);
                            }
                        }
                    }
                } catch (Exception e2) {
                    this.album = null;
                }
            } else {
                DetailAlbumConfig sourceAlbum = this.album;
                // Items already cached for the album id are copied into mediaItems; otherwise
                // ImageLoader is started with this activity as listener and a key built from the
                // album id, e.g. dataChanged_12 for id 12.
                ArrayList cachedItems = (sourceAlbum == null || TextUtils.isEmpty(sourceAlbum.id)) ? null : MediaRepository.getInstance().getAlbumItems(this.album.id);
                if (cachedItems != null) {
                    items.addAll(cachedItems);
                } else {
                    ImageLoader.instance.load("dataChanged_" + this.album.id, this.album, 0, 4, this);
                }
            }
            if (this.album == null) {
                finish();
            } else {
                // The adapter is built over mediaItems itself, so later edits to that list appear
                // after notifyDataSetChanged.
                MediaStatePagerAdapter adapter = new MediaStatePagerAdapter(fragmentManager(), this.album, items);
                this.pagerAdapter = adapter;
                this.viewPager.setAdapter(adapter);
                // indexOfId maps selectedId to its page, and the toolbar is filled only when the
                // list holds an item for that page.
                this.viewPager.setCurrentItem(indexOfId(this.selectedId));
                if (items.size() > 0) {
                    updateToolbar((MediaItem) items.get(this.viewPager.getCurrentItem()));
                }
            }
        }
        DetailAlbumConfig shownAlbum = this.album;
        // Album type 6 swaps the main bottom menu for the trash menu with restore and delete; a
        // null album keeps the main menu.
        if (shownAlbum == null || shownAlbum.type != 6) {
            mainMenuLayout.setVisibility(View.VISIBLE);
            trashMenuLayout.setVisibility(View.GONE);
        } else {
            mainMenuLayout.setVisibility(View.GONE);
            trashMenuLayout.setVisibility(View.VISIBLE);
        }
        // These listeners are attached even when loading stopped early to request media access,
        // because the labelled block exits to the code above rather than returning.
        shareLayout.setOnClickListener(new ImagePagerActionListener(this, 0));
        deleteLayout.setOnClickListener(new ImagePagerActionListener(this, 1));
        trashDeleteLayout.setOnClickListener(new ImagePagerActionListener(this, 2));
        editLayout.setOnClickListener(new ImageActionClickListener(this, 0));
        restoreLayout.setOnClickListener(new ImageActionClickListener(this, 1));
    }

    @Override
    public final void initViews() {
        adsLayout = findViewById(R.id.frmAdsLayout);
        shimmerLayout = findViewById(R.id.shimmerLayout);
        bannerLayout = findViewById(R.id.ll_banner);
        bannerText = findViewById(R.id.banner_txt);
        adsTextLayout = findViewById(R.id.llAdsText);
        mainMenuLayout = findViewById(R.id.llMainMenu);
        shareLayout = findViewById(R.id.llShare);
        editLayout = findViewById(R.id.llEdit);
        deleteLayout = findViewById(R.id.llDelete);
        trashMenuLayout = findViewById(R.id.llTrashMenu);
        restoreLayout = findViewById(R.id.llRestore);
        trashDeleteLayout = findViewById(R.id.llTrashDelete);
        bottomLayout = findViewById(R.id.bottomvieww);
        this.viewPager.addOnPageChangeListener(this);
        Toolbar toolbar2 = this.toolbar;
        if (toolbar2 != null) {
            Locale locale = new Locale(GalleryApp.preferenceStore.getLanguageCode());
            Locale.setDefault(locale);
            Resources resources = getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            this.toolbar.inflateMenu(R.menu.m_pager);
            this.toolbar.setOnMenuItemClickListener(this);
            // Optional icons are switched on so overflow entries show their icons; the instanceof
            // check guards against other Menu implementations.
            if (this.toolbar.getMenu() instanceof MenuBuilder) {
                ((MenuBuilder) this.toolbar.getMenu()).setOptionalIconsVisible(true);
            }
            this.toolbar.setNavigationIcon(R.drawable.ic_back_white);
            this.toolbar.setNavigationOnClickListener(new ImagePagerActionListener(this, 3));
        }
    }

    /**
     * Sets the favorite action's icon from the favorites table for the given item. It expects the
     * toolbar menu to hold m_favorite; refreshFavoriteIcon is the variant that checks for it
     * first.
     */
    public final void updateFavoriteIcon(MediaItem mediaItem) {
        if (this.toolbar != null) {
            if (GalleryDbHelper.instance.isFavorite(mediaItem.id)) {
                this.toolbar.getMenu().findItem(R.id.m_favorite).setIcon(R.drawable.ic_favoritus_sel);
            } else {
                this.toolbar.getMenu().findItem(R.id.m_favorite).setIcon(R.drawable.ic_fav_white);
            }
        }
    }

    @Override
    public final void onPageDetached() {
    }

    /**
     * Compares canonical paths, so symlinks and .. segments are resolved before the check. The
     * separator is appended to the root so a sibling sharing its prefix fails: with root
     * /storage/emulated/0, /storage/emulated/0/DCIM/a.jpg passes but /storage/emulated/01/a.jpg
     * does not, and the root itself passes. Canonicalization errors propagate as IOException.
     */
    private static boolean isInsideStorage(File file) throws IOException {
        String base = StorageHelper.externalStorageDir.getCanonicalPath();
        String target = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    /**
     * Renames the file on the current page of the given list, keeping its extension, and on
     * success updates the list item, the adapter, the favorites record and the toolbar title. From
     * API 29 it changes the MediaStore display name; earlier it renames the file directly. A
     * missing item, an existing target or an unlocated MediaStore row ends with a message and
     * leaves the list unchanged.
     */
    public final void renameImage(String str, ArrayList arrayList) {
        // Saved before any check so that a retry after the write-access prompt reuses the same
        // name.
        lastRenameName = str;
        int currentItem = this.viewPager.getCurrentItem();
        // The current page index must be a valid position in the list, which also rejects a null
        // or empty list.
        if (arrayList == null || arrayList.isEmpty() || currentItem < 0 || currentItem >= arrayList.size()) {
            GalleryUtils.showResourceMessage(this, R.string.no_file_to_rename, DialogHelper.getInstance(), this, 1);
            return;
        }
        String str2 = ((MediaItem) arrayList.get(currentItem)).path;
        File file = new File(str2);
        String fileName = file.getName();
        // The extension runs from the last dot, e.g. .jpg for IMG_1.jpg; with no dot it is empty,
        // and since every string ends with the empty string the typed name is then used as it is.
        int dotIndex = fileName.lastIndexOf(".");
        String substring = dotIndex < 0 ? "" : fileName.substring(dotIndex);
        // A typed name lacking the old extension, e.g. holiday for IMG_1.jpg, is passed with .jpg
        // to ErrorFactory.concat to form the new name; a name already ending in .jpg is used
        // unchanged.
        if (!lastRenameName.endsWith(substring)) {
            str = ErrorFactory.concat(lastRenameName, substring);
        }
        File file2 = new File(file.getParent(), str);
        // The new file goes in the same folder, and an existing file of that name stops the rename
        // before anything changes.
        if (file2.exists()) {
            GalleryUtils.showResourceMessage(this, R.string.already_exist, DialogHelper.getInstance(), this, 1);
        } else if (Build.VERSION.SDK_INT >= 29) {
            ContentResolver contentResolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", file2.getName());
            Uri uri = null;
            // Media type 2 items are looked up in the video table and all others in the images
            // table, matching the _data column against the full old path to get the row id.
            if (((MediaItem) arrayList.get(currentItem)).mediaType == 2) {
                Uri uri2 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                Cursor query = contentResolver.query(uri2, new String[]{"_id"}, "_data=?", new String[]{str2}, null);
                if (query != null) {
                    if (query.moveToFirst()) {
                        uri = ContentUris.withAppendedId(uri2, (long) query.getInt(query.getColumnIndexOrThrow("_id")));
                    }
                    query.close();
                }
            } else {
                Uri uri3 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                Cursor query2 = contentResolver.query(uri3, new String[]{"_id"}, "_data=?", new String[]{str2}, null);
                if (query2 != null) {
                    // The cursor is closed on any error while reading, with a failure of close
                    // itself attached as a suppressed exception.
                    try {
                        if (query2.moveToFirst()) {
                            uri = ContentUris.withAppendedId(uri3, (long) query2.getInt(query2.getColumnIndexOrThrow("_id")));
                        }
                    } catch (Throwable th) {
                        try {
                            query2.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                    query2.close();
                }
            }
            // Only a found row is updated; when no row matched the path, the
            // failed_to_locate_in_mediastore message is shown.
            if (uri != null) {
                try {
                    // An update count of zero or less means the provider changed nothing, so the
                    // list is left as it was.
                    if (contentResolver.update(uri, contentValues, null, null) <= 0) {
                        DialogHelper.getInstance().showToast(this, getString(R.string.failed_to_rename), 1);
                        return;
                    }
                    MediaItem mediaItem = (MediaItem) arrayList.get(currentItem);
                    mediaItem.name = file2.getName();
                    // The item is changed in place at the same position, then passed to
                    // GalleryDbHelper.updateFavorite so the favorites table gets the new name and
                    // path.
                    mediaItem.path = file2.getAbsolutePath();
                    arrayList.set(currentItem, mediaItem);
                    pagerAdapter.notifyDataSetChanged();
                    GalleryDbHelper.instance.updateFavorite(mediaItem);
                    if (this.toolbar != null) {
                        this.toolbar.setTitle(getCurrentItemInfo().name);
                    }
                    DialogHelper.getInstance().showToast(this, getString(R.string.image_renamed_successful), 1);
                    return;
                } catch (RecoverableSecurityException e2) {
                    // Ask the user to grant write access; the rename is retried in onActivityResult
                    IntentSender intentSender = PermissionRequestHelper.getUserAction(e2).getActionIntent().getIntentSender();
                    try {
                        startIntentSenderForResult(intentSender, 1002, null, 0, 0, 0, null);
                        return;
                    } catch (IntentSender.SendIntentException e3) {
                        // If the prompt cannot be launched, an error message is shown and no retry
                        // follows.
                        e3.printStackTrace();
                        GalleryUtils.showResourceMessage(this, R.string.error_requesting_permission, DialogHelper.getInstance(), this, 1);
                        return;
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                    GalleryUtils.showResourceMessage(this, R.string.error_renaming, DialogHelper.getInstance(), this, 1);
                    return;
                }
            } else {
                GalleryUtils.showResourceMessage(this, R.string.failed_to_locate_in_mediastore, DialogHelper.getInstance(), this, 1);
                return;
            }
        } else if (file.renameTo(file2)) {
            MediaItem mediaItem2 = (MediaItem) arrayList.get(currentItem);
            mediaItem2.path = file2.getAbsolutePath();
            mediaItem2.name = file2.getName();
            arrayList.set(currentItem, mediaItem2);
            pagerAdapter.notifyDataSetChanged();
            GalleryDbHelper.instance.updateFavorite(mediaItem2);
            if (this.toolbar != null) {
                this.toolbar.setTitle(getCurrentItemInfo().name);
            }
            GalleryUtils.showResourceMessage(this, R.string.image_renamed_successful, DialogHelper.getInstance(), this, 1);
        } else {
            GalleryUtils.showResourceMessage(this, R.string.failed_to_rename, DialogHelper.getInstance(), this, 1);
        }
    }

    /**
     * Updates the favorite icon for the item on the current page. It does nothing when the list is
     * empty or when the menu holds no m_favorite item, as in the empty menu updateToolbar leaves
     * for some album types.
     */
    public final void refreshFavoriteIcon() {
        if (!mediaItems.isEmpty()) {
            MediaItem mediaItem = (MediaItem) mediaItems.get(this.viewPager.getCurrentItem());
            if (this.toolbar != null && this.toolbar.getMenu().findItem(R.id.m_favorite) != null) {
                if (GalleryDbHelper.instance.isFavorite(mediaItem.id)) {
                    this.toolbar.getMenu().findItem(R.id.m_favorite).setIcon(R.drawable.ic_favoritus_sel);
                } else {
                    this.toolbar.getMenu().findItem(R.id.m_favorite).setIcon(R.drawable.ic_fav_white);
                }
            }
        }
    }

    @Override
    public final void updateToolbar(MediaItem mediaItem) {
        if (this.toolbar != null) {
            // Clearing first keeps repeated calls from stacking menu entries, since inflateMenu
            // adds to the existing menu.
            this.toolbar.getMenu().clear();
            DetailAlbumConfig currentItemInfo = getCurrentItemInfo();
            if (currentItemInfo != null) {
                // The title is the item's name, else its file name; when both name and path are
                // empty the previous title stays, and only a null item info blanks it.
                if (currentItemInfo.name != null && !currentItemInfo.name.isEmpty()) {
                    this.toolbar.setTitle(currentItemInfo.name);
                } else if (currentItemInfo.path != null && !currentItemInfo.path.isEmpty()) {
                    this.toolbar.setTitle(new File(currentItemInfo.path).getName());
                }
            } else {
                this.toolbar.setTitle("");
            }
            this.toolbar.setNavigationIcon(R.drawable.ic_back_white);
            Locale locale = new Locale(GalleryApp.preferenceStore.getLanguageCode());
            Locale.setDefault(locale);
            Resources resources = getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            DetailAlbumConfig currentAlbum = this.album;
            if (!(currentAlbum == null || currentAlbum.type == 0 || this.album.type == 6)) {
                if (mediaItem == null || mediaItem.mediaType != 2) {
                    this.toolbar.inflateMenu(R.menu.m_pager);
                } else {
                    this.toolbar.inflateMenu(R.menu.m_pager_video);
                }
                if (this.toolbar.getMenu() instanceof MenuBuilder) {
                    ((MenuBuilder) this.toolbar.getMenu()).setOptionalIconsVisible(true);
                }
                if (mediaItem != null) {
                    updateFavoriteIcon(mediaItem);
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int i2, int i3, Intent intent) {
        CompatUtils.logEvent(GalleryApp.instance, "ImagePagerAct_onActivityResult");
        if (i2 == 101) {
            int sdkInt = Build.VERSION.SDK_INT;
            // Above API 32 the image and video read permissions are checked, at or below it the
            // storage read and write pair; both of a pair must return 0 for the reload to run.
            if (sdkInt > 32) {
                int videoPermission = ColorCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_VIDEO");
                int imagesPermission = ColorCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES");
                if (videoPermission == 0 && imagesPermission == 0) {
                    loadImages();
                    return;
                }
            } else {
                int readPermission = ColorCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
                int writePermission = ColorCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
                if (readPermission == 0 && writePermission == 0) {
                    loadImages();
                    return;
                }
            }
            // While permission is still missing the request is repeated through PermissionUtils,
            // and handling continues into the checks below.
            if (sdkInt > 32) {
                if (PermissionUtils.shouldShowRationale(this, "android.permission.READ_MEDIA_VIDEO") && PermissionUtils.shouldShowRationale(this, "android.permission.READ_MEDIA_IMAGES")) {
                    PermissionUtils.shouldShowRationale(this, "android.permission.READ_MEDIA_IMAGES");
                }
                PermissionUtils.requestPermissions(this, null, 1);
            } else {
                if (PermissionUtils.shouldShowRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    PermissionUtils.shouldShowRationale(this, "android.permission.READ_EXTERNAL_STORAGE");
                }
                PermissionUtils.requestPermissions(this, null, 1);
            }
        }
        ArrayList arrayList = mediaItems;
        // 1002 is the write-access prompt launched by renameImage: an OK result retries the rename
        // with lastRenameName, and any other result shows a message.
        if (i2 == 1002) {
            if (i3 == -1) {
                renameImage(lastRenameName, arrayList);
            } else {
                GalleryUtils.showResourceMessage(this, R.string.location_permission_denied, DialogHelper.getInstance(), this, 1);
            }
        }
        String string = "";
        // An OK result for 1001 resets MediaFileUtils.pendingUris and sets the refresh flags in
        // GalleryUtils and DetailAlbum_Act; a move or secure action then shows its done message
        // and closes the screen.
        if (i3 == -1 && i2 == 1001) {
            MediaFileUtils.pendingUris = new ArrayList<>();
            // "NoFinish" marks a delete: the pager stays open and only drops the current item
            if (pendingAction.equals("delete")) {
                string = "NoFinish";
            } else if (pendingAction.equals("move")) {
                string = getString(R.string.move_done);
            } else if (pendingAction.equals("secure")) {
                string = getString(R.string.smove_done);
            }
            GalleryUtils.refreshNeeded = true;
            DetailAlbum_Act.needsRefresh = true;
            // Removing the current page keeps the index unless it was the last page: with five
            // items and page 4 shown, four remain and the pager moves to page 3; with page 2 shown
            // it stays at 2, which now holds the next item. An empty list finishes the activity.
            if (string.contains("NoFinish")) {
                ViewPager viewPager2 = this.viewPager;
                PagerAdapter currentAdapter = this.pagerAdapter;
                int currentItem = viewPager2.getCurrentItem();
                if (arrayList != null && !arrayList.isEmpty()) {
                    arrayList.remove(currentItem);
                    currentAdapter.notifyDataSetChanged();
                    if (!arrayList.isEmpty()) {
                        if (currentItem < arrayList.size()) {
                            viewPager2.setCurrentItem(currentItem);
                        } else {
                            viewPager2.setCurrentItem(currentItem - 1);
                        }
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                // The tmove_done toast appears only when PermissionChecker reports trash enabled.
                if (PermissionChecker.instance.isTrashEnabled()) {
                    DialogHelper.getInstance().showToast(this, getString(R.string.tmove_done), 1);
                }
                refreshFavoriteIcon();
                // Errors from reading the current item's name for the title are swallowed so they
                // cannot interrupt the rest of the result handling.
                try {
                    this.toolbar.setTitle(getCurrentItemInfo().name);
                } catch (Exception unused) {
                }
            } else {
                DialogHelper.getInstance().showToast(this, string, 1);
                finish();
            }
            // Reset only on an OK result, so a canceled 1001 leaves the same action recorded.
            pendingAction = "";
        } else if (i3 == 0 && i2 == 1001) {
            if (pendingAction.equals("delete")) {
                MediaFileUtils.dropTrashCopies(this);
                return;
            }
            if (pendingAction.equals("move")) {
                string = getString(R.string.move_files);
            } else if (pendingAction.equals("secure")) {
                string = getString(R.string.move_to_secure);
            }
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this);
            alertDialogBuilder.setTitle(string);
            AlertParams params = alertDialogBuilder.params;
            params.cancelable = false;
            params.message = getString(R.string.give_allow_to_access) + string;
            params.cancelable = false;
            String okText = getString(R.string.ok);
            ActionClickListener okListener = new ActionClickListener(this, 2);
            params.positiveButtonText = okText;
            params.positiveButtonListener = okListener;
            AlertDialog2 create = alertDialogBuilder.create();
            create.show();
            create.getButton(-2).setTextColor(ColorCompat.getColor(this, R.color.appColor));
            create.getButton(-1).setTextColor(ColorCompat.getColor(this, R.color.appColor));
        }
        // super.onActivityResult runs only for results carrying an Intent; the request-code blocks
        // above run either way.
        if (intent != null) {
            super.onActivityResult(i2, i3, intent);
            if (i2 == 103) {
                // The chosen album comes back in extra_album and the operation in
                // extra_action_picker, 0 when absent. The copy menu opens the picker with 2 and
                // the move menu with 1; both of those refuse a target equal to the item's own
                // folder before starting FileTransferTask2, while 8 goes to
                // MediaFileUtils.transferFiles.
                if (intent.hasExtra("extra_album")) {
                    Album mAlbum = intent.getParcelableExtra("extra_album");
                    MediaItem mediaItem = (MediaItem) arrayList.get(this.viewPager.getCurrentItem());
                    int intExtra = intent.getIntExtra("extra_action_picker", 0);
                    File mImageFile = new File(mediaItem.path);
                    File mDirFile = new File(mAlbum.path);
                    if (intExtra == 8) {
                        MediaFileUtils.transferFiles(activity, MediaFileUtils.singleMap(mediaItem), mAlbum.path, this);
                    } else if (intExtra == 2) {
                        if (mImageFile.getParentFile().getAbsoluteFile().equals(mDirFile.getAbsoluteFile())) {
                            GalleryUtils.showResourceMessage(this, R.string.same_folder, DialogHelper.getInstance(), this, 1);
                            return;
                        }
                        MediaFileUtils fileUtils = MediaFileUtils.getInstance();
                        BaseActivity2 baseActivity = activity;
                        String mAlbumName = mAlbum.name;
                        String mAlbumPath = mAlbum.path;
                        TaskFinishCallback finishCallback = new TaskFinishCallback(18);
                        // The 2 case runs FileTransferTask2 in mode 1 with a TaskFinishCallback,
                        // while the 1 case runs mode 2 with this activity as the callback.
                        FileTransferTask2 transferTask = new FileTransferTask2(baseActivity, 1, MediaFileUtils.singleMap(mediaItem), mAlbumName, mAlbumPath, finishCallback);
                        transferTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    } else if (intExtra == 1) {
                        if (mImageFile.getParentFile().getAbsoluteFile().equals(mDirFile.getAbsoluteFile())) {
                            GalleryUtils.showResourceMessage(this, R.string.same_folder, DialogHelper.getInstance(), this, 1);
                            return;
                        }
                        MediaFileUtils fileUtils2 = MediaFileUtils.getInstance();
                        BaseActivity2 baseActivity2 = activity;
                        String mAlbumName2 = mAlbum.name;
                        String mAlbumPath2 = mAlbum.path;
                        FileTransferTask2 transferTask2 = new FileTransferTask2(baseActivity2, 2, MediaFileUtils.singleMap(mediaItem), mAlbumName2, mAlbumPath2, this);
                        transferTask2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    }
                }
            } else if (i3 == -1) {
                Uri data = intent.getData();
                if (data != null) {
                    pendingUri = data;
                    addImageFromUri(data);
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Sets AdManager2.nativeLoadingFlag and asks AdManager3 to show the ImagePager_back ad,
        // then finishes the activity.
        CompatUtils.logEvent(GalleryApp.instance, "ImagePagerAct_onBackPressed");
        AdManager2.nativeLoadingFlag = true;
        AdManager3.showAd(this, "ImagePager_back");
        finish();
    }

    @Override
    public final void onDestroy() {
        // Unregisters the observer from the same GalleryApp content resolver that loadImages
        // registered it with, before the base class teardown.
        AlbumRepository dispatcher = AlbumRepository.secondaryInstance;
        ((GalleryApp) dispatcher.target).getContentResolver().unregisterContentObserver(mediaObserver);
        super.onDestroy();
        CompatUtils.logEvent(GalleryApp.instance, "ImagePagerAct_onDestroy");
    }

    /**
     * Reads the item at the current position before dispatching; while the list is still empty
     * a tap does nothing. Zero-size items get an error message instead of the action.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (mediaItems.isEmpty()) {
            return false;
        }
        MediaItem currentMedia = (MediaItem) mediaItems.get(this.viewPager.getCurrentItem());
        switch (menuItem.getItemId()) {
            case R.id.m_copy_to:
                // Copy sets DetailAlbum_Act.needsRefresh and opens the album picker with 2, the
                // same value the 103 branch of onActivityResult handles.
                if (currentMedia.size > 0L) {
                    DetailAlbum_Act.needsRefresh = true;
                    Act_AlbumPicker.open(activity, 2, null);
                    break;
                }
                GalleryUtils.showResourceMessage(this, R.string.image_error_msg, DialogHelper.getInstance(), this, 1);
                break;
            // Shows a bottom-sheet dialog listing folder, date and size rows, plus a location row
            // when EXIF holds coordinates, for the current item.
            case R.id.m_detail: {
                DetailAlbumConfig currentAlbum = this.album;
                Locale locale = new Locale(GalleryApp.preferenceStore.getLanguageCode());
                Locale.setDefault(locale);
                Resources resources = getResources();
                Configuration configuration = resources.getConfiguration();
                configuration.setLocale(locale);
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_information, null);
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(this, R.style.BottomSheetDialogTheme);
                alertDialogBuilder.setView(inflate);
                AlertDialog2 infoDialog = alertDialogBuilder.create();
                infoDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
                infoDialog.getWindow().setLayout(-1, -2);
                infoDialog.getWindow().setGravity(80);
                infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                infoDialog.setCancelable(true);
                infoDialog.setCanceledOnTouchOutside(true);
                infoDialog.show();
                RecyclerView recyclerView = inflate.findViewById(R.id.rec_view);
                ArrayList<InfoItem> arrayList = new ArrayList<>();
                // Both media-type branches add the same date and size rows, e.g. the formatted
                // size followed by " • 4000 x 3000" for a 4000 by 3000 item. An exception while
                // reading the file or EXIF is printed and the dialog shows the rows added before
                // it.
                try {
                    File file = new File(currentMedia.path);
                    InfoItem infoItem = new InfoItem();
                    infoItem.iconRes = R.drawable.ic_info_folder;
                    // The folder row uses the album name as its title and the full item path as
                    // its value.
                    infoItem.title = currentAlbum.name;
                    infoItem.value = currentMedia.path;
                    arrayList.add(infoItem);
                    ExifReader exifReader = new ExifReader(currentMedia.path);
                    if (currentMedia.mediaType == 1) {
                        InfoItem infoItem2 = new InfoItem();
                        infoItem2.iconRes = R.drawable.ic_date_time;
                        infoItem2.title = DateFormatter.getInstance().formatDate(currentMedia.getDate());
                        DateFormatter dateFormatter = DateFormatter.getInstance();
                        long date = currentMedia.getDate();
                        infoItem2.value = dateFormatter.formatDateTime(date);
                        arrayList.add(infoItem2);
                        InfoItem infoItem3 = new InfoItem();
                        infoItem3.iconRes = R.drawable.ic_info_size;
                        infoItem3.title = getString(R.string.info_size);
                        infoItem3.title = getString(R.string.info_size);
                        infoItem3.value = MediaFiles.formatFileSize(file.length()) + " • " + currentMedia.width + " x " + currentMedia.height;
                        arrayList.add(infoItem3);
                    } else {
                        InfoItem infoItem4 = new InfoItem();
                        infoItem4.iconRes = R.drawable.ic_date_time;
                        infoItem4.title = DateFormatter.getInstance().formatDate(currentMedia.getDate());
                        DateFormatter dateFormatter2 = DateFormatter.getInstance();
                        long date2 = currentMedia.getDate();
                        infoItem4.value = dateFormatter2.formatDateTime(date2);
                        arrayList.add(infoItem4);
                        InfoItem infoItem5 = new InfoItem();
                        infoItem5.iconRes = R.drawable.ic_info_size;
                        infoItem5.title = getString(R.string.info_size);
                        infoItem5.value = MediaFiles.formatFileSize(file.length()) + " • " + currentMedia.width + " x " + currentMedia.height;
                        arrayList.add(infoItem5);
                    }
                    double[] latLong = exifReader.getLatLong();
                    // A location row is added only when ExifReader returns coordinates, shown as
                    // latitude, comma, longitude and kept in location for the row to use.
                    if (latLong != null) {
                        InfoItem infoItem6 = new InfoItem();
                        infoItem6.viewType = 1;
                        infoItem6.iconRes = R.drawable.ic_location;
                        infoItem6.actionIconRes = R.drawable.ic_arrow;
                        infoItem6.title = getString(R.string.see_location);
                        infoItem6.value = latLong[0] + ", " + latLong[1];
                        infoItem6.location = latLong;
                        arrayList.add(infoItem6);
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                recyclerView.setAdapter(new ImageGroupAdapter(activity, arrayList));
                ((ImageView) inflate.findViewById(R.id.tv_cancel)).setOnClickListener(new DismissDialogClickListener(infoDialog, 2));
                ((TextView) inflate.findViewById(R.id.tv_ok)).setOnClickListener(new DismissDialogClickListener(infoDialog, 0));
                ((RecyclerView) inflate.findViewById(R.id.rec_view)).setLayoutManager(new LinearLayoutManager(this));
                break;
            }
            // Offers the item's content URI through an EDIT chooser for images; a zero-size item
            // gets image_error_msg, and no matching app gives a toast.
            case R.id.m_edit_via: {
                if (currentMedia.size > 0L) {
                    String editPath = currentMedia.path;
                    BaseActivity2 editHost = activity;
                    Uri editUri = MediaFiles.getUriForPath(editHost, editPath);
                    Intent editIntent = new Intent("android.intent.action.EDIT");
                    editIntent.setDataAndType(editUri, "image/*");
                    editIntent.setFlags(3);
                    // URI permission is granted to each package that resolves the intent, because
                    // the app picked in the chooser is not known before it opens.
                    for (ResolveInfo info : editHost.getPackageManager().queryIntentActivities(editIntent, 65536)) {
                        editHost.grantUriPermission(info.activityInfo.packageName, editUri, 3);
                    }
                    try {
                        editHost.startActivity(Intent.createChooser(editIntent, "Edit Image"));
                        break;
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(editHost, "No app found to edit the image.", 0).show();
                        break;
                    }
                }
                GalleryUtils.showResourceMessage(this, R.string.image_error_msg, DialogHelper.getInstance(), this, 1);
                break;
            }
            // Toggles the item in favoriteTb: an existing row with its id is deleted, otherwise
            // the item is inserted. A DelegateHolder carrying the item is then posted on EventBus
            // and the icon is redrawn.
            case R.id.m_favorite: {
                if (GalleryDbHelper.instance.isFavorite(currentMedia.id)) {
                    GalleryDbHelper dbHelper = GalleryDbHelper.instance;
                    String[] whereArgs = {currentMedia.id};
                    dbHelper.database.delete("favoriteTb", " _id =? ", whereArgs);
                } else {
                    GalleryDbHelper.instance.insertFavorite(currentMedia);
                }
                DelegateHolder favoriteEvent = new DelegateHolder();
                favoriteEvent.cachedValue = currentMedia;
                EventBus.getDefault().post(favoriteEvent);
                updateFavoriteIcon(currentMedia);
                break;
            }
            // Move records "move" in pendingAction, so a later OK 1001 result shows move_done,
            // sets both refresh flags and opens the album picker with 1.
            case R.id.m_move_to:
                if (currentMedia.size > 0L) {
                    pendingAction = "move";
                    DetailAlbum_Act.needsRefresh = true;
                    GalleryUtils.refreshNeeded = true;
                    Act_AlbumPicker.open(activity, 1, null);
                    break;
                }
                GalleryUtils.showResourceMessage(this, R.string.image_error_msg, DialogHelper.getInstance(), this, 1);
                break;
            // A positive-size item is handed to MediaFiles.openWithPlayer as a file URI; otherwise
            // player_error_msg is shown after the language is applied.
            case R.id.m_play_via: {
                if (currentMedia.size > 0L) {
                    MediaFiles.openWithPlayer(activity, Uri.fromFile(new File(currentMedia.path)));
                    break;
                }
                Locale locale2 = new Locale(GalleryApp.preferenceStore.getLanguageCode());
                Locale.setDefault(locale2);
                Resources resources2 = getResources();
                Configuration configuration2 = resources2.getConfiguration();
                configuration2.setLocale(locale2);
                resources2.updateConfiguration(configuration2, resources2.getDisplayMetrics());
                GalleryUtils.showResourceMessage(this, R.string.player_error_msg, DialogHelper.getInstance(), this, 1);
                break;
            }
            // Both the stored size and the current file length must be positive before the dialog
            // opens; either failure shows image_error_msg and returns true.
            case R.id.m_rename: {
                if (currentMedia.size <= 0L) {
                    GalleryUtils.showResourceMessage(this, R.string.image_error_msg, DialogHelper.getInstance(), this, 1);
                    return true;
                }
                String str = currentMedia.path;
                if (str == null || str.isEmpty() || new File(str).length() <= 0L) {
                    GalleryUtils.showResourceMessage(this, R.string.image_error_msg, DialogHelper.getInstance(), this, 1);
                    return true;
                }
                Locale locale3 = new Locale(GalleryApp.preferenceStore.getLanguageCode());
                Locale.setDefault(locale3);
                Resources resources3 = getResources();
                Configuration configuration3 = resources3.getConfiguration();
                configuration3.setLocale(locale3);
                resources3.updateConfiguration(configuration3, resources3.getDisplayMetrics());
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("");
                View inflate2 = LayoutInflater.from(activity).inflate(R.layout.dialog_rename, null);
                EditText editText = inflate2.findViewById(R.id.etInput);
                TextView textView = inflate2.findViewById(R.id.tvrename);
                TextView textView2 = inflate2.findViewById(R.id.tvno);
                if (currentMedia.name.equals("")) {
                    this.renameBaseName = new File(currentMedia.path).getName();
                } else {
                    this.renameBaseName = currentMedia.name;
                }
                // The extension is cut at the last dot, e.g. IMG_1.jpg shows IMG_1; a dot at index
                // 0 is kept, so .nomedia shows whole, and a name without a dot is unchanged.
                int lastIndexOf = this.renameBaseName.lastIndexOf(".");
                if (lastIndexOf > 0) {
                    this.renameBaseName = this.renameBaseName.substring(0, lastIndexOf);
                }
                editText.setText(this.renameBaseName);
                editText.requestFocus();
                editText.setInputType(16385);
                builder.setCancelable(true);
                // The cursor goes to the end of the text so typing continues the old name.
                editText.setSelection(editText.getText().length());
                builder.setView(inflate2);
                AlertDialog create2 = builder.create();
                // RenameClickListener2 receives the input field and the dialog, while the other
                // text view dismisses the dialog through DialogDismissListener.
                textView.setOnClickListener(new RenameClickListener2(this, editText, create2));
                textView2.setOnClickListener(new DialogDismissListener(create2, 1));
                Window window = create2.getWindow();
                // A missing window fails here, before the soft-input mode and background are set.
                Objects.requireNonNull(window);
                window.setSoftInputMode(4);
                create2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                create2.show();
                break;
            }
            case R.id.m_set_wallpaper: {
                if (currentMedia.size > 0L) {
                    String wallpaperPath = currentMedia.path;
                    Activity hostActivity = activity;
                    Uri wallpaperUri = MediaFiles.getUriForPath(hostActivity, wallpaperPath);
                    new ContentValues().put("mime_type", "image/*");
                    Intent attachIntent = new Intent("android.intent.action.ATTACH_DATA");
                    attachIntent.addCategory("android.intent.category.DEFAULT");
                    attachIntent.setFlags(1);
                    attachIntent.setDataAndType(wallpaperUri, "image/*");
                    attachIntent.putExtra("mime_type", "image/*");
                    hostActivity.startActivity(Intent.createChooser(attachIntent, "Use as"));
                    break;
                }
                GalleryUtils.showResourceMessage(this, R.string.image_error_msg, DialogHelper.getInstance(), this, 1);
                break;
            }
            default:
                break;
        }
        // Every path except the two rename guards ends here, so the click is reported as not
        // consumed.
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        getWindow().getDecorView().setSystemUiVisibility(4866);
        getWindow().clearFlags(1024);
        CompatUtils.logEvent(GalleryApp.instance, "ImagePagerAct_onResume");
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        if (z) {
            getWindow().getDecorView().setSystemUiVisibility(4866);
            getWindow().clearFlags(1024);
        }
    }

    /**
     * Adds the MediaStore item behind the URI as a new page, re-sorts the list by the user's sort
     * settings, makes the list the album's cache entry and jumps to the new page. An unresolved
     * URI changes nothing and leaves pendingUri set.
     */
    public final void addImageFromUri(Uri uri) {
        MediaItem mediaFromUri = AlbumRepository.secondaryInstance.getMediaFromUri(uri);
        if (mediaFromUri != null) {
            this.pendingUri = null;
            ArrayList arrayList = mediaItems;
            arrayList.add(mediaFromUri);
            // Sort order 1 selects descending sorts and any other value ascending ones; sort types
            // 3, 4 and 2 choose the comparator or helper, and every other type sorts by date. The
            // descending forms of types 3 and 2 reverse an ItemComparator and skip an empty list.
            int sortType = PermissionChecker.instance.getSortType();
            if (PermissionChecker.instance.getSortOrder() == 1) {
                if (sortType == 3) {
                    if (arrayList.size() != 0) {
                        Collections.sort(arrayList, new ItemComparator(29).reversed());
                    }
                } else if (sortType == 4) {
                    MediaFiles.sortByModifiedDescending(arrayList);
                } else if (sortType == 2) {
                    if (arrayList.size() != 0) {
                        Collections.sort(arrayList, new ItemComparator(25).reversed());
                    }
                } else {
                    MediaFiles.sortByDateDescending(arrayList);
                }
            } else if (sortType == 3) {
                MediaFiles.sortBySizeAscending(arrayList);
            } else if (sortType == 4) {
                MediaFiles.sortByModifiedAscending(arrayList);
            } else if (sortType == 2) {
                MediaFiles.sortByNameAscending(arrayList);
            } else {
                MediaFiles.sortByDateAscending(arrayList);
            }
            // The old cache entry is evicted and the album id now maps to mediaItems itself, so
            // the cache and the pager share one list.
            MediaRepository repository = MediaRepository.getInstance();
            String str = this.album.id;
            repository.evict(str);
            repository.cache.put(str, arrayList);
            this.pagerAdapter.notifyDataSetChanged();
            // indexOfId finds the new item's position after sorting, and false jumps there without
            // a scroll animation; selectedId is then cleared.
            this.viewPager.setCurrentItem(indexOfId(mediaFromUri.id), false);
            this.selectedId = null;
            SelectionHolder holder = new SelectionHolder();
            holder.album = this.album;
            EventBus.getDefault().post(holder);
            // In a type 3 album the new item is also inserted into favorites and its icon updated.
            if (this.album.type == 3) {
                GalleryDbHelper.instance.insertFavorite(mediaFromUri);
                updateFavoriteIcon(mediaFromUri);
            }
        }
    }
}
