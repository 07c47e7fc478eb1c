/*
 * Access checker that approves every request, returning true whatever object or reflective member
 * is passed.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.lang.reflect.AccessibleObject;

public final class AllowAllAccessChecker extends AccessChecker {

    @Override
    public final boolean checkAccess(Object object, AccessibleObject accessibilityObject) {
        return true;
    }
}
