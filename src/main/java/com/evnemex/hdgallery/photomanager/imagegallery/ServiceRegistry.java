/*
 * Builds the providers collection once, at class load, from a fixed list holding one
 * DefaultServiceItem.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class ServiceRegistry {

    public static final Collection providers;

    static {
        Iterator iterator;
        try {
            iterator = Arrays.asList(
                    new DefaultServiceItem()
            ).iterator();
        } catch (final Throwable ex) {
            // ServiceConfigurationError is an Error, so it leaves the static initializer unwrapped
            // and the class cannot be used afterwards.
            throw new ServiceConfigurationError(ex.getMessage(), ex);
        }
        IteratorSequence iteratorSequence = new IteratorSequence(iterator, 2);
        final Collection list = (Collection) IterableUtilsKt.toList(new SequenceWrapper(iteratorSequence));
        providers = list;
    }

}
