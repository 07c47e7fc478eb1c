package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Type 2 starts an IntentSenderRequest (a system confirmation such as a MediaStore delete
 * request); any other type starts a plain Intent. Both hand back the ActivityResult.
 */
public final class PermissionContract extends ActivityResultContract<Object, ActivityResult> {
    public final int type;

    public PermissionContract(int type) {
        this.type = type;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        if (type == 2) {
            return new ActivityResultContracts.StartIntentSenderForResult().createIntent(context, (IntentSenderRequest) input);
        }
        return new ActivityResultContracts.StartActivityForResult().createIntent(context, (Intent) input);
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
