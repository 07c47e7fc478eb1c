/*
 * Saves an edited photo off the main thread. doInBackground first checks the view bitmap and image
 * rectangle. computeScale then turns the on-screen scale into a scale for the full-size file, and
 * cropAndSave rotates the source bitmap, crops it, writes it in the chosen format and, for JPEG,
 * copies selected EXIF tags. computeScale must run first, because cropAndSave divides every crop
 * coordinate by the value it leaves in currentScale. Any failure comes back as the task's
 * Throwable result. onPostExecute then encrypts the file (media type 2) or registers it in
 * MediaStore, and passes the file Uri, or null, to the editing activity.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.EditPhoto_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.Main_Act;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import org.apache.commons.io.IOUtils;

public final class SaveEditedPhotoTask extends AsyncTask<Void, Void, Throwable> {
    /**
     * Its secondValue is cast to GlideLoadListener, whose holder is the EditPhoto_Act that
     * receives the result; when this is null, onPostExecute does nothing.
     */
    public final CounterHolder callbackHolder;
    /**
     * cropX, cropY, cropWidth and cropHeight are filled by cropAndSave, in source-bitmap pixels.
     */
    public int cropHeight;
    /**
     * On-screen crop rectangle, in the same coordinates as currentImageRect.
     */
    public final RectF cropRect;
    public int cropWidth;
    public int cropX;
    public int cropY;
    public final String destinationPath;
    public final RectF currentImageRect;
    public final ExifInfo exifData;
    /**
     * Weak reference, so a pending task does not keep the context alive; once it is cleared,
     * cropAndSave writes no output file.
     */
    public final WeakReference<Context> contextRef;
    /**
     * Replaced by its rotated copy in cropAndSave, and the old bitmap is recycled.
     */
    public Bitmap sourceBitmap;
    /**
     * The result-size limit applies only when maxWidth and maxHeight are both above zero.
     */
    public final int maxWidth;
    public final int maxHeight;
    public final Bitmap.CompressFormat compressFormat;
    public final int quality;
    public final String sourcePath;
    /**
     * Value 2 makes computeScale read the source file through AppState's decrypt stream instead of
     * decoding the file directly.
     */
    public final int sourceType;
    /**
     * Only its width and height are used, as the base for the scale; it is cleared after a
     * successful save.
     */
    public Bitmap targetBitmap;
    /**
     * Starts as the on-screen scale; computeScale rewrites it in place, so it must run only once
     * per task.
     */
    public float currentScale;
    public final float currentAngle;

    public SaveEditedPhotoTask(
            Context context,
            int i2,
            Bitmap bitmap,
            Bitmap bitmap2,
            ImageState imageState,
            CropParameters cropParameters,
            CounterHolder counterHolder) {
        this.sourceType = i2;
        this.contextRef = new WeakReference<>(context);
        this.sourceBitmap = bitmap;
        this.targetBitmap = bitmap2;
        this.cropRect = imageState.cropRect;
        this.currentImageRect = imageState.currentImageRect;
        this.currentScale = imageState.currentScale;
        this.currentAngle = imageState.currentAngle;
        this.maxWidth = cropParameters.maxResultWidth;
        this.maxHeight = cropParameters.maxResultHeight;
        this.compressFormat = cropParameters.compressFormat;
        this.quality = cropParameters.compressQuality;
        this.sourcePath = cropParameters.imageInputPath;
        this.destinationPath = cropParameters.imageOutputPath;
        this.exifData = cropParameters.exifInfo;
        this.callbackHolder = counterHolder;
    }

    /**
     * Converts the on-screen scale to the scale of the full-size image and shrinks it further
     * when the crop would exceed the maximum result size.
     */
    public final void computeScale() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the file's dimensions are read into outWidth and outHeight; no pixel memory is
        // allocated.
        options.inJustDecodeBounds = true;
        int i2 = this.sourceType;
        String str = this.sourcePath;
        if (i2 == 2) {
            InputStream decryptStream = AppState.instance.openDecryptStream(new File(str));
            try {
                BitmapFactory.decodeStream(decryptStream, null, options);
            } finally {
                IOUtils.closeQuietly(decryptStream);
            }
        } else {
            BitmapFactory.decodeFile(str, options);
        }
        int exifDegrees = this.exifData.exifDegrees;
        // For 90 or 270 degrees the file's stored width and height are swapped against the upright
        // view bitmap. Example: a 4000x3000 file rotated 90 and shown as a 750x1000 bitmap gives
        // ratios 3000/750 = 4 and 4000/1000 = 4.
        boolean swapSides = exifDegrees == 90 || exifDegrees == 270;
        // Dividing by the smaller file-to-view ratio gives the scale from file pixels to screen;
        // with the numbers above, a scale of 0.5 becomes 0.125.
        this.currentScale /= Math.min(
                (float) (swapSides ? options.outHeight : options.outWidth) / this.targetBitmap.getWidth(),
                (float) (swapSides ? options.outWidth : options.outHeight) / this.targetBitmap.getHeight());
        // Example: a 1000x500 crop at scale 0.125 covers 8000x4000 file pixels. With a 2000x2000
        // limit, resizeScale = min(0.25, 0.5) = 0.25, the scale becomes 0.5, and the crop becomes
        // 2000x1000.
        if (this.maxWidth > 0 && this.maxHeight > 0) {
            float cropWidthInImage = this.cropRect.width() / this.currentScale;
            float cropHeightInImage = this.cropRect.height() / this.currentScale;
            if (!(cropWidthInImage <= this.maxWidth && cropHeightInImage <= this.maxHeight)) {
                float resizeScale = Math.min(this.maxWidth / cropWidthInImage, this.maxHeight / cropHeightInImage);
                this.currentScale /= resizeScale;
            }
        }
    }

    public final void cropAndSave() throws IOException {
        float angle = this.currentAngle;
        // Rotates about the bitmap's centre; createBitmap with the matrix returns a new bitmap
        // sized to the rotated bounds.
        if (angle != 0.0F) {
            Matrix matrix = new Matrix();
            matrix.setRotate(angle, this.sourceBitmap.getWidth() / 2, this.sourceBitmap.getHeight() / 2);
            Bitmap bitmapBeforeRotation = this.sourceBitmap;
            Bitmap rotatedBitmap =
                    Bitmap.createBitmap(
                            bitmapBeforeRotation,
                            0,
                            0,
                            bitmapBeforeRotation.getWidth(),
                            this.sourceBitmap.getHeight(),
                            matrix,
                            true);
            Bitmap oldBitmap = this.sourceBitmap;
            // createBitmap can hand back the same instance, so the old bitmap is recycled only
            // when it differs, never the one about to be used.
            if (oldBitmap != rotatedBitmap) {
                oldBitmap.recycle();
            }
            this.sourceBitmap = rotatedBitmap;
        }
        RectF crop = this.cropRect;
        RectF image = this.currentImageRect;
        // The crop offsets are measured from the image's top-left corner and turned into bitmap
        // pixels. Example: crop.left 150, image.left 100 and scale 0.5 give cropX 100.
        this.cropX = Math.round((crop.left - image.left) / this.currentScale);
        this.cropY = Math.round((crop.top - image.top) / this.currentScale);
        this.cropWidth = Math.round(crop.width() / this.currentScale);
        this.cropHeight = Math.round(crop.height() / this.currentScale);
        // Tolerance of one pixel plus one per thousand of the larger crop side; a 2000-pixel side
        // gives 2 + 1 = 3.
        int pixelError = Math.round(Math.max(this.cropWidth, this.cropHeight) / 1000.0F) + 1;
        // Computed but not used: the image is always cropped.
        boolean shouldCrop = (this.maxWidth > 0 && this.maxHeight > 0)
                || Math.abs(crop.left - image.left) > pixelError
                || Math.abs(crop.top - image.top) > pixelError
                || Math.abs(crop.bottom - image.bottom) > pixelError
                || Math.abs(crop.right - image.right) > pixelError;
        Uri pendingUri = Main_Act.sPendingUri;
        // The EXIF source is read from sourcePath before anything is written, so the copy below
        // takes tags from the original file.
        ExifReader originalExif = new ExifReader(this.sourcePath);
        // If the crop rectangle falls outside the bitmap, createBitmap throws
        // IllegalArgumentException, and processAndSaveImage returns it as the failure.
        Bitmap croppedBitmap =
                Bitmap.createBitmap(this.sourceBitmap, this.cropX, this.cropY, this.cropWidth, this.cropHeight);
        Context context = this.contextRef.get();
        Bitmap.CompressFormat format = this.compressFormat;
        String outputPath = this.destinationPath;
        if (context != null) {
            OutputStream outputStream = null;
            try {
                outputStream = StorageHelper.openOutputStream(context, new File(outputPath));
                // Exceptions from compress propagate to the caller, while an error from close in
                // the finally block is swallowed.
                croppedBitmap.compress(format, this.quality, outputStream);
                croppedBitmap.recycle();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        // EXIF tags are copied only for JPEG output; every other format ends here once written.
        if (!format.equals(Bitmap.CompressFormat.JPEG)) {
            return;
        }
        int width = this.cropWidth;
        int height = this.cropHeight;
        String[] strArr = {
            "FNumber",
            "DateTime",
            "DateTimeDigitized",
            "ExposureTime",
            "Flash",
            "FocalLength",
            "GPSAltitude",
            "GPSAltitudeRef",
            "GPSDateStamp",
            "GPSLatitude",
            "GPSLatitudeRef",
            "GPSLongitude",
            "GPSLongitudeRef",
            "GPSProcessingMethod",
            "GPSTimeStamp",
            "PhotographicSensitivity",
            "Make",
            "Model",
            "SubSecTime",
            "SubSecTimeDigitized",
            "SubSecTimeOriginal",
            "WhiteBalance"
        };
        try {
            // Copies the original EXIF tags to the saved file and updates its size and orientation.
            ExifReader exifReader = new ExifReader(outputPath);
            // The bound 22 equals the length of strArr.
            for (int i4 = 0; i4 < 22; i4++) {
                String tag = strArr[i4];
                String value = originalExif.getAttribute(tag);
                // Missing or empty tags are skipped, so the new file gets no blank values.
                if (!TextUtils.isEmpty(value)) {
                    exifReader.setAttribute(tag, value);
                }
            }
            exifReader.setAttribute("ImageWidth", String.valueOf(width));
            exifReader.setAttribute("ImageLength", String.valueOf(height));
            exifReader.setAttribute("Orientation", "0");
            exifReader.saveAttributes();
        } catch (IOException e) {
            Uri uri = Main_Act.sPendingUri;
            e.getMessage();
        }
    }

    private Throwable processAndSaveImage() {
        Bitmap bitmap = this.targetBitmap;
        // These checks return an exception instead of throwing it, so onPostExecute receives it as
        // an ordinary failure.
        if (bitmap == null) {
            return new NullPointerException("ViewBitmap is null");
        }
        if (bitmap.isRecycled()) {
            return new NullPointerException("ViewBitmap is recycled");
        }
        if (this.currentImageRect.isEmpty()) {
            return new NullPointerException("CurrentImageRect is empty");
        }
        // The Throwable catch also covers errors such as OutOfMemoryError during decoding or
        // cropping.
        try {
            computeScale();
            cropAndSave();
            this.targetBitmap = null;
            return null;
        } catch (Throwable th) {
            return th;
        }
    }

    @Override
    public final Throwable doInBackground(Void... voids) {
        return processAndSaveImage();
    }

    @Override
    public final void onPostExecute(Throwable th) {
        // Runs on the main thread with the result of doInBackground, where null means success.
        CounterHolder counterHolder = this.callbackHolder;
        if (counterHolder != null) {
            GlideLoadListener glideLoadListener = (GlideLoadListener) counterHolder.secondValue;
            if (th == null) {
                Uri uri = Uri.fromFile(new File(this.destinationPath));
                Uri uri2 = Main_Act.sPendingUri;
                CompatUtils.logEvent(GalleryApp.analytics, "EditPhotoAct_onSuccess");
                MediaItem mediaItem = ((EditPhoto_Act) glideLoadListener.holder).media;
                // Type 2 items are stored encrypted: the saved plaintext file is read whole,
                // encrypted, and written back over the same file.
                if (mediaItem.type == 2) {
                    AppState secureVault = AppState.instance;
                    String path = uri.getPath();
                    try {
                        // Ensures the file's directory through StorageHelper before the file is
                        // read back for encryption.
                        StorageHelper.ensureDirectory(secureVault.app, path);
                        File file = new File(path);
                        try (FileInputStream fileInputStream = new FileInputStream(file)) {
                            // encryptBytes returns null and writeBytes false on failure; either
                            // one deletes the plaintext file below instead of reporting success.
                            byte[] encrypted = secureVault.encryptBytes(IOUtils.toByteArray(fileInputStream));
                            if (encrypted == null || !StorageHelper.writeBytes(secureVault.app, file, encrypted)) {
                                throw new IOException("Encrypting " + path + " failed");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        new File(path).delete();
                        ((EditPhoto_Act) glideLoadListener.holder).finishWithResult(null);
                        return;
                    }
                } else {
                    // For all other items the file is added to MediaStore under its own file name, the
                    // item's date taken, and the current time as date added.
                    AlbumRepository taggedDispatcher = AlbumRepository.secondaryInstance;
                    // Any exception from the MediaStore insert is ignored, and the file Uri is
                    // still delivered below.
                    try {
                        String path2 = uri.getPath();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("_display_name", new File(path2).getName());
                        contentValues.put("datetaken", Long.valueOf(mediaItem.getDateTaken()));
                        contentValues.put("date_added", Long.valueOf(System.currentTimeMillis()));
                        contentValues.put("mime_type", "image/jpeg");
                        contentValues.put("_data", path2);
                        ContentResolver contentResolver =
                                ((GalleryApp) taggedDispatcher.target).getContentResolver();
                        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        Uri insert = contentResolver.insert(contentUri, contentValues);
                        if (insert != null) {
                            insert.getPath();
                        }
                    } catch (Exception e2) {
                    }
                }
                ((EditPhoto_Act) glideLoadListener.holder).finishWithResult(uri);
                return;
            }
            // Failure path: it logs the failure event and finishes the activity with a null
            // result.
            Uri uri3 = Main_Act.sPendingUri;
            CompatUtils.logEvent(GalleryApp.analytics, "EditPhotoAct_onFailure");
            ((EditPhoto_Act) glideLoadListener.holder).finishWithResult(null);
        }
    }
}
