/*
 * Keeps the lifecycle owner it was built for and obtains an ObjectStoreHolder from the given model
 * store, through ModelProvider and ObjectStoreHolder's shared factory. Its text form shows the
 * identity hashes of itself and its host.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class LoaderManager extends LoaderBase {
    public final Object host;

    public LoaderManager(LifecycleOwner2 owner, ModelStore viewModelStore) {
        this.host = owner;
        ModelProvider vm = new ModelProvider(viewModelStore, ObjectStoreHolder.factory);
        ObjectStoreHolder store = (ObjectStoreHolder) vm.get(ObjectStoreHolder.class);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(128);
        sb.append("LoaderManager{").append(Integer.toHexString(System.identityHashCode(this))).append(" in ");
        Object hostObject = this.host;
        Class cls = hostObject.getClass();
        String simpleName = cls.getSimpleName();
        // An empty simple name, as anonymous classes have, falls back to the binary name cut after
        // its last dot, so com.app.Main$1 becomes Main$1.
        if (simpleName.length() <= 0) {
            Class cls2 = hostObject.getClass();
            simpleName = cls2.getName();
            int lastIndexOf = simpleName.lastIndexOf(46);
            if (lastIndexOf > 0) {
                simpleName = simpleName.substring(lastIndexOf+1);
            }
        }
        sb.append(simpleName).append('{').append(Integer.toHexString(System.identityHashCode(hostObject))).append("}}");
        return sb.toString();
    }
}
