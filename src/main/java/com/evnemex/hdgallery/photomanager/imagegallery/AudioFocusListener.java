/*
 * Pauses video playback when audio focus changes, for a DupPlayVideo_Act (focusType 0), a
 * PlayVideo_Act (1) or a Video_Frag (any other value). The focusChange argument is not examined:
 * any change pauses, but only when that holder's player exists and isEnded() returns true.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.media.AudioManager;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.DupPlayVideo_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Act.PlayVideo_Act;
import com.evnemex.hdgallery.photomanager.imagegallery.Frgmnt.Video_Frag;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final int focusType;
    /**
     * Declared as Object so one listener class can serve activities and a fragment; it is cast
     * according to focusType.
     */
    public final Object target;

    public AudioFocusListener(Object target, int type) {
        this.target = target;
        this.focusType = type;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        switch (this.focusType) {
            case 0: {
                DupPlayVideo_Act activity = (DupPlayVideo_Act) this.target;
                ValueHolder2 holder = activity.player;
                // The null check skips the pause when the player has not been created yet.
                if (holder != null && holder.isEnded()) {
                    activity.pauseVideo();
                    return;
                }
                return;
            }
            case 1: {
                PlayVideo_Act activity = (PlayVideo_Act) this.target;
                ValueHolder2 holder = activity.player;
                if (holder != null && holder.isEnded()) {
                    activity.pauseVideo();
                    return;
                }
                return;
            }
            default: {
                Video_Frag frag = (Video_Frag) this.target;
                AudioManager manager = (AudioManager) frag.context.getSystemService("audio");
                ValueHolder2 holder = frag.player;
                // Same rule as the activity cases, read from the fragment's player field.
                if (holder != null && holder.isEnded()) {
                    frag.pauseVideo();
                    return;
                }
                return;
            }
        }
    }
}
