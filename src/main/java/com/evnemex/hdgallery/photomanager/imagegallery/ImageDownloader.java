/*
 * Multi-role helper whose type field, set by the chosen constructor, decides what connectTimeout,
 * readTimeout and source hold. With type 0 it is an LRU bitmap cache: connectTimeout is the byte
 * limit, readTimeout the bytes in use, and source an access-ordered map. With type 3 it opens
 * image streams from several URI schemes, using source as the application Context. Type 4 reads
 * resource ids from XML attributes; type 7 pads a View for window insets. Type 2 reads two ints
 * from a track sample buffer, and one of the type 6 constructors packs a value plus a three-bit
 * field.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ImageDownloader implements DownloadOptions, UriStreamOpener, WindowInsetsListener {
    /**
     * Selects the role. Only toString switches on it; every other method assumes the object was
     * built by the matching constructor and casts source accordingly.
     */
    public final int type;
    /**
     * Holds, by role, the timeout in ms, the cache byte limit, a resource id, a fixed view height,
     * or a sample count where -1 means "read from the buffer".
     */
    public int connectTimeout;
    /**
     * Holds, by role, the read timeout, the current cache size in bytes, a layout resource id, a
     * top padding, or the second int read from the track header.
     */
    public int readTimeout;
    public final Object source;

    public ImageDownloader(Object obj, int i, int i2, int i3) {
        this.type = i3;
        this.connectTimeout = i;
        this.readTimeout = i2;
        this.source = obj;
    }

    /**
     * Cache constructor. The third LinkedHashMap argument, true, turns on access order, so each
     * get or put moves its entry to the end and the first entry is always the least recently used.
     */
    public ImageDownloader(int i) {
        this.type = 0;
        if (i <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.connectTimeout = i;
        this.source = new LinkedHashMap(0, 0.75f, true);
    }

    /**
     * Keeps the application Context rather than the caller's Context, together with 5000 ms
     * connect and 20000 ms read timeouts for HTTP fetches.
     */
    public ImageDownloader(Context context) {
        this.type = 3;
        Context applicationContext = context.getApplicationContext();
        this.source = applicationContext;
        this.connectTimeout = 5000;
        this.readTimeout = 20000;
    }

    public ImageDownloader(Context context, XmlResourceParser xmlResourceParser) {
        TypedArray obtainStyledAttributes;
        this.type = 4;
        this.source = new ArrayList();
        // -1 stands for "no layout id" until attribute index 1 supplies one.
        this.readTimeout = -1;
        AttributeSet asAttributeSet = Xml.asAttributeSet(xmlResourceParser);
        int[] iArr = ImageAttrs.ATTRS;
        obtainStyledAttributes = context.obtainStyledAttributes(asAttributeSet, iArr);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            // Index 0 of ImageAttrs.ATTRS holds an id kept in connectTimeout. Index 1 holds an id
            // kept in readTimeout, and when that id names a layout, the layout is inflated and
            // handed to TypedArrayReader.
            if (index == 0) {
                this.connectTimeout = obtainStyledAttributes.getResourceId(index, this.connectTimeout);
            } else if (index == 1) {
                int resourceId = obtainStyledAttributes.getResourceId(index, this.readTimeout);
                this.readTimeout = resourceId;
                String resourceTypeName = context.getResources().getResourceTypeName(resourceId);
                context.getResources().getResourceName(resourceId);
                if ("layout".equals(resourceTypeName)) {
                    TypedArrayReader typedArrayReader = new TypedArrayReader();
                    View inflate = LayoutInflater.from(context).inflate(resourceId, null);
                    // The cast assumes the layout's root view is a ConstraintLayout; any other
                    // root throws ClassCastException.
                    typedArrayReader.readLayout((ConstraintLayout) inflate);
                }
            }
        }
        // The TypedArray is recycled once every index has been read; it must not be used after
        // this call.
        obtainStyledAttributes.recycle();
    }

    public ImageDownloader() {
        this.type = 6;
        this.source = new ImageDownloader[256];
    }

    public ImageDownloader(int i, int i2) {
        this.type = 6;
        this.source = null;
        this.connectTimeout = i;
        // Keeps the low three bits of i2 and maps 0 to 8, giving a range of 1 to 8. For example,
        // i2 = 13 gives 5 and i2 = 16 gives 8.
        int i3 = i2 & 7;
        this.readTimeout = i3 == 0 ? 8 : i3;
    }

    public ImageDownloader(View view, int i, int i2) {
        this.type = 7;
        this.connectTimeout = i;
        this.source = view;
        this.readTimeout = i2;
    }

    public ImageDownloader(TrackData trackData, TrackFormat format) {
        this.type = 2;
        this.source = trackData.sampleBuffer;
        ((ByteScratch) this.source).skipBytes(12);
        int readInt = ((ByteScratch) this.source).readInt();
        if ("audio/raw".equals(format.sampleMimeType)) {
            int pcmFrameSize = Constants.pcmFrameSize(format.pcmEncoding, format.channelCount);
            // For raw audio, a value of 0, or one that is not a whole multiple of the PCM frame
            // size, is replaced by the frame size. With a frame size of 4, for instance, 6 becomes
            // 4 while 8 is kept.
            if (readInt == 0 || readInt % pcmFrameSize != 0) {
                readInt = pcmFrameSize;
            }
        }
        // 0 is stored as -1, which makes getDuration read a fresh int from the buffer on every
        // call instead of returning a fixed value.
        this.connectTimeout = readInt == 0 ? -1 : readInt;
        this.readTimeout = ((ByteScratch) this.source).readInt();
    }

    @Override
    public final int getConnectTimeout() {
        return this.connectTimeout;
    }

    @Override
    public final int getReadTimeout() {
        return this.readTimeout;
    }

    @Override
    public final int getDuration() {
        int i = this.connectTimeout;
        // Each call while the value is -1 advances the buffer by one int, so calls must match the
        // order of entries in the buffer.
        return i == -1 ? ((ByteScratch) this.source).readInt() : i;
    }

    public final Bitmap getCachedBitmap(String str) {
        Bitmap bitmap;
        if (str != null) {
            synchronized (this) {
                // Goes through the lock because a lookup in an access-ordered map also reorders
                // it.
                bitmap = (Bitmap) ((LinkedHashMap) this.source).get(str);
            }
            return bitmap;
        }
        throw new NullPointerException("key == null");
    }

    public final boolean putBitmap(String str, Bitmap bitmap) {
        synchronized (this) {
            int size = this.readTimeout;
            int rowBytes = bitmap.getRowBytes();
            // Size is measured as rowBytes × height; a bitmap with 400 rowBytes and 100 rows adds
            // 40000.
            this.readTimeout = size + bitmap.getHeight() * rowBytes;
            Bitmap previous = (Bitmap) ((LinkedHashMap) this.source).put(str, bitmap);
            // Replacing an existing key subtracts the old bitmap's size, so the total counts each
            // key only once.
            if (previous != null) {
                int currentSize = this.readTimeout;
                int previousRowBytes = previous.getRowBytes();
                this.readTimeout = currentSize - previous.getHeight() * previousRowBytes;
            }
        }
        int maxSize = this.connectTimeout;
        // Evict least recently used entries until the total size fits into maxSize
        while (true) {
            synchronized (this) {
                // A negative total, or a nonzero total with an empty map, means the size
                // bookkeeping has drifted, so the method fails rather than evicting.
                if (this.readTimeout < 0 || ((LinkedHashMap) this.source).isEmpty() && this.readTimeout != 0) {
                    throw new IllegalStateException(ImageDownloader.class.getName()
                            + ".sizeOf() is reporting inconsistent results!");
                }
                if (this.readTimeout > maxSize && !((LinkedHashMap) this.source).isEmpty()) {
                    // Because the map is access-ordered, the first entry is the least recently
                    // used. With a limit of 100, a total of 80 and a new bitmap of size 40, the
                    // total reaches 120 and the oldest entries are removed until it is 100 or
                    // less.
                    Map.Entry entry = (Map.Entry) ((LinkedHashMap) this.source).entrySet().iterator().next();
                    if (entry != null) {
                        String key = (String) entry.getKey();
                        Bitmap value = (Bitmap) entry.getValue();
                        ((LinkedHashMap) this.source).remove(key);
                        int currentSize = this.readTimeout;
                        int valueRowBytes = value.getRowBytes();
                        this.readTimeout = currentSize - value.getHeight() * valueRowBytes;
                        continue;
                    }
                }
                // Returns true whether or not anything was evicted; the lock is taken again on
                // each loop pass, so other threads can run between evictions.
                return true;
            }
        }
    }

    @Override
    public final InputStream openStream(String str) throws IOException {
        String encode;
        HttpURLConnection httpURLConnection;
        InputStream errorStream;
        String getFileExtensionFromUrl;
        InputStream inputStream;
        byte[] bArr;
        Bitmap videoThumbnail;
        ByteArrayOutputStream byteArrayOutputStream;
        switch (UriScheme.fromUri(str).ordinal()) {
            case 0:
            case 1:
                // Percent-encodes every character outside the listed set, so an existing %xx
                // escape and URL delimiters survive unchanged.
                encode = Uri.encode(str, "@#&=*+-_.,:!?()/~'%");
                httpURLConnection = (HttpURLConnection) new URL(encode).openConnection();
                httpURLConnection.setConnectTimeout(this.connectTimeout);
                httpURLConnection.setReadTimeout(this.readTimeout);
                int i = 0;
                while (true) {
                    // Follows 3xx redirects through the Location header up to 5 times; after that,
                    // the last connection's response is used as it is.
                    if (httpURLConnection.getResponseCode() / 100 == 3 && i < 5) {
                        String headerField = httpURLConnection.getHeaderField("Location");
                        httpURLConnection = (HttpURLConnection) new URL(Uri.encode(headerField, "@#&=*+-_.,:!?()/~'%")).openConnection();
                        httpURLConnection.setConnectTimeout(this.connectTimeout);
                        httpURLConnection.setReadTimeout(this.readTimeout);
                        i++;
                    } else {
                        try {
                            inputStream = httpURLConnection.getInputStream();
                        } catch (IOException e) {
                            // On failure, the error body is read to its end and closed before the
                            // original IOException is rethrown.
                            errorStream = httpURLConnection.getErrorStream();
                            byte[] bArr2 = new byte[32768];
                            try {
                                while (errorStream.read(bArr2, 0, 32768) != -1) {
                                }
                            } catch (IOException ignored) {
                                // Draining the error stream is best effort only
                            } finally {
                                StreamUtils.close(errorStream);
                            }
                            throw e;
                        }
                        // Any code other than 200, for example 204 after a successful stream open,
                        // closes the stream and raises IOException.
                        if (httpURLConnection.getResponseCode() != 200) {
                            StreamUtils.close(inputStream);
                            throw new IOException("Image request failed with response code " + httpURLConnection.getResponseCode());
                        }
                        // The reported content length is -1 when the server does not send one.
                        return new ContentLengthInputStream(new BufferedInputStream(inputStream, 32768), httpURLConnection.getContentLength());
                    }
                }
            case 2:
                String removeScheme = UriScheme.FILE.removeScheme(str);
                getFileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(str);
                // Video files are not streamed raw. A thumbnail is made and served as PNG bytes,
                // and null is returned when no thumbnail can be made.
                if (MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtensionFromUrl) != null && MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtensionFromUrl).startsWith("video/")) {
                    videoThumbnail = ThumbnailUtils.createVideoThumbnail(removeScheme, 2);
                    if (videoThumbnail != null) {
                        byteArrayOutputStream = new ByteArrayOutputStream();
                        videoThumbnail.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
                        bArr = byteArrayOutputStream.toByteArray();
                        return new ByteArrayInputStream(bArr);
                    }
                    return null;
                }
                BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(removeScheme), 32768);
                // The file length is cast to int, so files above Integer.MAX_VALUE bytes report a
                // wrapped length.
                return new ContentLengthInputStream(bufferedInputStream, (int) new File(removeScheme).length());
            case 3:
                ContentResolver contentResolver = ((Context) this.source).getContentResolver();
                Uri parse = Uri.parse(str);
                String type = ((Context) this.source).getContentResolver().getType(parse);
                if ((type != null && type.startsWith("video/") ? 1 : 0) != 0) {
                    // Takes the media id from the last path segment; a non-numeric segment throws
                    // NumberFormatException.
                    Long valueOf = Long.valueOf(parse.getLastPathSegment());
                    long longValue = valueOf.longValue();
                    videoThumbnail = MediaStore.Video.Thumbnails.getThumbnail(contentResolver, longValue, 1, null);
                    if (videoThumbnail != null) {
                        byteArrayOutputStream = new ByteArrayOutputStream();
                        videoThumbnail.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
                        bArr = byteArrayOutputStream.toByteArray();
                        return new ByteArrayInputStream(bArr);
                    }
                } else if (str.startsWith("content://com.android.contacts/")) {
                    return ContactsContract.Contacts.openContactPhotoInputStream(((Context) this.source).getContentResolver(), parse, true);
                }
                // Also reached when a video thumbnail is unavailable, in which case the raw
                // content stream is returned instead.
                return contentResolver.openInputStream(parse);
            case 4:
                return ((Context) this.source).getAssets().open(UriScheme.ASSETS.removeScheme(str));
            case 5:
                Context context = (Context) this.source;
                // What follows the drawable scheme prefix must be a decimal resource id.
                return context.getResources().openRawResource(Integer.parseInt(UriScheme.DRAWABLE.removeScheme(str)));
            default:
                throw new UnsupportedOperationException("UIL doesn't support scheme(protocol) by default [" + str + "]. You should implement this support yourself (BaseImageDownloader.getStreamFromOtherSource(...))");
        }
    }

    @Override
    public final ViewInsets onApplyWindowInsets(View view, ViewInsets insets) {
        // Uses the top value of the insets for type mask 7.
        int i = insets.impl.getInsets(7).top;
        View view2 = (View) this.source;
        int i2 = this.connectTimeout;
        // A negative stored height leaves the layout height as it is and adjusts only the top
        // padding; for example, a height of 56 with a top inset of 24 becomes 80.
        if (i2 >= 0) {
            view2.getLayoutParams().height = i2 + i;
            view2.setLayoutParams(view2.getLayoutParams());
        }
        view2.setPadding(view2.getPaddingLeft(), this.readTimeout + i, view2.getPaddingRight(), view2.getPaddingBottom());
        return insets;
    }

    @Override
    public final String toString() {
        // Only the cache role has its own description; every other role uses Object.toString.
        switch (this.type) {
            case 0:
                String format;
                synchronized (this) {
                    format = String.format("LruCache[maxSize=%d]", Integer.valueOf(this.connectTimeout));
                }
                return format;
            default:
                return super.toString();
        }
    }
}
