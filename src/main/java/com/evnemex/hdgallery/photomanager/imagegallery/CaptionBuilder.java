/*
 * Collects one caption row's text and styling on a 32-column grid and turns it into a positioned
 * CaptionLayout. Characters go into currentLine through append. styleSpans records where each
 * style starts in that line, and backspace pulls those offsets back. build joins completedLines,
 * each cut to the width left after the indents, with the styled current line from
 * buildSpannedText. It then derives a horizontal position, an anchor and a line number from
 * captionMode, cursor and baseRow. The constructor clears all state and starts cursor at 15.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;

public final class CaptionBuilder {
    /**
     * Entries are kept in the order they were added, and each entry's end field is read by
     * buildSpannedText as the offset in currentLine where that style's run begins.
     */
    public final ArrayList styleSpans;

    public final ArrayList completedLines;

    public final StringBuilder currentLine;

    public int captionMode;
    public int indent;
    public int baseRow;
    public int cursor;
    public int trailingIndent;

    public CaptionBuilder(int captionMode, int baseRow) {
        this.styleSpans = new ArrayList();
        this.completedLines = new ArrayList();
        this.currentLine = new StringBuilder();
        this.captionMode = captionMode;
        this.styleSpans.clear();
        this.completedLines.clear();
        this.currentLine.setLength(0);
        this.cursor = 15;
        this.indent = 0;
        this.trailingIndent = 0;
        this.baseRow = baseRow;
    }

    public final void append(char c) {
        StringBuilder sb = this.currentLine;
        // The row holds at most 32 characters, and any further characters are dropped without
        // notice.
        if (sb.length() < 32) {
            sb.append(c);
        }
    }

    public final void backspace() {
        StringBuilder sb = this.currentLine;
        int length = sb.length();
        if (length > 0) {
            sb.delete(length - 1, length);
            ArrayList arrayList = this.styleSpans;
            // Pull back the style ranges that ended at the removed character
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                StyleRange styleRange = (StyleRange) arrayList.get(size);
                // Scanning from the newest entry, the loop stops at the first range whose offset
                // is not the old length, so only ranges sitting at the deleted end are moved back
                // by one.
                if (styleRange.end != length) {
                    return;
                }
                styleRange.end = length - 1;
            }
        }
    }

    public final CaptionLayout build(int positionAnchor) {
        int totalIndent = this.indent + this.trailingIndent;
        // Width left for text after both indents: for example, indent 4 and trailingIndent 2 leave
        // 26 columns, and every completed line and the current line are cut to that length.
        int maxLength = 32 - totalIndent;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        int lineIndex = 0;
        while (true) {
            ArrayList arrayList = this.completedLines;
            if (lineIndex >= arrayList.size()) {
                break;
            }
            CharSequence charSequence = (CharSequence) arrayList.get(lineIndex);
            int sdkInt = EqualityUtils.SDK_INT;
            boolean tooLong = true;
            if (charSequence.length() <= maxLength) {
                tooLong = false;
            }
            if (tooLong) {
                charSequence = charSequence.subSequence(0, maxLength);
            }
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append('\n');
            lineIndex++;
        }
        CharSequence spannedText = buildSpannedText();
        int sdkInt = EqualityUtils.SDK_INT;
        if (spannedText.length() > maxLength) {
            spannedText = spannedText.subSequence(0, maxLength);
        }
        spannableStringBuilder.append(spannedText);
        // With no completed lines, each of which adds a newline, and an empty current line, there
        // is nothing to show and the caller gets null.
        if (spannableStringBuilder.length() == 0) {
            return null;
        }
        int remaining = maxLength - spannableStringBuilder.length();
        // remaining is the unused width and goes negative when completed lines and their newlines
        // exceed it. offset compares the left indent with that leftover: totalIndent 4, maxLength
        // 28 and 10 characters give remaining 18 and offset -14.
        int offset = totalIndent - remaining;
        // Choose an anchor from where the text sits on the 32-column grid
        if (positionAnchor == Integer.MIN_VALUE) {
            // In mode 2, text whose indent is within 2 of the leftover, or which overflows, is
            // anchored in the middle. In mode 2, more indent than leftover anchors at the end, and
            // every other case anchors at the start.
            if (this.captionMode == 2 && (Math.abs(offset) < 3 || remaining < 0)) {
                positionAnchor = 1;
            } else if (this.captionMode == 2 && offset > 0) {
                positionAnchor = 2;
            } else {
                positionAnchor = 0;
            }
        }
        float position;
        if (positionAnchor == 1) {
            position = 0.5f;
        } else if (positionAnchor == 2) {
            // Maps the column where the text ends into the 0.1 to 0.9 range: remaining 18 gives
            // (14 / 32) * 0.8 + 0.1 = 0.45.
            position = ((32 - remaining) / 32.0f) * 0.8f + 0.1f;
        } else {
            // Maps the indent column into the same range: totalIndent 4 gives (4 / 32) * 0.8 + 0.1
            // = 0.2.
            position = (totalIndent / 32.0f) * 0.8f + 0.1f;
        }
        int line = this.cursor;
        // Cursor rows above 7 become negative line numbers, so the starting cursor of 15 gives -2.
        // In mode 1, lower rows are shifted up by baseRow - 1.
        if (line > 7) {
            line -= 17;
        } else if (this.captionMode == 1) {
            line -= this.baseRow - 1;
        }
        return new CaptionLayout(spannableStringBuilder, Layout.Alignment.ALIGN_NORMAL, null, line, 1, Integer.MIN_VALUE, position, positionAnchor, Integer.MIN_VALUE, -3.4028235E38f, -3.4028235E38f, -3.4028235E38f, false, -16777216, Integer.MIN_VALUE, 0.0f);
    }

    /**
     * Treats each entry's offset as the start of a run lasting until the next entry's offset or
     * the line end. Underline, italic and color spans are opened or closed whenever that state
     * changes between runs, and spans still open at the end are closed at the line length.
     */
    public final SpannableString buildSpannedText() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(this.currentLine);
        int length = spannableStringBuilder.length();
        int underlineStart = -1;
        int italicStart = -1;
        int color = -1;
        int nextColor = -1;
        int index = 0;
        int colorStart = 0;
        boolean italic = false;
        while (true) {
            ArrayList arrayList = this.styleSpans;
            if (index >= arrayList.size()) {
                break;
            }
            StyleRange styleRange = (StyleRange) arrayList.get(index);
            boolean underlined = styleRange.underlined;
            int style = styleRange.style;
            // Style 8 keeps the previous italic and color, style 7 means italic
            if (style != 8) {
                italic = style == 7;
                if (style != 7) {
                    // Every style value other than 7 and 8 is used as an index into
                    // CaptionDecoder.COLORS, so it must be a valid index there.
                    nextColor = CaptionDecoder.COLORS[style];
                }
            }
            int start = styleRange.end;
            index++;
            int nextStart = index < arrayList.size() ? ((StyleRange) arrayList.get(index)).end : length;
            // An entry whose offset equals the next one's gives an empty run and sets no span,
            // though its italic and color still carry into later runs.
            if (start != nextStart) {
                if (underlineStart != -1 && !underlined) {
                    spannableStringBuilder.setSpan(new UnderlineSpan(), underlineStart, start, 33);
                    underlineStart = -1;
                } else if (underlineStart == -1 && underlined) {
                    underlineStart = start;
                }
                if (italicStart != -1 && !italic) {
                    spannableStringBuilder.setSpan(new StyleSpan(2), italicStart, start, 33);
                    italicStart = -1;
                } else if (italicStart == -1 && italic) {
                    italicStart = start;
                }
                // A color span is only written when the color changes, so adjacent runs of one
                // color share a single span, and -1 means no color has been chosen yet.
                if (nextColor != color) {
                    if (color != -1) {
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), colorStart, start, 33);
                    }
                    color = nextColor;
                    colorStart = start;
                }
            }
        }
        if (underlineStart != -1 && underlineStart != length) {
            spannableStringBuilder.setSpan(new UnderlineSpan(), underlineStart, length, 33);
        }
        if (italicStart != -1 && italicStart != length) {
            spannableStringBuilder.setSpan(new StyleSpan(2), italicStart, length, 33);
        }
        if (colorStart != length && color != -1) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(color), colorStart, length, 33);
        }
        return new SpannableString(spannableStringBuilder);
    }

    /**
     * Indent and cursor are not checked, so a builder that only moved its cursor still counts as
     * empty.
     */
    public final boolean isEmpty() {
        return this.styleSpans.isEmpty() && this.completedLines.isEmpty() && this.currentLine.length() == 0;
    }
}
