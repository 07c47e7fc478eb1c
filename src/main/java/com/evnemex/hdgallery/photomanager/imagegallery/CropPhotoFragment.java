/*
 * Builds a photo crop screen from the fragment's arguments bundle and hands the crop itself to a
 * background task. onCreateView reads the options and builds one selectable frame per aspect
 * ratio. It also wires the rotate and scale wheels, styles the overlay, reads the input's EXIF
 * orientation and loads the image with Glide into the gesture crop view. Bottom-nav selections
 * arrive in onTabSelected and go to showTab, which shows one control layer and picks a gesture
 * mode from allowedGestures. The reset button undoes the active tab's change. startCropTask
 * snapshots the view's crop state and runs CropImageTask on the thread pool, and onBitmap hides
 * the loading indicator.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Syvifen.BNavigation.BottomNav;
import com.Crop.CropView.View.GestCropImgView;
import com.Crop.CropView.View.OverlayView;
import com.Crop.CropView.View.UCrop_View;
import com.Crop.CropView.View.widget.ARatioTextView;
import com.Crop.CropView.View.widget.HorizontalProgress;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

public class CropPhotoFragment extends Fragment implements BitmapCallback, View.OnClickListener, BottomNavListener {

    /**
     * Used whenever the bundle gives no compression format name, both as the field's initial value
     * and as the fallback in onCreateView.
     */
    public static final Bitmap.CompressFormat defaultCompressFormat = Bitmap.CompressFormat.JPEG;

    /**
     * Assigned in onCreateView, so it is null until the view has been created.
     */
    public AVLoadingIndicatorView loadingIndicator;

    public int selectedTab = -1;

    public AutoTransition transition;

    public boolean showBottomControls;
    public ViewGroup rotateWheelLayer;
    public ViewGroup scaleWheelLayer;
    public ViewGroup aspectRatioLayer;
    public UCrop_View cropView;
    public int activeColor, rootBackgroundColor;
    public GestCropImgView cropImageView;
    public OverlayView overlayView;
    public TextView rotateText, scaleText;
    public View controlsContainer;

    public final boolean enabled = true;

    public float targetAspectRatio = -1;
    public boolean isWallpaper;
    /**
     * One frame per aspect ratio, in the same order as the ratio list, so a list index is also the
     * index passed to each frame's ItemClickListener and the index the reset button selects.
     */
    public final ArrayList<ViewGroup> aspectRatioViews = new ArrayList<>();
    /**
     * Installed as the crop view's transform listener in onCreateView; onClick casts the view's
     * zoomListener back to TypedWrapper and reads its value as this fragment to reach rotateText.
     */
    public final TypedWrapper transformListener = new TypedWrapper(this, 27);


    public CropPhotoFragment() {

    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        // The null check covers calls that arrive before onCreateView has assigned the indicator.
        if (loadingIndicator != null) {
            loadingIndicator.hide();
        }
    }


    @Override
    public final void onTabSelected(int menuItem) {
        showTab(menuItem);
    }

    /**
     * Replaced in onCreateView only by a bundle array of exactly three entries, so indices 0 to 2
     * used by applyGestureMode always exist.
     */
    public int[] allowedGestures = new int[]{1, 2, 3};

    /**
     * The index picks a slot in allowedGestures: 0 for the scale tab, 1 for rotate, 2 for
     * everything else. Modes 1 and 3 enable scaling and modes 2 and 3 enable rotation, so the
     * default {1,2,3} gives the scale tab scaling only, the rotate tab rotation only and the
     * other tabs both.
     */
    public final void applyGestureMode(int index) {
        GestCropImgView img = cropImageView;

        int mode = allowedGestures[index];
        img.setScaleEnabled(mode == 3 || mode == 1);
        img.setRotateEnabled(mode == 3 || mode == 2);

    }
    /**
     * Created lazily at the end of onCreateView as a full-size clickable view; startCropTask sets
     * it clickable again before starting the task.
     */
    public View overlayBlocker;
    public Bitmap.CompressFormat compressFormat = defaultCompressFormat;
    /**
     * Default JPEG quality; onCreateView overwrites it from the bundle, keeping 90 when the key is
     * absent.
     */
    public int compressQuality = 90;

    /**
     * Captures the crop rectangle, image corners, scale and angle, plus output limits, format,
     * quality, paths and EXIF data, and runs CropImageTask, which reports to
     * transformImageListener.
     */
    public final void startCropTask(Bitmap bitmap, BitmapCallback transformImageListener) {

        overlayBlocker.setClickable(true);

        GestCropImgView img = cropImageView;
        Bitmap.CompressFormat format = compressFormat;
        int quality = compressQuality;
        // Stops running animations and the wrap to crop bounds first, so the matrix read in the
        // snapshot below is the one currently shown rather than one still moving.
        img.cancelAnimations();
        img.setImgToWrapCropBounds(false);
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queuing
        // behind them on the serial executor.
        new CropImageTask(bitmap, new ImageState(img.cropRect, Closer.cornersToRect(img.imageCorners),
                img.getCurrentScale(), img.getCurrentAngle()),
                new CropParameters(img.maxResultWidth, img.maxResultHeight, format, quality,
                        img.getImageInputPath(), img.getImageOutputPath(), img.getExifInfo()),
                transformImageListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    public BottomNav bottomNav;
    public final void showTab(int menuItem) {

        // The three layers and the transition are only assigned when bottom controls are shown, so
        // this early return keeps them from being dereferenced while null.
        if (!showBottomControls)
            return;

        // Exactly one layer is visible for the crop, rotate or scale tab; any other id hides all
        // three.
        aspectRatioLayer.setVisibility(menuItem == R.id.tab_crop ? View.VISIBLE : View.GONE);
        rotateWheelLayer.setVisibility(menuItem == R.id.tab_rotate ? View.VISIBLE : View.GONE);
        scaleWheelLayer.setVisibility(menuItem == R.id.tab_scale ? View.VISIBLE : View.GONE);
        // getView() stays null until onCreateView returns, so the call made from onCreateView
        // changes visibility without an animated transition.
        if (getView() != null) {


            TransitionManager.beginDelayedTransition(getView().findViewById(R.id.cropphotobox), transition);
        }
        // Maps the tab to a slot in allowedGestures; with the default array, tab_rotate uses slot
        // 1, mode 2, so only rotation is enabled.
        if (menuItem == R.id.tab_scale) {
            applyGestureMode(0);
        } else if (menuItem == R.id.tab_rotate) {
            applyGestureMode(1);
        } else {
            applyGestureMode(2);
        }
    }

    @Override
    public final void onClick(View v) {
        // Only the reset button is handled, and what it resets depends on the tab selected in the
        // bottom nav at the time of the click.
        if (v.getId() == R.id.imgReset) {
            int selected = bottomNav.getSelectedItemId();
            if (selected == R.id.tab_crop) {
                // A target ratio of 0 clears the fixed ratio; the ratio frames are then deselected
                // so that only the free entry shows as selected.
                cropImageView.setTargetAspectRatio(0.0F);
                for (ViewGroup view : aspectRatioViews) {
                    view.setSelected(false);
                }
                // Index 2 is the free entry in the default non-wallpaper list and index 1 in the
                // default wallpaper list. This assumes at least three ratio views.
                ViewGroup fra = aspectRatioViews.get(isWallpaper ? 1 : 2);
                fra.setSelected(true);

                cropImageView.resetScale();
            } else if (selected == R.id.tab_rotate) {
                GestCropImgView img = cropImageView;
                // Rotates back by the negated current angle around the crop center; at 30 degrees,
                // for example, this posts a rotation of -30 and the image returns to 0.
                float deltaAngle = -img.getCurrentAngle();
                float px = img.cropRect.centerX();
                float py = img.cropRect.centerY();
                // Skips the matrix update and listener call when the image is already at 0
                // degrees.
                if (deltaAngle != 0.0F) {
                    Matrix mMatrix = img.imageMatrix;
                    mMatrix.postRotate(deltaAngle, px, py);
                    img.setImageMatrix(img.imageMatrix);
                    Marker10 marker10 = img.zoomListener;
                    if (marker10 != null) {
                        float mcurrentAngle = 0;
                        float[] mMatrixValues = img.matrixValues;
                        mMatrix.getValues(mMatrixValues);
                        // Recomputes the angle from the updated matrix rather than assuming 0: for
                        // a rotation by t, values[0] is cos t and values[1] is -sin t, so atan2
                        // gives -t and negating it yields t in degrees.
                        double rotation = Math.atan2(mMatrixValues[1], mMatrixValues[0]);

                        mcurrentAngle = (float) -(rotation * (180 / Math.PI));

                        TextView angleText = ((CropPhotoFragment) ((TypedWrapper) marker10).value).rotateText;
                        if (angleText != null) {
                            // Shows one decimal and a degree sign using the default locale, so the
                            // decimal separator follows the device settings.
                            angleText.setText(String.format(Locale.getDefault(), "%.1f\u00b0", mcurrentAngle));
                        }
                    }
                }

                // Turns wrapping back on so the image is again kept covering the crop rectangle
                // after the rotation change.
                img.setImgToWrapCropBounds(true);
            } else if (selected == R.id.tab_scale) {
                cropImageView.resetScale();
            }

        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getResources().getConfiguration();
        View rootView = inflater.inflate(R.layout.crop_frgmt_photobox, container, false);

        bottomNav = rootView.findViewById(R.id.bottom_nav);
        cropPhotoBox = rootView.findViewById(R.id.cropphotobox);
        // Starts on the first nav item; the selected id read near the end of this method decides
        // which tab is shown first.
        bottomNav.setSelectedItem(0);
        bottomNav.setOnSelItemChngListener(this);
        bottomNav.setBnType(1);
        rootView.findViewById(R.id.imgReset).setOnClickListener(this);
        loadingIndicator = (AVLoadingIndicatorView) rootView.findViewById(R.id.avLoad);
        // The arguments must be set; the first bundle read below throws on a null bundle.
        Bundle bundle = getArguments();

        activeColor = bundle.getInt("com.yalantis.ucrop.UcropColorWidgetActive", ColorCompat.getColor(getContext(), R.color.select_text));

        bundle.getInt("com.yalantis.ucrop.UcropLogoColor", ColorCompat.getColor(getContext(), R.color.ucrop_color_default_logo));

        // When the hide flag is set, the ratio views, wheels, layers and transition are never
        // created and stay null.
        showBottomControls = !bundle.getBoolean("com.yalantis.ucrop.HideBottomControls", false);

        rootBackgroundColor = bundle.getInt("com.yalantis.ucrop.UcropRootViewBackgroundColor", ColorCompat.getColor(getContext(), R.color.ucrop_color_crop_background));

        // Wallpaper mode forces the default ratio index to 0 and a 1:1 starting aspect below.
        isWallpaper = bundle.getBoolean("com.yalantis.ucrop.Wallpaper");

        cropView = rootView.findViewById(R.id.cropview);

        cropImageView = cropView.getCropImageView();
        overlayView = cropView.getOverlayView();
        cropImageView.setTransformImageListener(transformListener);

        rootView.findViewById(R.id.cropframe).setBackgroundColor(rootBackgroundColor);
        if (showBottomControls) {
            transition = new AutoTransition();
            transition.setDuration(50);

            aspectRatioLayer = rootView.findViewById(R.id.lAspect_ratio);
            rotateWheelLayer = rootView.findViewById(R.id.lyt_rotate_wheel);
            scaleWheelLayer = rootView.findViewById(R.id.lyt_scale_wheel);

            controlsContainer = rootView.findViewById(R.id.cont_View);

            int selectedRatioIndex = bundle.getInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0);
            ArrayList<AspectRatio> aspectRatios = bundle.getParcelableArrayList("com.yalantis.ucrop.AspectRatioOptions");

            if (isWallpaper) {
                selectedRatioIndex = 0;
            }

            // A missing or empty ratio list is replaced by a built-in one, and the selected index
            // then becomes 2 whatever was set above.
            if (aspectRatios == null || aspectRatios.isEmpty()) {
                aspectRatios = new ArrayList<>();
                if (isWallpaper) {
                    // Wallpaper ratios come from the screen size: square as width by width, free
                    // as 0 by 0, and a rectangle as width by height.
                    PermissionChecker dimensions = PermissionChecker.instance;
                    float width = dimensions.screenWidth;
                    float height = dimensions.screenHeight;
                    aspectRatios.add(new AspectRatio(getString(R.string.square), width, width));
                    aspectRatios.add(new AspectRatio(getString(R.string.crop_free).toUpperCase(), 0, 0));
                    aspectRatios.add(new AspectRatio(getString(R.string.rectangle), width, height));
                } else {
                    // With a null label the entry shows its numbers, e.g. 3 and 4; only the free
                    // entry carries a text label.
                    aspectRatios.add(new AspectRatio(null, 1, 1));
                    aspectRatios.add(new AspectRatio(null, 3, 4));
                    aspectRatios.add(new AspectRatio(getString(R.string.crop_free).toUpperCase(), 0, 0));
                    aspectRatios.add(new AspectRatio(null, 3, 2));
                    aspectRatios.add(new AspectRatio(null, 16, 9));
                }


                selectedRatioIndex = 2;
            }
            ViewGroup aspectRatioLayer = rootView.findViewById(R.id.lAspect_ratio);

            // One shared params object with width 0 and weight 1 splits the row equally, e.g. five
            // ratios each take a fifth of the width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;

            for (AspectRatio item : aspectRatios) {
                // Inflated without a parent, which is why the layout params are set by hand before
                // the frame is added.
                FrameLayout layout = (FrameLayout) getLayoutInflater().inflate(R.layout.crop_ratio, null);
                layout.setLayoutParams(params);
                ARatioTextView txt = (ARatioTextView) layout.getChildAt(0);
                txt.setActiveColor(activeColor);

                txt.setAspectRatio(item);
                txt.setMaxLines(1);
                txt.setEllipsize(TextUtils.TruncateAt.END);
                aspectRatioLayer.addView(layout);
                aspectRatioViews.add(layout);
            }
            // A bundle-supplied index must be smaller than the bundle list's size, otherwise get
            // throws IndexOutOfBoundsException.
            ViewGroup selectedRatio = aspectRatioViews.get(selectedRatioIndex);
            selectedRatio.setSelected(true);
            for (int i = 0; i < aspectRatioViews.size(); i++) {
                ViewGroup frm = aspectRatioViews.get(i);
                // Each listener keeps its position i, which is how a click maps back to the ratio
                // at that index.
                frm.setOnClickListener(new ItemClickListener(i, 3, this));
            }

            rotateText = (TextView) rootView.findViewById(R.id.text_rotate);

            HorizontalProgress h = (HorizontalProgress) rootView.findViewById(R.id.rotate_scrollwheel);

            h.setScrollingListener(new AlbumRepository(this, 25));

            h = (HorizontalProgress) rootView.findViewById(R.id.rotate_scrollwheel);

            // Colors the wheel's middle line with the active widget color, as is done for the
            // scale wheel below.
            h.setMiddleLineColor(activeColor);

            rootView.findViewById(R.id.wpr_resetrotate).setOnClickListener(new ClickAction(this, 0));

            rootView.findViewById(R.id.wper_rotate_by_angle).setOnClickListener(new ClickAction(this, 1));

            scaleText = (TextView) rootView.findViewById(R.id.text_scale);

            h = (HorizontalProgress) rootView.findViewById(R.id.sscroll_wheel);

            h.setScrollingListener(new AnimationHelper(this, 29));

            h = (HorizontalProgress) rootView.findViewById(R.id.sscroll_wheel);

            h.setMiddleLineColor(activeColor);

        }


        Uri uri = bundle.getParcelable("com.yalantis.ucrop.InputUri");

        // The output URI is read under a key with a different naming style from the other options.
        Uri outputUri = bundle.getParcelable("extra_output_uri");
        int itemType = MediaTypes.itemSetFromName(bundle.getString("com.yalantis.ucrop.ItemType"));

        String compressionFormatName = bundle.getString("com.yalantis.ucrop.CompressionFormatName");
        Bitmap.CompressFormat compressFormat = null;
        // An empty or absent name keeps the default format; an unknown name makes valueOf throw
        // IllegalArgumentException.
        if (!TextUtils.isEmpty(compressionFormatName)) {
            compressFormat = Bitmap.CompressFormat.valueOf(compressionFormatName);
        }
        this.compressFormat = (compressFormat == null) ? defaultCompressFormat : compressFormat;

        compressQuality = bundle.getInt("com.yalantis.ucrop.CompressionQuality", 90);

        int[] allowedGestures = bundle.getIntArray("com.yalantis.ucrop.AllowedGestures");
        if (allowedGestures != null && allowedGestures.length == 3) {
            this.allowedGestures = allowedGestures;
        }

        // Defaults are a scale multiplier of 10 and a wrap animation of 500 ms when the keys are
        // absent.
        cropImageView.setMaxScaleMultiplier(bundle.getFloat("com.yalantis.ucrop.MaxScaleMultiplier", 10));
        cropImageView.setImgToWrapCropBoundsAnimDuration(bundle.getInt("com.yalantis.ucrop.ImageToCropBoundsAnimDuration", 500));

        overlayView.setFreestyleCropEnabled(bundle.getBoolean("com.yalantis.ucrop.FreeStyleCrop", false));
        overlayView.setDimmedColor(bundle.getInt("com.yalantis.ucrop.DimmedLayerColor", getResources().getColor(R.color.ucrop_color_default_dimmed)));
        overlayView.setCircleDimmedLayer(bundle.getBoolean("com.yalantis.ucrop.CircleDimmedLayer", false));
        overlayView.setShowCropFrame(bundle.getBoolean("com.yalantis.ucrop.ShowCropFrame", true));
        overlayView.setCropFrameColor(bundle.getInt("com.yalantis.ucrop.CropFrameColor", getResources().getColor(R.color.ucrop_color_default_crop_frame)));
        overlayView.setCropFrameStrokeWidth(bundle.getInt("com.yalantis.ucrop.CropFrameStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)));
        overlayView.setShowCropGrid(bundle.getBoolean("com.yalantis.ucrop.ShowCropGrid", true));
        overlayView.setCropGridRowCount(bundle.getInt("com.yalantis.ucrop.CropGridRowCount", 2));
        overlayView.setCropGridColumnCount(bundle.getInt("com.yalantis.ucrop.CropGridColumnCount", 2));
        overlayView.setCropGridColor(bundle.getInt("com.yalantis.ucrop.CropGridColor", getResources().getColor(R.color.ucrop_color_default_crop_grid)));
        overlayView.setCropGridStrokeWidth(bundle.getInt("com.yalantis.ucrop.CropGridStrokeWidth", getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width)));


        float aspectRatioX = 0;
        float aspectRatioY = 0;
        // Wallpaper mode ignores the bundle's X and Y and starts at 1:1.
        if (isWallpaper) {
            aspectRatioX = aspectRatioY = 1;
        } else {
            aspectRatioX = bundle.getFloat("com.yalantis.ucrop.AspectRatioX", 0);
            aspectRatioY = bundle.getFloat("com.yalantis.ucrop.AspectRatioY", 0);
        }
        int selectedAspectRatioIndex = bundle.getInt("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0);
        ArrayList<AspectRatio> aspectRatioList = bundle.getParcelableArrayList("com.yalantis.ucrop.AspectRatioOptions");

        // Priority: explicit positive X and Y, e.g. 16 and 9 give about 1.78; then the bundle
        // list's selected entry when the index is in range; otherwise 0, a free crop. The built-in
        // list is never consulted here.
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            cropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY);
        } else if (aspectRatioList != null && selectedAspectRatioIndex < aspectRatioList.size()) {
            cropImageView.setTargetAspectRatio(aspectRatioList.get(selectedAspectRatioIndex).aspectRatioX / aspectRatioList.get(selectedAspectRatioIndex).aspectRatioY);
        } else {
            cropImageView.setTargetAspectRatio(0.0F);
        }

        int maxSizeX = bundle.getInt("com.yalantis.ucrop.MaxSizeX", 0);
        int maxSizeY = bundle.getInt("com.yalantis.ucrop.MaxSizeY", 0);

        // Both limits must be positive; otherwise the crop view keeps its own maximum result size.
        if (maxSizeX > 0 && maxSizeY > 0) {
            cropImageView.setMaxResultImageSizeX(maxSizeX);
            cropImageView.setMaxResultImageSizeY(maxSizeY);
        }

        // Loading, EXIF reading and the overlay touch listener all require both an input and an
        // output URI.
        if (uri != null && outputUri != null) {
            cropImageView.setCropBoundsChangeListener(new BundleImageSource(this, 27));


            GestCropImgView img = cropImageView;

            img.imageInputPath = uri.getPath();
            img.imageOutputPath = outputUri.getPath();

            // Read the EXIF orientation of the input image; it stays 0 if the stream can't be read
            Context context = img.getContext();
            int orientation = 0;
            try {
                InputStream stream = context.getContentResolver().openInputStream(uri);
                if (stream != null) {
                    try {
                        orientation = new ExifHeaderReader(stream).readOrientation();
                    } finally {
                        // The finally block closes the stream even when reading the header throws.
                        stream.close();
                    }
                }
            } catch (IOException e) {
            }
            int degrees;
            // Orientations 3 and 4 map to 180 degrees, 5 and 6 to 90, and 7 and 8 to 270; 1, 2, 0
            // and any other value map to 0.
            switch (orientation) {
                case 3:
                case 4:
                    degrees = 180;
                    break;
                case 5:
                case 6:
                    degrees = 90;
                    break;
                case 7:
                case 8:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
                    break;
            }
            // Mirrored orientations flip horizontally
            int translation;
            // Orientation 5, for example, gives 90 degrees with a translation of -1, a horizontal
            // flip.
            if (orientation != 2 && orientation != 7 && orientation != 4 && orientation != 5) {
                translation = 1;
            } else {
                translation = -1;
            }
            ExifInfo exifData = new ExifInfo();
            exifData.orientation = orientation;
            exifData.exifDegrees = degrees;
            exifData.translation = translation;
            // The crop view keeps these values, and startCropTask passes them to CropImageTask
            // through CropParameters.
            img.exifInfo = exifData;
            Matrix exifMatrix = new Matrix();
            if (degrees != 0) {
                exifMatrix.preRotate(degrees);
            }
            if (translation != 1) {
                exifMatrix.postScale(translation, 1.0F);
            }

            // Item type 2 is loaded as a file from the URI path and other types by URI; both
            // caches are skipped, so every open decodes the image again.
            Glide.with(img.getContext()).asBitmap().load((itemType == 2) ? new File(uri.getPath()) : uri).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).listener(new ImageLoadListener(img, this)).into(img);
            overlayView.setFreestyleCropMode(2);

            overlayView.setOnTouchListener(new TouchListenerWrapper(this, 5));

        }
        // Without bottom controls no tab exists, so slot 0 is applied directly, which is scale
        // only with the default array.
        if (!showBottomControls) {
            applyGestureMode(0);
        } else {
            // Any selected tab other than crop falls back to the scale tab, which also sets its
            // gesture mode through showTab.
            int menuId = bottomNav.getSelectedItemId();
            if (menuId == R.id.tab_crop) {
                showTab(R.id.tab_crop);
            } else {
                showTab(R.id.tab_scale);
            }
        }

        // Created only once per fragment instance, so the same blocker is reused when the view is
        // created again.
        if (overlayBlocker == null) {
            overlayBlocker = new View(getContext());
            overlayBlocker.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            overlayBlocker.setClickable(true);

        }
        return rootView;
    }

    /**
     * Assigned in onCreateView from the same container that showTab animates.
     */
    public View cropPhotoBox;
}
