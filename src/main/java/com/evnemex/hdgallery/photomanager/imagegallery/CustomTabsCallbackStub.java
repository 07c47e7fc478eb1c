/*
 * Binder that receives Custom Tabs callback transactions. onTransact checks the interface token,
 * reads each call's arguments from the parcel in a fixed order, and posts a runnable carrying them
 * to a main-looper Handler, so callback work runs on the UI thread. Code 7 is the exception: it
 * calls the callback directly on the binder thread, because its result must be written into the
 * reply before the method returns. Every case reads its arguments even when callback is null, so
 * the parcel is consumed the same way whether or not anything is posted.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

public final class CustomTabsCallbackStub extends Binder implements CustomTabsCallbackInterface {

    /**
     * May be null; each transaction then still reads its arguments but posts nothing and, for code
     * 7, replies with no bundle.
     */
    public final CustomTabsExtraCallback callback;
    public final Handler mainHandler;

    public CustomTabsCallbackStub(CustomTabsExtraCallback callback) {
        this.callback = callback;
        // Registering this object under DESCRIPTOR lets queryLocalInterface on this binder return
        // this object itself when the caller is in the same process.
        attachInterface(this, DESCRIPTOR);
        // Bound to the main looper, so every posted runnable runs on the main thread whichever
        // binder thread received the call.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes 1 through LAST_CALL_TRANSACTION must carry this interface's token, and
        // enforceInterface throws SecurityException on a mismatch. The descriptor query code below
        // lies above that range, so it is answered without the check.
        if (code >= FIRST_CALL_TRANSACTION &&  code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface(DESCRIPTOR);
        }
        // Interface descriptor query.
        if (code == 1598968902) {
            reply.writeString(DESCRIPTOR);
            return true;
        }

        Uri uri;
        String eventName;
        Bundle args;
        Bundle bundle;
        int navigationEvent;
        int result;
        int relation;
        int requestedRelation;
        int linkId;
        int relationResult;
        int navigationState;
        int orientation;
        int result1;

        // Each case must read its fields in the exact order the sender wrote them; moving one read
        // shifts every later value.
        switch (code) {
            case 2:
                navigationEvent = data.readInt();
                bundle = (Bundle) ErrorNotifier.readParcelable(data, Bundle.CREATOR);
                if (callback != null) {
                    mainHandler.post(new OnNavigationEventRunnable(this, navigationEvent, bundle, 2));
                }
                return true;

            case 3:
                eventName = data.readString();
                args = (Bundle) ErrorNotifier.readParcelable(data, Bundle.CREATOR);
                if (callback != null) {
                    mainHandler.post(new CallbackRunnable(this, eventName, args, 0));
                }
                return true;

            // Apart from code 7, only codes 4 and 5 write a no-exception header into the reply;
            // the other handled codes leave the reply empty.
            case 4:
                bundle = (Bundle) ErrorNotifier.readParcelable(data, Bundle.CREATOR);
                if (callback != null) {
                    mainHandler.post(new OnRelationshipRunnable(this, bundle, 1));
                }
                reply.writeNoException();
                return true;

            case 5:
                eventName = data.readString();
                args = (Bundle) ErrorNotifier.readParcelable(data, Bundle.CREATOR);
                if (callback != null) {
                    mainHandler.post(new CallbackRunnable(this, eventName, args, 1));
                }
                reply.writeNoException();
                return true;

            case 6:
                relationResult = data.readInt();
                uri = (Uri) ErrorNotifier.readParcelable(data, Uri.CREATOR);
                // The boolean travels as an int, and any nonzero value reads as true.
                boolean relationshipValidationResult = data.readInt() != 0;
                bundle = (Bundle) ErrorNotifier.readParcelable(data, Bundle.CREATOR);
                if (callback != null) {
                    mainHandler.post(new OnPostMessageRunnable(this, relationResult, uri, relationshipValidationResult, bundle));
                }
                return true;

            // Runs synchronously. The reply carries a presence int: 1 followed by the bundle
            // written with flag 1 (Parcelable.PARCELABLE_WRITE_RETURN_VALUE), or 0 when callback
            // is null or returns null.
            case 7:
                eventName = data.readString();
                args = (Bundle) ErrorNotifier.readParcelable(data, Bundle.CREATOR);
                Bundle resultBundle = null;
                if (callback != null) {
                    resultBundle = callback.extraCallbackWithResult(eventName, args);
                }
                reply.writeNoException();
                if (resultBundle != null) {
                    reply.writeInt(1);
                    resultBundle.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;

            case 8:
                navigationState = data.readInt();
                orientation = data.readInt();
                Bundle orientationBundle = (Bundle) ErrorNotifier.readParcelable(data, Bundle.CREATOR);
                if (callback != null) {
                    mainHandler.post(new OnVerificationRunnable(this, navigationState, orientation, orientationBundle));
                }
                return true;

            case 9:
                Bundle relationshipBundle = (Bundle) ErrorNotifier.readParcelable(data, Bundle.CREATOR);
                if (callback != null) {
                    // Codes 4, 9, 11 and 12 all post OnRelationshipRunnable and differ only in its
                    // trailing int: 1, 2, 3 and 0.
                    mainHandler.post(new OnRelationshipRunnable(this, relationshipBundle, 2));
                }
                return true;

            case 10:
                result1 = data.readInt();
                result = data.readInt();
                relation = data.readInt();
                requestedRelation = data.readInt();
                linkId = data.readInt();
                Bundle taskBundle = (Bundle) ErrorNotifier.readParcelable(data, Bundle.CREATOR);
                if (callback != null) {
                    this.mainHandler.post(new PositionRunnable(this, result1, result, relation, requestedRelation, linkId, taskBundle));
                }
                return true;

            case 11:
                Bundle hiddenBundle = (Bundle) ErrorNotifier.readParcelable(data, Bundle.CREATOR);
                if (callback != null) {
                    mainHandler.post(new OnRelationshipRunnable(this, hiddenBundle, 3));
                }
                return true;

            case 12:
                bundle = (Bundle) ErrorNotifier.readParcelable(data, Bundle.CREATOR);
                if (callback != null) {
                    mainHandler.post(new OnRelationshipRunnable(this, bundle, 0));
                }
                return true;

            default:
                // Unrecognised codes go to Binder.onTransact, which returns false for codes it
                // does not handle itself.
                return super.onTransact(code, data, reply, flags);
        }
    }

}
