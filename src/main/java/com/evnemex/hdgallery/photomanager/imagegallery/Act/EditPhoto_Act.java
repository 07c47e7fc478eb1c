/*
 * Runs a three-tab photo editor (crop, adjust and filter) that fills the container R.id.flcont
 * with one fragment per tab. Each fragment is added the first time its tab is opened and is later
 * only hidden or shown. The photo comes from the "extra_media" extra or the intent's data URI, and
 * a crop fragment is created at start-up. Leaving the crop tab first runs a crop on the original
 * bitmap from the shared TypedWrapper memory cache. The adjust and filter tabs chain their effects
 * over the cached working bitmap. Saving loads the full-size image through Glide, and
 * finishWithResult hands the saved URI back to the caller, while the banner area shows a house app
 * card, an AdMob banner or a fallback view.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.Crop.CropView.View.GestCropImgView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.evnemex.hdgallery.photomanager.imagegallery.CropPhotoFragment;
import com.evnemex.hdgallery.photomanager.imagegallery.Closer;
import com.evnemex.hdgallery.photomanager.imagegallery.TypedWrapper;
import com.evnemex.hdgallery.photomanager.imagegallery.Frgmnt.Adjustment_Frag;
import com.evnemex.hdgallery.photomanager.imagegallery.Frgmnt.Filter_Frag;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryApp;
import com.evnemex.hdgallery.photomanager.imagegallery.StorageHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaItem;
import com.evnemex.hdgallery.photomanager.imagegallery.R;
import com.evnemex.hdgallery.photomanager.imagegallery.BitmapSizeCache;
import com.evnemex.hdgallery.photomanager.imagegallery.ads.moregetdata.Moreapp_data;
import com.evnemex.hdgallery.photomanager.imagegallery.CompatUtils;
import com.evnemex.hdgallery.photomanager.imagegallery.RemoteAdManager;
import com.evnemex.hdgallery.photomanager.imagegallery.ColorCompat;
import com.evnemex.hdgallery.photomanager.imagegallery.OriginalBitmapSaver;
import com.evnemex.hdgallery.photomanager.imagegallery.ActionClickListener;
import com.evnemex.hdgallery.photomanager.imagegallery.DialogHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.AdLoadListener;
import com.evnemex.hdgallery.photomanager.imagegallery.BitmapCropCallback;
import com.evnemex.hdgallery.photomanager.imagegallery.GlideLoadListener;
import com.evnemex.hdgallery.photomanager.imagegallery.MoreAppClickListener2;
import com.evnemex.hdgallery.photomanager.imagegallery.EditPhotoClickListener;
import com.evnemex.hdgallery.photomanager.imagegallery.AdManager2;
import com.evnemex.hdgallery.photomanager.imagegallery.AlbumRepository;
import com.evnemex.hdgallery.photomanager.imagegallery.BottomNavListener;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.MediaModel;

import java.io.File;

/**
 * Editor activity whose tab switching reaches it through the BottomNavListener callback
 * onTabSelected. The fragment fields below are null until their tab is first opened.
 */
public class EditPhoto_Act extends Act_BaseEdit implements BottomNavListener {

    @BindView(R.id.rootCont)
    public View mRootContent;
    /**
     * Photo being edited, set once in initViews and passed unchanged to every fragment under
     * "arg_media".
     */
    public MediaItem media;
    /**
     * Tab shown last; the adjust and filter tab methods check whether it is the crop fragment to
     * decide whether a crop must run before switching.
     */
    public Fragment currentFragment;
    public Adjustment_Frag adjustmentFragment;
    /**
     * Stored as OriginalBitmapSaver but read as a CropPhotoFragment when its crop view is needed.
     */
    public OriginalBitmapSaver cropFragment;
    public Filter_Frag filterFragment;

    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @BindView(R.id.tabLinAdjustment)
    public LinearLayout tabLinAdjustment;

    @BindView(R.id.tabLinCrop)
    public LinearLayout tabLinCrop;

    @BindView(R.id.tabLinFilter)
    public LinearLayout tabLinFilter;

    /**
     * Banner container; showMoreAppsAd replaces its children, and loadBannerAd reads its width.
     */
    public LinearLayout bannerLayout;
    public FrameLayout adFrame;
    public ShimmerFrameLayout shimmerLayout;
    /**
     * Fallback view made visible when no ad can be shown.
     */
    public LinearLayout adFallbackView;
    public AdView adView;
    /**
     * Maps a tapped tab view to its show method and to the highlight index used by
     * updateTabSelection: 0 is crop, 1 is filter and 2 is adjust.
     */
    @Override
    public final void onTabSelected(int id) {
        switch (id) {
            case R.id.tabLinAdjustment:
                showAdjustmentTab();
                updateTabSelection(2);
                break;
            case R.id.tabLinCrop:
                showCropFragment();
                updateTabSelection(0);
                break;
            case R.id.tabLinFilter:
                showFilterTab();
                updateTabSelection(1);
                break;
        }
    }

    /**
     * Opens the editor on a vault photo given in the vault's own model: it is edited as a PRIVACY
     * item (type 2), so the saved copy is encrypted like the original. An activity gets the saved
     * file back as the result (request 1003).
     */
    public static void Intentedit(Context context, MediaModel mediaModel) {
        // Copies the vault model into a MediaItem with mediaType 1; dateModified is divided by
        // 1000, so 5000 ms becomes 5 seconds.
        MediaItem item = new MediaItem();
        item.path = mediaModel.getPath();
        item.name = mediaModel.getName();
        item.type = 2;
        item.mediaType = 1;
        item.size = mediaModel.getSize();
        item.mimeType = mediaModel.getMimeType();
        item.width = mediaModel.getWidth();
        item.height = mediaModel.getHeight();
        item.dateTaken = mediaModel.getDateTaken();
        item.dateModified = mediaModel.getDateModified() / 1000L;
        Intent intent = new Intent(context, EditPhoto_Act.class).putExtra("extra_media", item);
        // Only an Activity can receive the result, so any other context starts the editor without
        // one.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 1003);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.act_edit;
    }

    @Override
    public final int getBackgroundColor() {
        return ColorCompat.getColor(this, R.color.colorTransparent);
    }

    @Override
    public final void initViews() {
        Intent intent = getIntent();
        // The extra wins over the data URI; the URI is consulted only when no extra is present.
        if (intent.hasExtra("extra_media"))
            media = intent.getParcelableExtra("extra_media");
        else {
            Uri uri = intent.getData();
            if (uri != null) {
                media = AlbumRepository.secondaryInstance.getMediaFromUri(uri);
            }
        }

        // Ends before any view lookup, so the rest of setup never runs with a missing photo or an
        // empty path.
        if (media == null || TextUtils.isEmpty(media.path)) {
            finish();
            return;
        }

        bannerLayout = (LinearLayout) findViewById(R.id.ll_banner);
        TextView banner_txt = (TextView) findViewById(R.id.banner_txt);
        adFrame = (FrameLayout) findViewById(R.id.frm_layout);
        shimmerLayout = (ShimmerFrameLayout) findViewById(R.id.shimmerLayout);
        adFallbackView = (LinearLayout) findViewById(R.id.ad_txt);

        // Ad choice: with both flags "yes" the house card shows if its list is non-empty and the
        // fallback view shows otherwise. With only the share flag "yes", an AdMob banner loads
        // when online and the fallback shows when offline. Without the share flag the whole ad
        // frame is hidden.
        if (AdManager2.shareEnabledFlag.equals("yes")) {
            if (AdManager2.exitEnabledFlag.equals("yes")) {

                if (RemoteAdManager.listeners != null && RemoteAdManager.listeners.size() > 0) {
                    showMoreAppsAd();

                } else {
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    adFallbackView.setVisibility(View.VISIBLE);
                }
            } else {

                if (AdManager2.isNetworkAvailable(this)) {
                    loadBannerAd(this, AdManager2.splashAdUnitId, bannerLayout);
                } else {
                    shimmerLayout.stopShimmer();
                    adFallbackView.setVisibility(View.VISIBLE);
                }
            }

        } else {
            adFrame.setVisibility(View.GONE);
        }
        // Highlights crop first; performClick then runs the crop tab's listener as if it were
        // tapped, so the editor opens on that tab.
        updateTabSelection(0);
        tabLinAdjustment.setOnClickListener(new EditPhotoClickListener(this, 0));
        tabLinCrop.setOnClickListener(new EditPhotoClickListener(this, 1));
        tabLinFilter.setOnClickListener(new EditPhotoClickListener(this, 2));
        tabLinCrop.performClick();

        CompatUtils.logEvent(GalleryApp.analytics, "onCreate_EditPhotoAct");
    }

    /**
     * Hides the other tabs in separate transactions. On the first call it builds the crop
     * fragment's arguments: media, input and output URIs, and the type name. On later calls it
     * rebuilds the crop preview from the original bitmap with the current adjustments and filter
     * applied.
     */
    public final void showCropFragment() {
        if (adjustmentFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(adjustmentFragment);
            transaction.commit();
        }
        if (filterFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(filterFragment);
            transaction.commit();           //  Hide if any fragment exist
        }

        if (cropFragment == null) {
            MediaItem item = media;
            OriginalBitmapSaver fragment = new OriginalBitmapSaver();
            Bundle bundle = new Bundle();
            bundle.putParcelable("arg_media", item);
            File inputFile = new File(item.path);
            StorageHelper.changeExtension(inputFile, ".jpg");
            // Default output folder is the public Pictures directory on external storage.
            File outputDir = new File(Environment.getExternalStorageDirectory() + File.separator
                    + Environment.DIRECTORY_PICTURES);
            // A vault (PRIVACY) photo is saved encrypted, so its copy stays in its vault album.
            if (item.type == 2) {
                outputDir = inputFile.getParentFile();
            }
            // mkdir creates only the last folder level, so a missing parent leaves it uncreated.
            if (!outputDir.exists()) {
                outputDir.mkdir();
            }
            // Output file: original name with a timestamp suffix, same extension
            String name = inputFile.getName();
            // A name without a dot gets the suffix and no extension. Only the last dot splits
            // the name: "a.b.jpg" becomes "a.b_<millis>.jpg".
            int dot = name.lastIndexOf(".");
            // For "IMG", lastIndexOf gives -1, so dot becomes 3, the extension is "" and the
            // output is "IMG_<millis>".
            if (dot < 0) {
                dot = name.length();
            }
            String extension = name.substring(dot);
            String outputName = name.substring(0, dot) + "_" + System.currentTimeMillis() + extension;
            File outputFile = new File(outputDir, outputName);
            // The crop fragment reads the source and destination from these argument keys.
            bundle.putParcelable("com.yalantis.ucrop.InputUri", Uri.fromFile(inputFile));
            bundle.putParcelable("extra_output_uri", Uri.fromFile(outputFile));
            String itemTypeName;
            // Any type outside 1..6 sends the four-letter string "null", not a null value.
            switch (item.type) {
                case 1:
                    itemTypeName = "NORMAL";
                    break;
                case 2:
                    itemTypeName = "PRIVACY";
                    break;
                case 3:
                    itemTypeName = "STAR";
                    break;
                case 4:
                    itemTypeName = "ADS";
                    break;
                case 5:
                    itemTypeName = "HEADER";
                    break;
                case 6:
                    itemTypeName = "TRASH";
                    break;
                default:
                    itemTypeName = "null";
                    break;
            }
            bundle.putString("com.yalantis.ucrop.ItemType", itemTypeName);
            // Arguments are set before the add transaction so the fragment sees them when it is
            // created.
            fragment.setArguments(bundle);
            cropFragment = fragment;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.flcont, cropFragment);
            transaction.commit();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.show(cropFragment);
            transaction.commit();
            CropPhotoFragment fragCrop = cropFragment;
            Bitmap originalBitmap = TypedWrapper.getMemoryCache().getOriginalBitmap();

            //////////       Getting preBitmap Just Like Adjust/Filter Fragment    //////////
            Bitmap bitmapBackGround = originalBitmap;
            // Adjustment is applied before the filter, so the preview shows both effects over the
            // uncropped original.
            if (adjustmentFragment != null) {
                bitmapBackGround = adjustmentFragment.gpuImageView.getGPUImage().getBitmapWithFilterApplied(bitmapBackGround);
            }
            if (filterFragment != null) {
                bitmapBackGround = filterFragment.applyFilter(bitmapBackGround);      // This getting All(adjust + filter) Bitmaps after user Cross Fragments
            }
            // Drawing a recycled bitmap throws, so a null or recycled result leaves the previous
            // preview in place.
            if (bitmapBackGround != null && !bitmapBackGround.isRecycled()) {
                fragCrop.cropImageView.setImageBitmap(bitmapBackGround);
            }
        }

        currentFragment = cropFragment;
    }

    /**
     * Resets all three tabs to unselected, then highlights one: 1 selects filter, 2 selects
     * adjust, and any other value, such as 0 or 5, selects crop and its title.
     */
    public final void updateTabSelection(int i) {
        tabLinCrop.setBackgroundResource(R.drawable.btn_bg_unselect);
        tabLinFilter.setBackgroundResource(R.drawable.btn_bg_unselect);
        tabLinAdjustment.setBackgroundResource(R.drawable.btn_bg_unselect);

        if (i == 1) {
            tvTitle.setText(getString(R.string.Filter));
            tabLinFilter.setBackgroundResource(R.drawable.btn_bg_selected);
        } else if (i == 2) {
            tvTitle.setText(getString(R.string.Adjust));
            tabLinAdjustment.setBackgroundResource(R.drawable.btn_bg_selected);
        } else {
            tvTitle.setText(getString(R.string.crop_crop));
            tabLinCrop.setBackgroundResource(R.drawable.btn_bg_selected);
        }
    }   // Catch Old Clicked Tabs to show Bg Visibly

    /**
     * Hides the other fragments. When coming from crop, it crops the original bitmap and passes
     * the result to a BitmapCropCallback tagged 0 instead of showing the adjust tab directly.
     */
    public final void showAdjustmentTab() {
        if (filterFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(filterFragment);
            transaction.commit();
        }
        if (cropFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(cropFragment);
            transaction.commit();
        }


        if (currentFragment instanceof OriginalBitmapSaver) {
            Bitmap originalBitmap = TypedWrapper.getMemoryCache().getOriginalBitmap();
            cropFragment.startCropTask(originalBitmap, new BitmapCropCallback(this, 0));
        }else {
            showAdjustmentFragment();
        }
        currentFragment = adjustmentFragment;
    }

    /**
     * Same flow as showAdjustmentTab, but the crop callback is tagged 1 and the direct path shows
     * the filter fragment.
     */
    public final void showFilterTab() {
        if (cropFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(cropFragment);
            transaction.commit();
        }
        if (adjustmentFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(adjustmentFragment);
            transaction.commit();
        }
        if (currentFragment instanceof OriginalBitmapSaver) {
            Bitmap originalBitmap = TypedWrapper.getMemoryCache().getOriginalBitmap();
            cropFragment.startCropTask(originalBitmap, new BitmapCropCallback(this, 1));
        }else {
            showFilterFragment();
        }
        currentFragment = filterFragment;
    }

    /**
     * Builds the adjustment input from the cached working bitmap (getBitmap, not the original)
     * with the current filter applied. If that bitmap is null it only shows a please-wait toast
     * and creates no fragment. A new fragment gets only the media; an existing one is shown and
     * given the bitmap through updatePreBitmap.
     */
    public final void showAdjustmentFragment() {
        Bitmap bitmap = TypedWrapper.getMemoryCache().getBitmap();
        if (filterFragment != null)
            bitmap = filterFragment.applyFilter(bitmap);

        if (bitmap == null) {
            DialogHelper.getInstance().showToast(activity, getString(R.string.please_wait), Toast.LENGTH_SHORT);
        } else if (adjustmentFragment == null) {
            MediaItem item = media;
            Adjustment_Frag fragment = new Adjustment_Frag();
            Bundle bundle = new Bundle();
            bundle.putParcelable("arg_media", item);
            fragment.setArguments(bundle);
            adjustmentFragment = fragment;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.flcont, adjustmentFragment);
            transaction.commit();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.show(adjustmentFragment);
            transaction.commit();
            adjustmentFragment.updatePreBitmap(bitmap);                       //   Tell Ad_Frag To use this Bitmap for(*updatePreBitmap)...
        }
    }

    /**
     * Mirror of showAdjustmentFragment: the cached working bitmap gets the adjustment's GPU filter
     * applied, then feeds a new or existing filter fragment.
     */
    public final void showFilterFragment() {
        Bitmap originalBitmap = TypedWrapper.getMemoryCache().getBitmap();
        if (adjustmentFragment != null) {
            originalBitmap = adjustmentFragment.gpuImageView.getGPUImage().getBitmapWithFilterApplied(originalBitmap);
        }

        if (originalBitmap == null) {
            DialogHelper.getInstance().showToast(activity, getString(R.string.please_wait), Toast.LENGTH_SHORT);
        } else if (filterFragment == null) {
            MediaItem item = media;
            Filter_Frag fragment = new Filter_Frag();
            Bundle bundle = new Bundle();
            bundle.putParcelable("arg_media", item);
            fragment.setArguments(bundle);
            filterFragment = fragment;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.flcont, filterFragment);
            transaction.commit();
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.show(filterFragment);
            transaction.commit();
            filterFragment.updatePreBitmap(originalBitmap);
        }
    }

    /**
     * Closes without asking only when no filter is chosen, the adjustment fragment reports no
     * changes, and the crop is absent or untouched. Anything else opens the discard dialog handled
     * by ActionClickListener tagged 1.
     */
    public final void confirmDiscard() {
        Filter_Frag filterFrag = filterFragment;
        if (filterFrag == null || filterFrag.currentFilter == null) {
            Adjustment_Frag adjustFrag = adjustmentFragment;
            if (adjustFrag == null || !adjustFrag.hasChanges()) {
                CropPhotoFragment fragCrop = cropFragment;
                if (fragCrop == null) {
                    activity.finish();
                    return;
                }
                // Close without asking when the crop area and rotation are unchanged
                GestCropImgView cropView = fragCrop.cropImageView;
                RectF imageRect = Closer.cornersToRect(cropView.imageCorners);
                float currentScale = cropView.getCurrentScale();
                float currentAngle = cropView.getCurrentAngle();
                RectF cropRect = cropView.cropRect;
                // Tolerance grows with crop size in image pixels: a 1200x800 crop at scale 2 is
                // 600x400, and 600/1000 = 0.6 rounds to 1, plus 1 gives 2.
                int tolerance = Math.round(Math.max(Math.round(cropRect.width() / currentScale),
                        Math.round(cropRect.height() / currentScale)) / 1000.0F) + 1;
                // When a maximum result size is set, the untouched-crop test is skipped and the
                // dialog always shows.
                if (cropView.maxResultWidth <= 0 || cropView.maxResultHeight <= 0) {
                    float delta = tolerance;
                    // Every crop edge must lie within the tolerance of the image edge and the
                    // rotation must be exactly zero.
                    if (!(Math.abs(cropRect.left - imageRect.left) > delta) && !(Math.abs(cropRect.top - imageRect.top) > delta)
                            && !(Math.abs(cropRect.bottom - imageRect.bottom) > delta) && !(Math.abs(cropRect.right - imageRect.right) > delta)
                            && currentAngle == 0.0F) {
                        activity.finish();
                        return;
                    }
                }
            }
        }
        DialogHelper.getInstance().showAlertDialog(activity, activity.getString(R.string.discard_title), activity.getString(R.string.discard_message),
                activity.getString(R.string.keep_editting), activity.getString(R.string.discard), false, new ActionClickListener(this, 1));
    }

    /**
     * A non-null URI is returned as the intent data and as the "EditedPhotoURL" path, then
     * media-scanned and confirmed with a toast. A null URI only shows an error toast, so the
     * result stays RESULT_CANCELED.
     */
    public final void finishWithResult(Uri uri) {
        DialogHelper.getInstance().dismissDialog();
        if (uri != null) {
            Intent intent = new Intent();
            intent.setData(uri);
            intent.putExtra("EditedPhotoURL", uri.getPath());
            setResult(RESULT_OK, intent);
            StorageHelper.scanMediaFile(this, uri);
            DialogHelper.getInstance().showToast(activity, getString(R.string.img_edit_done), Toast.LENGTH_LONG);
        } else {
            DialogHelper.getInstance().showToast(activity, getString(R.string.oops_summary), Toast.LENGTH_LONG);
        }
        finish();
    }

    @Override
    public final void onContentReady() {
    }

    /**
     * super.onBackPressed is not called, so back closes the editor only through confirmDiscard.
     */
    @Override
    public final void onBackPressed() {
        confirmDiscard();
        CompatUtils.logEvent(GalleryApp.analytics, "EditPhotoAct_onBackPressed");
    }

    @OnClick(R.id.btnCancel)
    public void onClickCancel() {
        confirmDiscard();
    }

    @OnClick(R.id.btnSave)
    public void onClickSave() {
        // Shows a non-cancelable loader kept in DialogHelper.dialog, then decodes the photo at
        // full size; the GlideLoadListener tagged 0 continues the save.
        Bundle params = new Bundle();
        GalleryApp.analytics.logEvent("EditPhotoAct_onClickSave", params);

        // Non-cancelable loading dialog while the image is prepared
        String message = activity.getString(R.string.please_wait);
        View loaderView = LayoutInflater.from(activity).inflate(R.layout.dialog_loader, null);
        ((TextView) loaderView.findViewById(R.id.tvMsg)).setText(message);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(loaderView);
        builder.setCancelable(false);
        int padding = activity.getResources().getDimensionPixelSize(R.dimen.default_padding_large);
        loaderView.setPaddingRelative(padding, padding, padding, padding);
        DialogHelper.dialog = builder.show();

        // The application context keeps the Glide request from being paused or cleared with this
        // activity's lifecycle.
        RequestBuilder<Bitmap> gl = Glide.with(this.getApplicationContext()).asBitmap();
        // PRIVACY items (type 2) load as a File, all others as a path string. The memory and
        // disk caches are skipped so the original-size bitmap is decoded fresh from the file.
        RequestBuilder<Bitmap> mag = gl.load(media.type == 2 ? new File(media.path) : media.path).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).addListener(new GlideLoadListener(this, 0));
        // preload delivers to the listener on the main thread, which then reads the crop view.
        mag.override(Target.SIZE_ORIGINAL).preload();
    }
    /**
     * Empties the shared bitmap cache when the editor is destroyed. A cache value that is not a
     * BitmapSizeCache raises a ClassCastException, which the catch swallows.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        Bundle params = new Bundle();
        GalleryApp.analytics.logEvent("EditPhotoAct_onDestroy", params);
        TypedWrapper memoryCache = TypedWrapper.getMemoryCache();
        try {
            ((BitmapSizeCache) memoryCache.value).evictAll();
        } catch (Exception ignored) {
            // Clearing the cache is best effort
        }
    }

    /**
     * Builds an anchored adaptive banner whose width is in dp: 1080 px at density 2.75 gives 392
     * dp. The width comes from the bannerLayout field, while the bannerLayout_OK parameter goes
     * only to the ad listener.
     */
    public final void loadBannerAd(Context context, String admob_unit_id, LinearLayout bannerLayout_OK) {
        adView = new com.google.android.gms.ads.AdView(context);
        adView.setAdUnitId(admob_unit_id);

        Bundle bundle = new Bundle();
        // Passes the configured maximum content rating to AdMob as a network extra.
        bundle.putString("max_ad_content_rating", AdManager2.adRatingContent);

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                .build();

        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = bannerLayout.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
        adView.loadAd(adRequest);
        // The cast requires context to be this activity type, otherwise it throws
        // ClassCastException.
        adView.setAdListener(new AdLoadListener(this, bannerLayout_OK, (EditPhoto_Act) context, 2));
    }


    /**
     * Tries a plain view intent first; if no app handles it, the same intent is retried through a
     * chooser.
     */
    public final void openUrlInBrowser(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)); // Open the link
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(Intent.createChooser(intent, null));
        }
    }
    /**
     * Replaces the banner contents with a house app card showing the icon, name and description of
     * the next entry in the shared rotation.
     */
    public final void showMoreAppsAd() {

        //hide loading
        shimmerLayout.setVisibility(View.GONE);

        //Inflate View
        LayoutInflater inflater = getLayoutInflater();
        View adLayout = inflater.inflate(R.layout.banner_clone, null);
        ImageView ivAppIcon = adLayout.findViewById(R.id.app_icon);
        TextView tvAppName = adLayout.findViewById(R.id.app_title);
        TextView tvSubtitle = adLayout.findViewById(R.id.app_des);
        TextView btnInstall = adLayout.findViewById(R.id.button_action);

        bannerLayout.removeAllViews();
        bannerLayout.addView(adLayout);


        if (RemoteAdManager.listeners != null && !RemoteAdManager.listeners.isEmpty()) {

            // The shared index advances before use and wraps at the list size: with 3 entries,
            // index 2 becomes 3 and resets to 0.
            AdManager2.currentAdIndex++;
            if (RemoteAdManager.listeners.size() == AdManager2.currentAdIndex) {
                AdManager2.currentAdIndex = 0;
            }

            // Extra guard against an out-of-range index
            if (AdManager2.currentAdIndex >= RemoteAdManager.listeners.size() || AdManager2.currentAdIndex < 0) {
                AdManager2.currentAdIndex = 0;
            }

            //load ads
            int ads_index = AdManager2.currentAdIndex;
            Glide.with(GalleryApp.instance).load(((Moreapp_data) RemoteAdManager.listeners.get(ads_index)).getAppIcon()).into(ivAppIcon);

            tvAppName.setText(((Moreapp_data) RemoteAdManager.listeners.get(ads_index)).getAppName());
            tvSubtitle.setText(((Moreapp_data) RemoteAdManager.listeners.get(ads_index)).getAppDescription());
            btnInstall.setText("Install");

            // The card and the install button both get the entry index, tagged 0 and 1 so the
            // listener can tell the two clicks apart.
            adLayout.setOnClickListener(new MoreAppClickListener2(this, ads_index, 0));
            btnInstall.setOnClickListener(new MoreAppClickListener2(this, ads_index, 1));
        }
    }
}
