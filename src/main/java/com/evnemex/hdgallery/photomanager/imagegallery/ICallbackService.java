/*
 * Binder interface with two remote requests, each taking a version name and a Bundle and answering
 * through its own callback type.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICallbackService extends IInterface {
    void requestResult(String versionName, Bundle result, ResultCallback callback) throws RemoteException;

    void requestStatus(String versionName, Bundle result, StatusCallback callback) throws RemoteException;
}
