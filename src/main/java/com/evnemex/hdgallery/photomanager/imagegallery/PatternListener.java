package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.List;

/**
 * Callbacks of a pattern lock view.
 */
public interface PatternListener {
    void onStarted();

    void onProgress(List<PatternCell> list);

    void onComplete(List<PatternCell> list);

    void onCleared();
}
