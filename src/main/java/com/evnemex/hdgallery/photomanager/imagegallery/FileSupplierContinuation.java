/*
 * Serves two roles over shared fields. As an IOSupplier it runs a FileUtils call on a File, a flag
 * and a String array, and as a Task Continuation it may start a service binding from a Context and
 * an Intent. The two constructors fill source and extra with those different types, so get matches
 * instances from the File constructor and then matches those from the Context constructor.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOSupplier;

public final class FileSupplierContinuation implements IOSupplier, Continuation {
    public final int operation;
    public final Object source;
    /**
     * Holds either the Intent or the String array, depending on the constructor; its declared type
     * is Cloneable, which both of those types implement.
     */
    public final Cloneable extra;
    public final boolean flag;

    public FileSupplierContinuation(Context context, Intent intent, boolean bl) {
        this.operation = 2;
        this.source = context;
        this.extra = intent;
        this.flag = bl;
    }

    public FileSupplierContinuation(File file, boolean bl, String[] stringArray, int n) {
        this.operation = n;
        this.source = file;
        this.flag = bl;
        this.extra = stringArray;
    }

    @Override
    public Object get() throws IOException {
        switch (this.operation) {
            default: {
                String[] stringArray = (String[])this.extra;
                return FileUtils.OooOOO0((File)this.source, this.flag, stringArray);
            }
            // Code 0 leaves the switch and uses the second FileUtils method below, while all other
            // codes use the one in the default branch.
            case 0: 
        }
        String[] stringArray = (String[])this.extra;
        return FileUtils.OooO0o((File)this.source, this.flag, stringArray);
    }

    @Override
    public Object then(Task task) {
        // The API-level check runs first, so below Android O the task result is never read. At O
        // or later, a result of 402 starts the binding, and a null result would fail when unboxed
        // to Integer.
        if (PlatformVersion.isAtLeastO() && (Integer)task.getResult() == 402) {
            return IntentTaskLauncher.bindToService((Context)this.source, (Intent)this.extra, this.flag).continueWith(new SwitchableExecutor(1), new MultiFunction(23));
        }
        // Any other case passes the original task through unchanged.
        return task;
    }
}
