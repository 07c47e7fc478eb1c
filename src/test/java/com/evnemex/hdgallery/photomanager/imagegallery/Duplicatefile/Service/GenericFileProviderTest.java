/*
 * Checks under Robolectric that a file written below external storage gets a content URI from the
 * androidx FileProvider registered for the package name plus ".provider", and that reading that
 * URI through the content resolver returns the file's bytes.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Service;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GenericFileProviderTest {

    @Test
    public void sharesAFileOfExternalStorageThroughTheManifestProvider() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The authority must match a provider declared in the manifest, or getUriForFile throws
        // IllegalArgumentException.
        String authority = context.getPackageName() + ".provider";
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures/Trip");
        dir.mkdirs();
        File photo = new File(dir, "a.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {1, 2, 3});
        }

        Uri uri = FileProvider.getUriForFile(context, authority, photo);

        // The expected URI assumes the provider's path configuration names the external storage
        // root "files", so Pictures/Trip/a.jpg follows it unchanged.
        assertEquals("content://" + authority + "/files/Pictures/Trip/a.jpg", uri.toString());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // The first byte written was 1, so reading it back shows the URI resolves to the same
            // file.
            assertEquals(1, in.read());
        }
    }
}
