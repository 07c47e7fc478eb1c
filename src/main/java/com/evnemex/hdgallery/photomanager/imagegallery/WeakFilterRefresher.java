/*
 * Reprocesses a TextView's text through EmojiCompatHolder when called back, but only while the
 * given filter is still installed on the view and the view is attached. The view and filter are
 * held weakly, so this callback does not keep them alive; if either has been collected nothing
 * happens. When processing returns a different sequence, it replaces the text and restores the
 * previous selection.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class WeakFilterRefresher extends InitializationCallback {
    public final WeakReference filterRef;
    public final WeakReference viewRef;

    @Override // com.evnemex.hdgallery.photomanager.imagegallery.InitializationCallback
    public void reapplyFilter() {
        TextView textView = (TextView) this.viewRef.get();
        InputFilter inputFilter = (InputFilter) this.filterRef.get();
        if (inputFilter != null && textView != null) {
            InputFilter[] filters = textView.getFilters();
            if (filters != null) {
                for (int i = 0; i < filters.length; i++) {
                    // Matching is by identity, and the method returns after the first match
                    // whether or not the text was touched.
                    if (filters[i] == inputFilter) {
                        if (textView.isAttachedToWindow()) {
                            CharSequence text = textView.getText();
                            EmojiCompatHolder emojiCompat = EmojiCompatHolder.get();
                            int length;
                            // Null text gives a length of 0 instead of throwing.
                            if (text == null) {
                                length = 0;
                            } else {
                                emojiCompat.getClass();
                                length = text.length();
                            }
                            CharSequence processed = emojiCompat.process(text, 0, length);
                            // The same instance back means nothing changed, so setText and the
                            // selection reset it causes are skipped.
                            if (text != processed) {
                                // Keep the cursor/selection where it was after replacing the text
                                int selectionStart = Selection.getSelectionStart(processed);
                                int selectionEnd = Selection.getSelectionEnd(processed);
                                textView.setText(processed);
                                if (processed instanceof Spannable) {
                                    Spannable spannable = (Spannable) processed;
                                    // Example: start 3, end 5 restores the range; start 3, end -1
                                    // puts the cursor at 3; both -1 leaves no selection.
                                    if (selectionStart < 0 || selectionEnd < 0) {
                                        if (selectionStart >= 0) {
                                            Selection.setSelection(spannable, selectionStart);
                                        } else if (selectionEnd >= 0) {
                                            Selection.setSelection(spannable, selectionEnd);
                                        }
                                    } else {
                                        Selection.setSelection(spannable, selectionStart, selectionEnd);
                                    }
                                }
                            }
                        }
                        return;
                    }
                }
            }
        }
    }

    public WeakFilterRefresher(TextView textView, EmojiTextFilter filter) {
        this.viewRef = new WeakReference(textView);
        this.filterRef = new WeakReference(filter);
    }
}
