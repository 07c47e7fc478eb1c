// Stand-in for the listener of the pattern-lock library (not served from the build's repositories): what PatternLockView reports.
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.List;

public interface PatternListener {
    void onStarted();

    void onProgress(List<PatternCell> list);

    void onComplete(List<PatternCell> list);

    void onCleared();
}
