/*
 * Orders pairs of gallery values in whichever way kind selects, each case casting both arguments
 * to its own type: strings, media file info, file info, views, messages, album configs, files,
 * media items or albums. Most kinds order one field, and several come as mirrored pairs, such as 1
 * and 2 on duration, 3 and 4 on mimeType, 5 and 6 on dateModified, and 7 and 8 on path. Some pairs
 * are identical, like 19 and 20 or 24 and 25. Many cases answer -1 as soon as either side is null
 * or empty, whatever the other side holds.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.util.Comparator;
import java.util.Date;
import java.util.WeakHashMap;

/**
 * Comparator whose ordering is chosen by {@link #kind}.
 */
public final class ItemComparator implements Comparator {
    /**
     * Picks the ordering used by compare; a value without its own case takes the default branch.
     */
    public final int kind;

    public ItemComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Compares from the fifth character on, then by length.
                String a = (String) obj;
                String b = (String) obj2;
                MediaFiles.checkNotNull(a, "a");
                MediaFiles.checkNotNull(b, "b");
                int min = Math.min(a.length(), b.length());
                // Starting at index 4 means the first four characters never matter; "img_b"
                // against "pic_a" compares 'b' with 'a'. Strings of four or fewer characters skip
                // the loop and compare only by length.
                int i = 4;
                while (true) {
                    if (i < min) {
                        char charA = a.charAt(i);
                        char charB = b.charAt(i);
                        if (charA != charB) {
                            // Only the sign of compareChars is used: any negative result gives -1,
                            // and anything else gives 1.
                            if (MediaFiles.compareChars(charA, charB) < 0) {
                                return -1;
                            }
                            return 1;
                        }
                        i++;
                    } else if (a.length() == b.length()) {
                        return 0;
                    } else {
                        if (a.length() < b.length()) {
                            return -1;
                        }
                        return 1;
                    }
                }
            case 1:
                MediaFileInfo item1 = (MediaFileInfo) obj;
                MediaFileInfo item2 = (MediaFileInfo) obj2;
                // The arguments are swapped, so the larger duration sorts first; kind 2 is the
                // ascending form. Wrapping the values in Date compares the same long values.
                return new Date(item2.duration).compareTo(new Date(item1.duration));
            case 2:
                MediaFileInfo item12 = (MediaFileInfo) obj;
                MediaFileInfo item22 = (MediaFileInfo) obj2;
                return new Date(item12.duration).compareTo(new Date(item22.duration));
            case 3:
                MediaFileInfo image1 = (MediaFileInfo) obj;
                MediaFileInfo image2 = (MediaFileInfo) obj2;
                // Ascending by normalized mimeType; kind 4 swaps the arguments for descending
                // order.
                return DupCleanupState.normalize(image1.mimeType).compareTo(DupCleanupState.normalize(image2.mimeType));
            case 4:
                MediaFileInfo image12 = (MediaFileInfo) obj;
                MediaFileInfo image22 = (MediaFileInfo) obj2;
                return DupCleanupState.normalize(image22.mimeType).compareTo(DupCleanupState.normalize(image12.mimeType));
            case 5:
                FileInfo file1 = (FileInfo) obj;
                FileInfo file2 = (FileInfo) obj2;
                // Newest dateModified first; kind 6 is the oldest-first form.
                return new Date(file2.dateModified).compareTo(new Date(file1.dateModified));
            case 6:
                FileInfo file12 = (FileInfo) obj;
                FileInfo file22 = (FileInfo) obj2;
                return new Date(file12.dateModified).compareTo(new Date(file22.dateModified));
            case 7:
                FileInfo item13 = (FileInfo) obj;
                FileInfo item23 = (FileInfo) obj2;
                // Ascending by normalized path; kind 8 is the reverse.
                return DupCleanupState.normalize(item13.path).compareTo(DupCleanupState.normalize(item23.path));
            case 8:
                FileInfo item14 = (FileInfo) obj;
                FileInfo item24 = (FileInfo) obj2;
                return DupCleanupState.normalize(item24.path).compareTo(DupCleanupState.normalize(item14.path));
            case 9:
                // Higher Z first.
                View view1 = (View) obj;
                View view2 = (View) obj2;
                float depth1 = view1.getZ();
                float depth2 = view2.getZ();
                if (depth1 > depth2) {
                    return -1;
                }
                return depth1 < depth2 ? 1 : 0;
            case 12:
                // Natural ordering; if the values are not mutually Comparable, a
                // ClassCastException follows.
                return ((Comparable) obj).compareTo((Comparable) obj2);
            case 14:
                Long when1 = ((Message) obj).getWhen();
                Long when2 = ((Message) obj2).getWhen();
                // The earlier getWhen sorts first, and equal times yield 0 on either path.
                if (when1 != when2) {
                    return ((Comparable) when1).compareTo((Object) when2);
                }
                return 0;
            case 15:
                View v1 = (View) obj;
                View v2 = (View) obj2;
                // The smaller top comes first; tops 10 and 40 give -30, which places the higher
                // view first.
                return v1.getTop() - v2.getTop();
            case 16:
                DetailAlbumConfig albumConfig1 = (DetailAlbumConfig) obj;
                DetailAlbumConfig albumConfig2 = (DetailAlbumConfig) obj2;
                // A null config on either side yields -1, and empty names sort first. Otherwise the
                // names compare ignoring case.
                if (albumConfig1 == null || albumConfig2 == null) {
                    return -1;
                }
                String alName1 = albumConfig1.name;
                String alName2 = albumConfig2.name;
                if (TextUtils.isEmpty(alName1) || TextUtils.isEmpty(alName2)) {
                    // Boolean.compare puts false before true, so an empty name against a non-empty
                    // one gives -1, and two empty names give 0.
                    return Boolean.compare(!TextUtils.isEmpty(alName1), !TextUtils.isEmpty(alName2));
                }
                return alName1.compareToIgnoreCase(alName2);
            case 17:
                String alName12 = (String) obj;
                String alName22 = (String) obj2;
                // Unlike kind 16, a null or empty value on either side gives -1, even when both
                // are empty.
                if (alName12 == null || alName22 == null || TextUtils.isEmpty(alName12) || TextUtils.isEmpty(alName22)) {
                    return -1;
                }
                return alName12.compareToIgnoreCase(alName22);
            case 18:
                String str1 = (String) obj;
                String str2 = (String) obj2;
                if (str1 == null || str2 == null) {
                    return -1;
                }
                // Each string is read as a file path, and the most recently modified file sorts
                // first; a missing file reads as 0 and sorts last.
                return Long.valueOf(new File(str2).lastModified()).compareTo(Long.valueOf(new File(str1).lastModified()));
            case 19:
                File f1 = (File) obj;
                File f2 = (File) obj2;
                // Kinds 19 and 20 are the same: ascending file name ignoring case, with -1 for a
                // null file or an empty name on either side.
                if (f1 == null || TextUtils.isEmpty(f1.getName()) || f2 == null || TextUtils.isEmpty(f2.getName())) {
                    return -1;
                }
                return f1.getName().compareToIgnoreCase(f2.getName());
            case 20:
                File f12 = (File) obj;
                File f22 = (File) obj2;
                if (f12 == null || TextUtils.isEmpty(f12.getName()) || f22 == null || TextUtils.isEmpty(f22.getName())) {
                    return -1;
                }
                return f12.getName().compareToIgnoreCase(f22.getName());
            case 21:
                File f13 = (File) obj;
                File f23 = (File) obj2;
                // Null or missing files sort first. Otherwise the newest lastModified comes first.
                // Kinds 22 and 23 behave the same way.
                if (f13 == null || !f13.exists() || f23 == null || !f23.exists()) {
                    // With only f13 missing, compare(false, true) gives -1, so the missing file
                    // goes first; two missing files give 0.
                    return Boolean.compare(f13 != null && f13.exists(), f23 != null && f23.exists());
                }
                return Long.valueOf(f23.lastModified()).compareTo(Long.valueOf(f13.lastModified()));
            case 22:
                File f14 = (File) obj;
                File f24 = (File) obj2;
                if (f14 == null || !f14.exists() || f24 == null || !f24.exists()) {
                    return Boolean.compare(f14 != null && f14.exists(), f24 != null && f24.exists());
                }
                return Long.valueOf(f24.lastModified()).compareTo(Long.valueOf(f14.lastModified()));
            case 23:
                File f15 = (File) obj;
                File f25 = (File) obj2;
                if (f15 == null || !f15.exists() || f25 == null || !f25.exists()) {
                    return Boolean.compare(f15 != null && f15.exists(), f25 != null && f25.exists());
                }
                return Long.valueOf(f25.lastModified()).compareTo(Long.valueOf(f15.lastModified()));
            case 24:
                MediaItem mediaItem1 = (MediaItem) obj;
                MediaItem mediaItem2 = (MediaItem) obj2;
                // Kinds 24 and 25 are identical: the newest dateModified comes first, and a null
                // item on either side gives -1.
                return (mediaItem1 == null || mediaItem2 == null) ? -1 : Long.valueOf(mediaItem2.dateModified).compareTo(Long.valueOf(mediaItem1.dateModified));
            case 25:
                MediaItem mediaItem12 = (MediaItem) obj;
                MediaItem mediaItem22 = (MediaItem) obj2;
                return (mediaItem12 == null || mediaItem22 == null) ? -1 : Long.valueOf(mediaItem22.dateModified).compareTo(Long.valueOf(mediaItem12.dateModified));
            case 26:
                // Kinds 26 and 27 both put the newest dateModified first, and a null album on either
                // side yields -1.
                Album album1 = (Album) obj;
                Album album2 = (Album) obj2;
                return (album1 == null || album2 == null) ? -1 : Long.valueOf(album2.dateModified).compareTo(Long.valueOf(album1.dateModified));
            case 27:
                Album album12 = (Album) obj;
                Album album22 = (Album) obj2;
                return (album12 == null || album22 == null) ? -1 : Long.valueOf(album22.dateModified).compareTo(Long.valueOf(album12.dateModified));
            case 28:
                MediaPosition mediaPosition1 = (DetailAlbumConfig) obj;
                MediaPosition mediaPosition2 = (DetailAlbumConfig) obj2;
                // Kind 28 and the default branch match: both cast to DetailAlbumConfig, read it
                // through MediaPosition and put the latest getStartMillis first. The default
                // branch also serves kinds 10, 11 and 13.
                return (mediaPosition1 == null || mediaPosition2 == null) ? -1 : Long.valueOf(mediaPosition2.getStartMillis()).compareTo(Long.valueOf(mediaPosition1.getStartMillis()));
            default:
                MediaPosition mediaPosition12 = (DetailAlbumConfig) obj;
                MediaPosition mediaPosition22 = (DetailAlbumConfig) obj2;
                return (mediaPosition12 == null || mediaPosition22 == null) ? -1 : Long.valueOf(mediaPosition22.getStartMillis()).compareTo(Long.valueOf(mediaPosition12.getStartMillis()));
        }
    }
}
