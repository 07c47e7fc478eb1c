/*
 * Callbacks a processing job reports to: progress, state changes, results that may throw
 * ProcessingException, cancellation and completion.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface PhotoProcessCallback {
    void onCancelled();

    void onFinished();

    void onProgress(int index, long value);

    void onResult(ByteScratch scratch) throws ProcessingException;

    void onStateChanged(ProcessingState state, StateDetails details);
}
