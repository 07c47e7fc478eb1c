/*
 * Checks that AlarmRcv, on receiving its intent, deletes trash entries whose date_modified is more
 * than fifteen days old and keeps newer ones. Each trashed photo is both a real file under
 * Android/data/trash and a row in trashTb, so the test can check the file and the table. After
 * onReceive the test waits in a loop for the old file to vanish rather than checking at once.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Rcv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;

import com.evnemex.hdgallery.photomanager.imagegallery.Device;
import com.evnemex.hdgallery.photomanager.imagegallery.GalleryDbHelper;
import com.evnemex.hdgallery.photomanager.imagegallery.MediaItem;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlarmRcvTest {

    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * date_modified is stored in seconds, so an item trashed 20 days ago gets the current epoch
     * seconds minus 1,728,000.
     */
    private static File trashed(String name, long deletedAgo) throws Exception {
        File file = Device.writePhoto("Android/data/trash/" + name + ".jpg", Color.RED);
        ContentValues values = new ContentValues();
        values.put("_id", name);
        values.put("_data", file.getAbsolutePath());
        values.put("date_modified", (System.currentTimeMillis() - deletedAgo) / 1000L);
        values.put("_size", file.length());
        values.put("bucket_id", "1");
        values.put("_mediaType", "PHOTO");
        values.put("_orgPath", new File(Device.storage(), "Pictures/" + name + ".jpg").getAbsolutePath());
        GalleryDbHelper.instance.database.insert("trashTb", null, values);
        return file;
    }

    @Test
    public void purgesTrashItemsOlderThanFifteenDays() throws Exception {
        Device.start();
        // 20 days is past the fifteen-day limit in the test name, while 3 days is within it.
        File old = trashed("11", 20 * DAY);
        File recent = trashed("12", 3 * DAY);
        assertEquals(2, GalleryDbHelper.instance.getTrashItems().size());

        new AlarmRcv().onReceive(Device.app(), new Intent(Device.app(), AlarmRcv.class));
        // Polls up to 50 rounds of a 100 ms sleep plus Device.idle(50), roughly five seconds, and
        // stops early once the old file is gone.
        for (int i = 0; i < 50 && old.exists(); i++) {
            Thread.sleep(100);
            Device.idle(50);
        }
        assertFalse(old.exists());
        assertTrue(recent.exists());
        ArrayList left = GalleryDbHelper.instance.getTrashItems();
        assertEquals(1, left.size());
        // The survivor is identified by the _id given to trashed, read back as MediaItem.id.
        assertEquals("12", ((MediaItem) left.get(0)).id);
    }
}
