/*
 * Base comparator whose reverseOrder wraps this instance in a ReversedComparator.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.Comparator;

public abstract class ReverseComparator implements Comparator {
    public ReverseComparator reverseOrder() {
    	return new ReversedComparator(this);
    }
}
