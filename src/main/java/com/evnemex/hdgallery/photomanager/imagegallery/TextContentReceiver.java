/*
 * Inserts the items of a received ClipData into a TextView's editable text. Payloads whose source
 * is 2 are handed back untouched; any other payload is consumed and null is returned. Each item is
 * coerced to text, plain when flag bit 1 is set and styled otherwise. The first non-null item
 * replaces the current selection, and later ones go after the cursor, each preceded by a newline.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

public final class TextContentReceiver implements ContentReceiverCallback {

    @Override
    public final StringWrapper onReceiveContent(View view, StringWrapper payload) {

        if (Log.isLoggable("ReceiveContent", Log.DEBUG)) {
            Objects.toString(payload);
        }

        if (payload.value.getSource() == 2) {
            return payload;
        }

        DataValue clip = payload.value;
        ClipData clipData = clip.getClip();
        int flags = clip.getFlags();
        // The view must be a TextView with Editable text; any other view or text type fails with a
        // ClassCastException.
        TextView target = (TextView) view;
        Editable editable = (Editable) target.getText();
        Context context = target.getContext();
        boolean didFirst = false;
        for (int i = 0; i < clipData.getItemCount(); i++) {
            ClipData.Item item = clipData.getItemAt(i);
            CharSequence text;
            // Flag 1 requests plain text without styling
            if ((flags & 1) != 0) {
                text = item.coerceToText(context);
                // Spanned results are flattened with toString so no styling survives.
                text = text instanceof Spanned ? text.toString() : text;
            } else {
                text = item.coerceToStyledText(context);
            }

            if (text != null) {
                if (!didFirst) {
                    // The first item replaces the current selection.
                    int selStart = Selection.getSelectionStart(editable);
                    int selEnd = Selection.getSelectionEnd(editable);
                    // Ordering and clamping handle a reversed or missing selection: start 5 and
                    // end 2 replace the range 2 to 5, and two values of -1 both become 0,
                    // inserting at the start.
                    int leftIndex = Math.max(0, Math.min(selStart, selEnd));
                    int rightIndex = Math.max(0, Math.max(selStart, selEnd));
                    Selection.setSelection(editable, rightIndex);
                    editable.replace(leftIndex, rightIndex, text);
                    didFirst = true;
                } else {
                    // Later items go at the cursor end behind a newline, so items A and B produce
                    // A, a line break, then B.
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), text);
                }
            }
        }

        return null;
    }
}
