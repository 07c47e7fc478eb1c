/*
 * Holds search and filter settings as public fields, plus combine, a static integer helper.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.Set;

public final class SearchFilterState {
    public boolean exact;
    public String query;
    public String mimeType;
    public Set tags;
    public String category;
    public int sortOrder;
    public String sortKey;
    public boolean favorite;
    public int minSize;
    public int maxSize;
    public int minDate;
    public int maxDate;
    public boolean hidden;
    public int limit;

    /**
     * Returns i unchanged when str is empty or i is -1; otherwise i+i2 when str equals str2, else
     * -1. For example, combine(3,2,"a","a") is 5 and combine(3,2,"a","b") is -1.
     */
    public static int combine(int i, int i2, String str, String str2) {
        if (!str.isEmpty() && i != -1) {
            return str.equals(str2) ? i + i2 : -1;
        }
        return i;
    }
}
