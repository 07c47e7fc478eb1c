/*
 * Builds and tracks the app's dialogs and also works as a small task queue. The static dialog
 * field holds whichever dialog was shown last; each show method overwrites it, and dismissDialog
 * dismisses it, so only that one dialog can be closed through this class. showProgressDialog
 * stores its progress bar and text views in the shared Object fields, which setProgress,
 * setNumberText, setPercentText and setEmptyText later update and dismissDialog clears. flushQueue
 * casts some of those same fields to ArrayDeque and AnimationHelper, so an instance used as a
 * queue can't also hold a progress dialog without a ClassCastException.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.evnemex.hdgallery.photomanager.imagegallery.Adap.Storage_Adap;
import com.evnemex.hdgallery.photomanager.imagegallery.Model.StorageModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

public final class DialogHelper {
    /**
     * Created lazily by getInstance and then shared; dismissDialog does not reset it.
     */
    public static DialogHelper instance;
    /**
     * Static, so every instance shares it; dismissDialog sets it back to null.
     */
    public static AlertDialog dialog;
    /**
     * Set by showProgressDialog and showLoading, cleared by dismissDialog.
     */
    public boolean loading;
    // The following fields are shared by the event queue and the dialogs;
    // what they hold depends on which constructor or show method set them.
    public Object clockOrInput;
    public Object listenersOrMessage;
    public Object supplierOrNoButton;
    public Object callbackOrProgress;
    public Object activeQueueOrNumber;
    public Object pendingQueueOrPercent;
    public Object handlerOrYesButton;


    /**
     * Creates the shared instance on the first call with loading false, and returns that same
     * instance afterwards.
     */
    public static DialogHelper getInstance() {
        if (instance == null) {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.loading = false;
            instance = dialogHelper;
        }
        return instance;
    }

    /**
     * Without trash, only the delete action shows, with its plain label. With trash, that action
     * is relabelled as permanent delete, and the trash action appears wired to onClickListener2.
     */
    public static void showDeleteDialog(Activity appContextHolder, View.OnClickListener onClickListener, View.OnClickListener onClickListener2) {
        PermissionChecker.Companion.getClass();
        boolean trashEnabled = PermissionChecker.isTrashEnabled();
        View inflate = LayoutInflater.from(appContextHolder).inflate(R.layout.dialog_delete, null);
        ((TextView) inflate.findViewById(R.id.tv_delete)).setText(appContextHolder.getString(R.string.delete));
        ((TextView) inflate.findViewById(R.id.tv_delete)).setOnClickListener(onClickListener);
        ((TextView) inflate.findViewById(R.id.tv_trash)).setVisibility(View.GONE);
        if (trashEnabled) {
            TextView textView = (TextView) inflate.findViewById(R.id.tv_delete);
            textView.setText(appContextHolder.getString(R.string.perm_delete));
            ((TextView) inflate.findViewById(R.id.tv_trash)).setVisibility(View.VISIBLE);
            ((TextView) inflate.findViewById(R.id.tv_trash)).setOnClickListener(onClickListener2);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(appContextHolder);
        builder.setView(inflate);
        AlertDialog show = builder.show();
        dialog = show;
        show.getWindow().setSoftInputMode(4);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        builder.setCancelable(true);
        ((ImageView) inflate.findViewById(R.id.iv_close)).setOnClickListener(new DialogDismissListener2(1));
    }

    public static void showToast(Activity activity, String str, int i) {
        Toast.makeText(activity, str, i).show();
    }

    /**
     * Does nothing once dismissDialog has nulled the view or when no progress dialog was shown.
     */
    public final void setPercentText(String str) {
        TextView textView = (TextView) this.pendingQueueOrPercent;
        if (textView != null) {
            textView.setText(str);
        }
    }

    /**
     * Dismisses only a showing dialog, and any exception from dismiss is ignored; the finally
     * block still clears the progress views, the static dialog and loading. clockOrInput,
     * supplierOrNoButton and handlerOrYesButton keep their values.
     */
    public final void dismissDialog() {
        try {
            Dialog dialog2 = dialog;
            if (dialog2 != null && dialog2.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        } finally {
            this.listenersOrMessage = null;
            this.activeQueueOrNumber = null;
            this.pendingQueueOrPercent = null;
            this.callbackOrProgress = null;
            dialog = null;
            this.loading = false;
        }
    }

    /**
     * Moves every pending task into the active queue and runs the tasks in FIFO order; with
     * nothing pending it returns at once. Message 0 goes to the handler held by the
     * AnimationHelper only if one isn't already queued.
     */
    public final void flushQueue() {
        ArrayDeque arrayDeque = (ArrayDeque) this.pendingQueueOrPercent;
        if (arrayDeque.isEmpty()) {
            return;
        }
        AnimationHelper animationHelper = (AnimationHelper) this.handlerOrYesButton;
        if (!((Handler) animationHelper.target).hasMessages(0)) {
            ((Handler) animationHelper.target).obtainMessage(0).sendToTarget();
        }
        ArrayDeque arrayDeque2 = (ArrayDeque) this.activeQueueOrNumber;
        boolean isEmpty = arrayDeque2.isEmpty();
        arrayDeque2.addAll(arrayDeque);
        arrayDeque.clear();
        // A flush already in progress will drain the newly added tasks.
        if (!isEmpty) {
            return;
        }
        // Each task runs while still at the head and is removed only afterwards, so a flushQueue
        // call made from inside a task sees a non-empty active queue and just appends. If a task
        // throws, it stays at the head with the rest behind it.
        while (!arrayDeque2.isEmpty()) {
            ((Runnable) arrayDeque2.peekFirst()).run();
            arrayDeque2.removeFirst();
        }
    }

    /**
     * openFd only works for assets stored uncompressed. A FileNotFoundException yields null
     * instead of being thrown, while other IOExceptions reach the caller.
     */
    public final FileInputStream openAssetStream(AssetManager assetManager, String str) throws IOException {
        try {
            return assetManager.openFd(str).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message == null) {
                return null;
            }
            message.contains("compressed");
            return null;
        }
    }

    /**
     * Also makes the message visible; does nothing without a progress dialog.
     */
    public final void setEmptyText(String str) {
        TextView textView = (TextView) this.listenersOrMessage;
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            ((TextView) this.listenersOrMessage).setText(str);
        }
    }

    /**
     * Does nothing when no progress dialog's number view is held.
     */
    public final void setNumberText(String str) {
        TextView textView = (TextView) this.activeQueueOrNumber;
        if (textView != null) {
            textView.setText(str);
        }
    }

    /**
     * z picks the emphasised colour for both the title and the positive button; otherwise the
     * title is plain and the button gets the other colour. A null str3 means no negative button,
     * and an empty str3 gets a platform string as its label.
     */
    public final void showAlertDialog(Activity appContextHolder, String str, String str2, String str3, String str4, boolean z, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(appContextHolder);
        if (z) {
            builder.setTitle(Html.fromHtml("<font color='#fe5133'>" + str + "</font>"));
            builder.setPositiveButton(Html.fromHtml("<font color='#fe5133'>" + str4 + "</font>"), onClickListener);
        } else {
            builder.setTitle(str);
            builder.setPositiveButton(Html.fromHtml("<font color='#f4d681'>" + str4 + "</font>"), onClickListener);
        }
        builder.setCancelable(true);
        builder.setMessage(str2);
        if (str3 != null) {
            if (TextUtils.isEmpty(str3)) {
                str3 = appContextHolder.getString(17039360);
            }
            builder.setNegativeButton(str3, new TaskRunner(this, 3));
        }
        dialog = builder.show();
    }

    public final void showConfirmDialog(Activity appContextHolder, String str, String str2, String str3, boolean z, DialogInterface.OnClickListener onClickListener) {
        // Passes an empty negative label, so this dialog always has a negative button with the
        // default label.
        showAlertDialog(appContextHolder, str, str2, "", str3, z, onClickListener);
    }

    /**
     * Cancel is disabled, so only dismissDialog closes it; the four views found here are the ones
     * the set methods update.
     */
    public final void showProgressDialog(Activity activity, String str) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_prog, null);
        this.callbackOrProgress = (ProgressBar) inflate.findViewById(R.id.dprog);
        this.activeQueueOrNumber = (TextView) inflate.findViewById(R.id.tvNum);
        this.pendingQueueOrPercent = (TextView) inflate.findViewById(R.id.tvPer);
        this.listenersOrMessage = (TextView) inflate.findViewById(R.id.tvMsg);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(str);
        builder.setView(inflate);
        builder.setCancelable(false);
        AlertDialog show = builder.show();
        dialog = show;
        show.getWindow().setBackgroundDrawable(activity.getDrawable(R.drawable.dialog_background));
        this.loading = true;
    }

    public final void showEditDialog(Activity appContextHolder, View.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(appContextHolder);
        builder.setCancelable(true);
        View inflate = LayoutInflater.from(appContextHolder).inflate(R.layout.dialog_editext, null);
        this.clockOrInput = (EditText) inflate.findViewById(R.id.etInput);
        this.handlerOrYesButton = (TextView) inflate.findViewById(R.id.tvYes);
        this.supplierOrNoButton = (TextView) inflate.findViewById(R.id.tvNo);
        ((EditText) this.clockOrInput).requestFocus();
        // Plain text with sentence capitalization.
        ((EditText) this.clockOrInput).setInputType(16385);
        builder.setView(inflate);
        ((TextView) this.handlerOrYesButton).setOnClickListener(onClickListener);
        ((TextView) this.supplierOrNoButton).setOnClickListener(new DeleteOnClick(9, this, appContextHolder));
        // Created rather than shown at once, so the soft-input mode is set before it appears.
        AlertDialog create = builder.create();
        dialog = create;
        create.getWindow().setSoftInputMode(4);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        dialog.getWindow().getDecorView().setOnTouchListener(new TouchListener(this, appContextHolder));
    }

    /**
     * Animates to the new value; does nothing without a progress bar.
     */
    public final void setProgress(int i) {
        View view = (View) this.callbackOrProgress;
        if (view == null) {
            return;
        }
        ((ProgressBar) view).setProgress(i, true);
    }

    public DialogHelper() {
    }

    /**
     * The name field of the album dialogs (show, showInputDialog and PrivacyAct_Main's rename).
     */
    public EditText editText;
    /**
     * Set by show; getStorage reads its selection.
     */
    public Spinner storageSpinner;
    /**
     * Index 0 is internal storage, followed by one entry per root from StorageHelper, in the same
     * order the spinner lists them.
     */
    public ArrayList<StorageModel> storages;

    /**
     * Asks for the name of a new vault album; when the device has more than one storage, a spinner
     * picks where it is made (getStorage). The typed name is read with getText in the listener.
     */
    public final void show(Activity activity, String title, String positive, DialogInterface.OnClickListener onClickListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_create_album, null);
        this.editText = (EditText) view.findViewById(R.id.etInput);
        this.editText.setInputType(16385);
        this.storageSpinner = (Spinner) view.findViewById(R.id.spStorage);
        // A new list each call, so getStorage always refers to the latest album dialog.
        this.storages = new ArrayList<>();
        StorageModel internal = new StorageModel();
        internal.setPath(Environment.getExternalStorageDirectory().getAbsolutePath());
        internal.setTitle(activity.getString(R.string.internal_storage));
        this.storages.add(internal);
        for (String root : StorageHelper.getStorageRoots(activity)) {
            StorageModel removable = new StorageModel();
            removable.setPath(root);
            removable.setTitle(new File(root).getName());
            this.storages.add(removable);
        }
        this.storageSpinner.setAdapter(new Storage_Adap(activity, this.storages));
        // Hidden when no root was added, in which case getStorage returns null.
        this.storageSpinner.setVisibility(this.storages.size() > 1 ? View.VISIBLE : View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setView(view);
        builder.setPositiveButton(positive, onClickListener);
        builder.setNegativeButton(android.R.string.cancel, null);
        // Create, then show, so the soft-input mode is set first; focus is requested after show.
        dialog = builder.create();
        dialog.getWindow().setSoftInputMode(4);
        dialog.show();
        this.editText.requestFocus();
    }

    public final void showInputDialog(Activity activity, String title, String positive, DialogInterface.OnClickListener onClickListener) {
        show(activity, title, positive, onClickListener);
    }

    /**
     * The text typed in editText as it is (not trimmed), "" when no dialog was shown.
     */
    public final String getText() {
        return this.editText == null ? "" : this.editText.getText().toString();
    }

    public final String getInputText() {
        return getText();
    }

    /**
     * The storage picked in the last album dialog, or null when it offered no choice.
     */
    public final StorageModel getStorage() {
        if (this.storageSpinner == null || this.storages == null || this.storages.size() <= 1) {
            return null;
        }
        // A spinner with no selection reports a negative position, which falls through to null.
        int pos = this.storageSpinner.getSelectedItemPosition();
        return pos >= 0 && pos < this.storages.size() ? this.storages.get(pos) : null;
    }

    /**
     * A message with an OK button; type 1 marks it as a warning, any other type as a notice.
     */
    public final void showMessage(Activity activity, int type, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(type == 1 ? android.R.drawable.ic_dialog_alert : android.R.drawable.ic_dialog_info);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, null);
        dialog = builder.show();
    }

    public final void showDialog(Activity activity, int type, String message) {
        showMessage(activity, type, message);
    }

    /**
     * A spinner with a message while background work runs; dismiss closes it.
     */
    public final void showLoading(Activity activity, String message, boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null);
        ((TextView) view.findViewById(R.id.tvMsg)).setText(message);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        builder.setCancelable(cancelable);
        builder.setOnCancelListener(onCancelListener);
        // The message view isn't kept in the shared fields, so the set methods don't change this
        // dialog.
        dialog = builder.show();
        this.loading = true;
    }

    /**
     * Same as dismissDialog, which also clears loading.
     */
    public final void dismiss() {
        dismissDialog();
    }
}
