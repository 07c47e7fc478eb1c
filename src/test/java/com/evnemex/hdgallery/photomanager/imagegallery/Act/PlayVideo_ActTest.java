/*
 * Checks that the video screen, started with a file path and a display name as extras, loads that
 * file into its player, starts playback, binds the player to its view, shows the name, and closes
 * when the back icon is tapped.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.evnemex.hdgallery.photomanager.imagegallery.Device;
import com.evnemex.hdgallery.photomanager.imagegallery.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayVideo_ActTest {

    /** Started with the extras the app's video screens use ("PATH", "NAME"). */
    @Test
    public void playsTheFileItIsGivenOnExoPlayer() throws Exception {
        // Only zero bytes are written, because the test checks the media item URI and the
        // play-when-ready flag and never whether the clip decodes.
        File clip = new File(Device.storage(), "Movies/clip.mp4");
        clip.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[2048]);
        }
        Device.start();
        Intent intent = new Intent(Device.app(), PlayVideo_Act.class)
                .putExtra("PATH", clip.getAbsolutePath()).putExtra("NAME", "clip.mp4");
        // The nested player is read several times below: the outer object must exist, and its
        // inner player must be the same instance that the PlayerView holds.
        PlayVideo_Act player = (PlayVideo_Act) Device.launch(intent).get();
        Device.idle(200);
        assertNotNull(player.player);
        assertEquals(Uri.fromFile(clip), player.player.player.getCurrentMediaItem().localConfiguration.uri);
        assertTrue(player.player.player.getPlayWhenReady());
        assertEquals(player.player.player, player.playerView.getPlayer());
        assertEquals("clip.mp4", ((TextView) player.findViewById(R.id.tvVideoName)).getText().toString());
        player.findViewById(R.id.ivBack).performClick();
        assertTrue(player.isFinishing());
    }
}
