/*
 * Property reference for a dataStore getter taking a Context, resolved through Kotlin reflection.
 * The getter is this object itself, and invokeGetter delegates to whatever computeReflected
 * returns, throwing when that is this object, meaning no reflection implementation supplied
 * another.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class DataStoreProperty extends PropertyReferenceBase implements ExecutableTask, ContextOperation {

    public DataStoreProperty(Class<?> cls) {
        super(NoReceiver.NO_RECEIVER, cls, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
    }

    @Override
    public final ReflectCallable getGetter() {
        // Null check on the factory.
        TaskFactory.factory.getClass();
        return this;
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        invokeGetter();
        throw null;
    }

    public final void invokeGetter() {
        if (this.syntheticJavaProperty) {
            throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties");
        }
        ReflectCallable reflected = computeReflected();
        // A different result is treated as the reflected property and must be a DataStoreProperty,
        // or the cast fails.
        if (reflected != this) {
            ((DataStoreProperty) ((ExecutableTask) reflected)).invokeGetter();
            return;
        }
        throw new ReflectionNotSupportedError("Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath");
    }
}
