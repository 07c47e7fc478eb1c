package com.evnemex.hdgallery.photomanager.imagegallery;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.evnemex.hdgallery.photomanager.imagegallery.Act.CategoryPreviewActivity;

/**
 * Built with no arguments it is a live value that screens observe (the background scans report
 * through onResult from any thread). Built with a target and mode it handles an activity result:
 * mode 6 is the system delete confirmation of the category preview.
 */
public final class ResultCallback<T> extends MutableLiveData<T> implements ActivityResultCallback<ActivityResult> {
    public final Object target;
    public final int mode;

    public ResultCallback() {
        this.target = null;
        this.mode = 0;
    }

    public ResultCallback(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    public final void onResult(T value) {
        postValue(value);
    }

    public final void execute(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (mode) {
            case 6: {
                // The system delete confirmation of the category preview; the preview drops the
                // file from every list when the user allowed it.
                ((CategoryPreviewActivity) target).onDeleteResult(result.getResultCode());
                return;
            }
            default:
                return;
        }
    }
}
