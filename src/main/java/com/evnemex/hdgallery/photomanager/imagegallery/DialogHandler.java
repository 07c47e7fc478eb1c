/*
 * Handles messages in one of two modes chosen by the constructor. The no-argument form runs on the
 * current thread's looper and relays dialog button clicks, while the ContextElement form runs on
 * the main looper and starts a session update task for what 3. Any other message in that mode goes
 * to the base Handler.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class DialogHandler extends Handler {
    /**
     * A WeakReference to the dialog in mode 0, or the ContextElement in mode 1; the no-argument
     * constructor leaves it null, so it must be set before button messages arrive.
     */
    public Object target;
    public final int mode;

    public DialogHandler(ContextElement attachContextCallback) {
        super(Looper.getMainLooper());
        this.mode = 1;

        NullChecks.checkNotNull(attachContextCallback, "backgroundDispatcher");
        this.target = attachContextCallback;
    }

    public DialogHandler() {
        super();
        this.mode = 0;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (this.mode) {
            case 0:
                switch (msg.what) {
                    // Values -3, -2 and -1 match DialogInterface's neutral, negative and positive
                    // buttons; obj carries the OnClickListener and receives the button value.
                    case -3:
                    case -2:
                    case -1:
                        ((DialogInterface.OnClickListener) msg.obj).onClick((DialogInterface) ((WeakReference) this.target).get(), msg.what);
                        break;
                    default:
                        if (msg.what == 1) {
                            ((DialogInterface) msg.obj).dismiss();
                        }
                }

                return;
            default:
                NullChecks.checkNotNull(msg, "msg");
                // The "SessionUpdateExtra" string from the message bundle is passed on, or an
                // empty string when the bundle or key is absent.
                if (msg.what == 3) {
                    String extra = "";
                    BaseBundle data = msg.getData();
                    if (data != null) {
                        String value = data.getString("SessionUpdateExtra");
                        if (value != null) {
                            extra = value;
                        }
                    }

                    SessionUpdateTask updateTask = new SessionUpdateTask(extra, null);
                    Profile scope = MapSource.scopeOf((ContextElement) this.target);
                    CharClassifier.launch(scope, updateTask);
                } else {
                    msg.toString();
                    super.handleMessage(msg);
                }
        }

    }
}
