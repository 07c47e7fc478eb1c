/*
 * Holds one process-wide, mutable list that any code can read, fill or replace.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.ArrayList;
import java.util.List;

public final class ConstantsStore {
    public static List sEntries = new ArrayList();
}
