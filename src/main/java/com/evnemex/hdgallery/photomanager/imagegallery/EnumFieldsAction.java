/*
 * Collects the enum-constant fields declared directly by the given class, keeping the order
 * getDeclaredFields returns them in, makes them all accessible in one call, and returns them as a
 * Field array. It runs as a PrivilegedAction, and a class with no such fields gives an empty
 * array.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.security.PrivilegedAction;
import java.util.ArrayList;

public final class EnumFieldsAction implements PrivilegedAction {
    public final Class enumClass;

    public EnumFieldsAction(Class cls) {
        this.enumClass = cls;
    }

    @Override
    public final Object run() {
        Field[] declaredFields = this.enumClass.getDeclaredFields();
        ArrayList arrayList = new ArrayList(declaredFields.length);
        for (int i2 = 0; i2 < declaredFields.length; i2++) {
            if (declaredFields[i2].isEnumConstant()) {
                arrayList.add(declaredFields[i2]);
            }
        }
        Field[] fieldArr = (Field[]) arrayList.toArray(new Field[0]);
        AccessibleObject.setAccessible(fieldArr, true);
        return fieldArr;
    }
}
