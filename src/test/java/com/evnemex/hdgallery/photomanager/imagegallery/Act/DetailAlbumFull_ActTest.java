/*
 * Checks that All pictures lists photos from every folder. The test writes three photos in two
 * folders and a 1 KB file with an .mp4 name, starts the app, follows StartActivity to All
 * pictures, and counts the grid's items.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.evnemex.hdgallery.photomanager.imagegallery.Device;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailAlbumFull_ActTest {

    @Test
    public void allPicturesListsEveryPhotoOfEveryFolderUnderOneDateHeader() throws Exception {
        Device.writePhoto("Pictures/Trip/a.jpg", Color.BLUE);
        Device.writePhoto("Pictures/Trip/b.jpg", Color.GREEN);
        Device.writePhoto("DCIM/Home/c.jpg", Color.RED);
        // The clip is only 1024 bytes of zeros, not a playable video; the expected count shows it
        // adds no row.
        try (FileOutputStream video = new FileOutputStream(new File(Device.storage(), "DCIM/Home/clip.mp4"))) {
            video.write(new byte[1024]);
        }
        // The files are written before Device.start, so they already exist when the app launches.
        Device.start();

        Activity start = Device.launch(new Intent(Device.app(), StartActivity.class)).get();
        Device.idle(500);
        Intent next = Device.nextStarted(start);
        assertEquals(DetailAlbumFull_Act.class.getName(), next.getComponent().getClassName());
        Activity allPictures = Device.launch(next).get();
        Device.idle(2000);

        RecyclerView grid = allPictures.findViewById(R.id.recyclerView);
        // 1 + 3 is one date header row plus one row for each of the three photos; clip.mp4 adds
        // nothing.
        assertEquals(1 + 3, grid.getAdapter().getItemCount());
    }
}
