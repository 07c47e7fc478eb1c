package com.evnemex.hdgallery.photomanager.imagegallery.Act;

/**
 * The album viewer's full-screen video player; same screen as DupPlayVideo_Act, with its own back
 * handler (ClickHandler2 case 9) and audio-focus case (1).
 */
public class PlayVideo_Act extends DupPlayVideo_Act {

    @Override
    public int backClickKind() {
        return 9;
    }
}
