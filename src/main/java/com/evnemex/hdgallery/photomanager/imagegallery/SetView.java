/*
 * A collection that can also be viewed as a Set through asSet.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.Collection;
import java.util.Set;

public interface SetView<E> extends Collection<E> {
    Set<E> asSet();
}
