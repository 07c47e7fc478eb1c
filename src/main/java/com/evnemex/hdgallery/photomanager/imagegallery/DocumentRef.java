/*
 * Wraps either a file-scheme Uri, handled with java.io.File, or any other Uri, which is treated as
 * a document inside a granted tree and handled through DocumentsContract and the content resolver.
 * parent() and child() move through the tree by cutting or appending "/" segments of the document
 * id. A ref made by child() keeps its creator as parentRef, so going back up returns that same
 * object instead of rebuilding it.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.File;

/**
 * A document inside a granted document tree (removable storage), or a plain file Uri.
 */
public final class DocumentRef {
    /**
     * Set only when the ref comes from child(); for refs made by ofUri it is null and parent()
     * derives the parent from the Uri.
     */
    public final DocumentRef parentRef;
    public final Context context;
    public final Uri uri;

    public DocumentRef(DocumentRef parent, Context context, Uri uri) {
        this.parentRef = parent;
        this.context = context;
        this.uri = uri;
    }

    public static DocumentRef ofUri(Context context, Uri uri) {
        return new DocumentRef(null, context, uri);
    }

    /**
     * Lets the file be removed even when it was marked read-only.
     */
    public static void prepareFile(File file) {
        // Acts only on an existing file that cannot be written; the result of setWritable is not
        // checked.
        if (file.exists() && !file.canWrite()) {
            file.setWritable(true);
        }
    }

    private boolean isFile() {
        // Any scheme other than "file", including content, takes the document-tree branch in every
        // method.
        return "file".equals(uri.getScheme());
    }

    /**
     * The folder holding this document, or null at the top of the tree.
     */
    public final DocumentRef parent() {
        if (parentRef != null) {
            return parentRef;
        }
        if (isFile()) {
            // getParentFile is null at the filesystem root, which ends the upward walk there.
            File parentFile = new File(uri.getPath()).getParentFile();
            return parentFile == null ? null : new DocumentRef(null, context, Uri.fromFile(parentFile));
        }
        String docId = DocumentsContract.getDocumentId(uri);
        // For document id "primary:DCIM/Camera" the last slash is at index 12, so the parent id is
        // "primary:DCIM"; that id has no slash, so its parent() returns null.
        int slash = docId.lastIndexOf('/');
        if (slash < 0) {
            return null;
        }
        return new DocumentRef(null, context, DocumentsContract.buildDocumentUriUsingTree(uri, docId.substring(0, slash)));
    }

    /**
     * The folder named name inside this one, made when it is missing; null when it cannot be made.
     */
    public final DocumentRef child(String name) {
        if (isFile()) {
            File dir = new File(new File(uri.getPath()), name);
            // mkdirs returns false when the folder already exists, so the isDirectory check
            // accepts an existing folder; null is returned only when the path is not a folder
            // after the attempt.
            if (!dir.mkdirs() && !dir.isDirectory()) {
                return null;
            }
            return new DocumentRef(this, context, Uri.fromFile(dir));
        }
        Uri childUri = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getDocumentId(uri) + "/" + name);
        // An existing child is reused, so createDocument runs only when the lookup finds no row.
        if (exists(childUri)) {
            return new DocumentRef(this, context, childUri);
        }
        try {
            // Any exception from the provider is turned into a null result, the same as a failed
            // creation.
            Uri created = DocumentsContract.createDocument(context.getContentResolver(), uri, DocumentsContract.Document.MIME_TYPE_DIR, name);
            return created == null ? null : new DocumentRef(this, context, created);
        } catch (Exception e) {
            return null;
        }
    }

    public final String getDisplayName() {
        if (isFile()) {
            return new File(uri.getPath()).getName();
        }
        String docId = DocumentsContract.getDocumentId(uri);
        // The name is the text after the last '/' or ':' of the document id: "primary:DCIM/Camera"
        // gives "Camera" (cut at 12) and "primary:DCIM" gives "DCIM".
        int cut = Math.max(docId.lastIndexOf('/'), docId.lastIndexOf(':'));
        return docId.substring(cut + 1);
    }

    public final long lastModified() {
        if (isFile()) {
            return new File(uri.getPath()).lastModified();
        }
        Cursor cursor = null;
        try {
            // Returns 0 when the query fails, returns no row or holds a null value; the cursor is
            // closed in every case.
            cursor = context.getContentResolver().query(uri, new String[]{DocumentsContract.Document.COLUMN_LAST_MODIFIED}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0L;
    }

    private boolean exists(Uri docUri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(docUri, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null);
            // A document counts as present only if the query returns at least one row; any
            // exception counts as absent.
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
