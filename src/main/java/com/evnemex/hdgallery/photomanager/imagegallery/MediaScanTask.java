package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.google.android.gms.maps.model.LatLng;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.ExploreActivity;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.StartActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Mode 0 groups geotagged images by locality into ExploreActivity.placeClusters. Any other mode
 * sends every image path to the detector. Mode 0 reports true to its StartActivity callback when
 * its loop ends, the other mode when the last image has its labels.
 */
public final class MediaScanTask implements Runnable {
    public final int mode;
    public final BaseActivity3 context;

    
    public MediaScanTask(BaseActivity3 context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        Context bs = context;
        switch (mode) {
        case 0:
        	ResultCallback<Boolean> listener = StartActivity.requestLockOne;
			ContentResolver resolver = bs.getContentResolver();
			String sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC";
			String[] projection = new String[]{
					MediaStore.Images.Media._ID,
					MediaStore.Images.Media.DATA,
					MediaStore.Images.Media.BUCKET_DISPLAY_NAME
			};
			Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, 
					null, null, sortOrder);
			ConcurrentHashMap cache = new ConcurrentHashMap();
			
			if (cursor != null) {
			    int idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
			    int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			    
			    try {
			    while (cursor.moveToNext()) {
			        long mediaId = cursor.getLong(idIndex);
			        Uri imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId);
			        
			        // From API 29, location tags are stripped from the file unless the original is
			        // requested.
			        if (Build.VERSION.SDK_INT >= 29) {
			            imageUri = MediaStore.setRequireOriginal(imageUri);
			        }
			        
			        String imagePath = cursor.getString(dataIndex);
			        
			        // Extract GPS data
			        LatLng latLng = null;
			        try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(imageUri, "r")) {
			            if (pfd != null) {
			                try {
			                    long size = pfd.getStatSize();
			                    // Empty files and files over 10,485,760 bytes are not read and get
			                    // no location.
			                    if (size > 0 && size <= 10 * 1024 * 1024) { // Check size (10MB max)
			                        ExifInterface exif = new ExifInterface(pfd.getFileDescriptor());
			                        String latValue = exif.getAttribute("GPSLatitude");
			                        String lonValue = exif.getAttribute("GPSLongitude");
			                        
			                        // Both coordinates must be present; if either is missing,
			                        // latLng stays null and the image is not grouped.
			                        if (latValue != null && lonValue != null) {
			                            float[] latLong = new float[2];
			                            latLng = exif.getLatLong(latLong) ? new LatLng(latLong[0], latLong[1]) : null;
			                        }
			                    }
			                } catch (IOException | NullPointerException | IllegalArgumentException e) {
			                    // Unreadable EXIF data: the image gets no location
			                }
			            }
			        } catch (IOException e) {
			            // A failed open or close leaves the image without a location
			            latLng = null;
			            e.printStackTrace();
			        }
			        
			        if (latLng != null) {
			            double lat = latLng.latitude;
			            double lon = latLng.longitude;
			            
			            // Get location name
			            String locationName = "Unknown";
			            try {
			                Locale defaultLocale = Locale.getDefault();
			                Geocoder geocoder = new Geocoder(bs, defaultLocale);
			                // This lookup is synchronous and may use the network. It runs once per
			                // geotagged image and asks for at most one address.
			                List<Address> addresses = geocoder.getFromLocation(lat, lon, 1);
			                
			                if (addresses != null && !addresses.isEmpty()) {
			                    locationName = addresses.get(0).getLocality() != null ? 
			                            addresses.get(0).getLocality() : "Unknown";
			                }
			            } catch (IOException e) {
			                e.printStackTrace();
			            }
			            
			            // Each locality gets one list, created on first use. Images are added in
			            // cursor order, newest first.
			            List<ImageItem> items = (List<ImageItem>) cache.computeIfAbsent(locationName, k -> new ArrayList<>());
			            ImageItem imageItem = new ImageItem();
			            imageItem.path = imagePath;
			            imageItem.latitude = lat;
			            imageItem.longitude = lon;
			            items.add(imageItem);
			        }
			    }
			    } finally {
			        cursor.close();
			    }
			}
			// The scan fills its own map and then replaces the shared map's content, so a rescan
			// neither repeats images nor keeps places that no longer have any.
			ExploreActivity.placeClusters.keySet().retainAll(cache.keySet());
			ExploreActivity.placeClusters.putAll(cache);
			// Reports true even when the query returned null or no image had a location.
			listener.onResult(true);
			CompatUtils.logEvent(GalleryApp.analytics, "getAllImagesGroupedByPlace");break;
        default:
        	ResultCallback<Boolean> callback = StartActivity.requestLockTwo;
			ContentResolver contentResolver = bs.getContentResolver();
			ArrayList<String> tempAllImages = new ArrayList<>();
			// Paths are collected oldest-modified first, and the cursor is closed before any
			// decoding starts.
			String order = MediaStore.Images.Media.DATE_MODIFIED + " ASC ";
			Cursor cursor1 = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[]{
							MediaStore.Images.Media.DATA,
							MediaStore.Images.Media.DATE_MODIFIED
					}, null, null, order);
	
			if (cursor1 != null) {
				int dataColumn = cursor1.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				while (cursor1.moveToNext()) {
					tempAllImages.add(cursor1.getString(dataColumn));
				}
				cursor1.close();
			}
			
			// All per-image extractors share this registry, and its count starts at zero.
			ImageCacheRegistry cache1 = new ImageCacheRegistry();
			cache1.count = 0;
			cache1.callback = callback;
	
	
	
			for (String path : tempAllImages) {
				try {
					// Decode bitmap from file path using SampledBitmapLoader
					Bitmap bitmap = SampledBitmapLoader.loadSampledBitmap(path);
					if (bitmap == null) {
						Exception error = new Exception("Failed to decode image from path: " + path);
						error.printStackTrace();
						continue;
					}
	
					// Create InputImage with try-catch for OutOfMemoryError
					InputImage image = InputImage.fromBitmap(bitmap);
	
					// Get the detector
					ImageDetectorImpl options = (ImageDetectorImpl) SampledBitmapLoader.detector;
					// Detection is asynchronous: the handler files the labels later, on the main
					// thread, and counts the image as done there.
					SuccessHandler handler = new SuccessHandler(cache1, path, bitmap, 5);
					cache1.awaitSlot();
					options.detect(image)
							.addOnSuccessListener(handler)
							.addOnFailureListener(handler);
	
				} catch (OutOfMemoryError e) {
					System.gc(); // Request garbage collection
					Exception error = new Exception("Out of memory while processing image");
					error.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// callback hears true once the last queued image is answered.
			cache1.closeQueue();

		}
	}
}
