/*
 * Builds view models of a requested class and gives each one a saved-state handle when its
 * constructor accepts one. The constructor captures the owner's registry and lifecycle and picks
 * an ApplicationViewModelFactory to fall back on when no matching constructor exists.
 * createWithExtras builds the handle from the creation extras when both owner keys are present;
 * otherwise it defers to createWithSavedState, which requires the captured lifecycle.
 * createWithSavedState builds a handle from state restored under a key and attaches a
 * StartedByEvent controller to the registry and lifecycle. It then stores that controller in the
 * new view model's closeables so the two are closed together. create uses the class's canonical
 * name as the key.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.Constructor;

public final class SavedStateViewModelFactory implements ViewModelFactory {
    public final Application application;
    /**
     * Fallback for classes that have no constructor matching the chosen signature.
     */
    public final ApplicationViewModelFactory factory;
    /**
     * When this is null, createWithSavedState throws UnsupportedOperationException, so only the
     * extras-based path works.
     */
    public final Lifecycle2 lifecycle;
    /**
     * Passed with each restored bundle to StateHandleFactory.createHandle for every handle built
     * on the lifecycle path.
     */
    public final Bundle defaultArgs;
    public final ResultRegistry savedStateRegistry;

    public SavedStateViewModelFactory(Application application, SavedStateHolder owner, Bundle defaultArgs) {
        // owner must not be null. Its registry and lifecycle are read once here and reused by
        // every later create call.
        this.savedStateRegistry = owner.getSavedStateRegistry();
        this.lifecycle = owner.getLifecycle();
        this.defaultArgs = defaultArgs;
        this.application = application;
        ApplicationViewModelFactory factory;
        if (application != null) {
            // The shared factory is created lazily on first use. Later instances reuse it even
            // when given a different Application, because only null is checked.
            if (ApplicationViewModelFactory.sharedInstance == null) {
                ApplicationViewModelFactory.sharedInstance = new ApplicationViewModelFactory(application);
            }
            factory = ApplicationViewModelFactory.sharedInstance;
            NullChecks.checkNotNull(factory);
        } else {
            // Without an Application, a fresh factory built with null is used instead of the
            // shared one.
            factory = new ApplicationViewModelFactory(null);
        }
        this.factory = factory;
    }

    @Override 
    public BaseViewModel createWithExtras(Class cls, CreationExtrasMap extras) {
        // VIEW_MODEL_KEY is required; when it is missing the method throws at the end instead of
        // picking a key.
        String str = (String) extras.map.get(ViewModelProviderKeys.VIEW_MODEL_KEY);
        if (str != null) {
            // If either owner key is missing, the handle cannot come from the extras. The method
            // then falls back to the lifecycle path with the same key, or throws when there is no
            // lifecycle.
            if (extras.map.get(CharClassifier.SAVED_STATE_REGISTRY_OWNER_KEY) == null || extras.map.get(CharClassifier.VIEW_MODEL_STORE_OWNER_KEY) == null) {
                if (this.lifecycle != null) {
                    return createWithSavedState(cls, str);
                }
                throw new IllegalStateException("SAVED_STATE_REGISTRY_OWNER_KEY andVIEW_MODEL_STORE_OWNER_KEY must be provided in the creation extras tosuccessfully create a ViewModel.");
            }
            Application application = (Application) extras.map.get(ApplicationViewModelFactory.APPLICATION_KEY);
            // An ApplicationViewModel subclass is matched against the Application-taking signature
            // only when the extras hold an Application; every other case searches the plain
            // signature.
            boolean isAssignableFrom = ApplicationViewModel.class.isAssignableFrom(cls);
            Constructor constructor = null;
            if (isAssignableFrom && application != null) {
                constructor = ViewModelConstructors.findMatchingConstructor(cls, ViewModelConstructors.ANDROID_VIEWMODEL_SIGNATURE);
            } else {
                constructor = ViewModelConstructors.findMatchingConstructor(cls, ViewModelConstructors.VIEWMODEL_SIGNATURE);
            }
            // No matching constructor means the class takes no handle, so the fallback factory
            // builds it from the extras.
            if (constructor == null) {
                return this.factory.createWithExtras(cls, extras);
            }
            // The same condition picks the argument list, so the arguments passed always match the
            // signature searched. For example, an ApplicationViewModel subclass with no
            // Application in the extras is built with the handle alone.
            return (!isAssignableFrom || application == null) ? ViewModelConstructors.newInstance(cls, constructor, CharClassifier.createSavedStateHandle(extras)) : ViewModelConstructors.newInstance(cls, constructor, application, CharClassifier.createSavedStateHandle(extras));
        }
        throw new IllegalStateException("VIEW_MODEL_KEY must always be provided by ViewModelProvider");
    }

    /**
     * Lifecycle-bound creation keyed by str. It reads restored state from the captured registry,
     * so it needs the constructor's owner rather than creation extras.
     */
    public final BaseViewModel createWithSavedState(Class cls, String str) {
        Constructor constructor;
        BaseViewModel viewModel;
        Lifecycle2 lifecycle = this.lifecycle;
        if (lifecycle != null) {
            boolean isAssignableFrom = ApplicationViewModel.class.isAssignableFrom(cls);
            // Mirrors createWithExtras, but checks the Application stored at construction instead
            // of one read from the extras.
            if (!isAssignableFrom || this.application == null) {
                constructor = ViewModelConstructors.findMatchingConstructor(cls, ViewModelConstructors.VIEWMODEL_SIGNATURE);
            } else {
                constructor = ViewModelConstructors.findMatchingConstructor(cls, ViewModelConstructors.ANDROID_VIEWMODEL_SIGNATURE);
            }
            if (constructor == null) {
                // Without a handle-taking constructor, an Application present means the shared
                // factory's create builds the model. Otherwise a process-wide TypeDispatcher,
                // built once with 26, creates it.
                if (this.application != null) {
                    viewModel = this.factory.create(cls);
                } else {
                    if (TypeDispatcher.fallbackInstance == null) {
                        TypeDispatcher.fallbackInstance = new TypeDispatcher(26);
                    }
                    TypeDispatcher typeDispatcher = TypeDispatcher.fallbackInstance;
                    NullChecks.checkNotNull(typeDispatcher);
                    viewModel = typeDispatcher.createInstance(cls);
                }
                return viewModel;
            }
            ResultRegistry registry = this.savedStateRegistry;
            NullChecks.checkNotNull(registry);
            // Takes the bundle saved under str from the registry; together with defaultArgs it
            // becomes the handle passed to the constructor.
            Bundle restoredState = registry.consumeRestoredState(str);
            Class[] clsArr = ObserverHolder.supportedTypes;
            ObserverHolder handle = StateHandleFactory.createHandle(restoredState, this.defaultArgs);
            StartedByEvent startedByEvent = new StartedByEvent(str, handle);
            // The controller is attached before the view model is constructed.
            startedByEvent.attach(registry, lifecycle);
            // Before STARTED (but past INITIALIZED) recreation is scheduled once the lifecycle gets there
            LifecycleState state = ((LifecycleStateHolder) lifecycle).currentState;
            // INITIALIZED and any state at or after STARTED call scheduleRecreation at once. Any
            // other state below STARTED adds a RegistryLifecycleObserver instead.
            if (state != LifecycleState.INITIALIZED && state.compareTo(LifecycleState.STARTED) < 0) {
                lifecycle.addObserver(new RegistryLifecycleObserver(1, lifecycle, registry));
            } else {
                registry.scheduleRecreation();
            }
            Application application;
            if (isAssignableFrom && (application = this.application) != null) {
                viewModel = ViewModelConstructors.newInstance(cls, constructor, application, handle);
            } else {
                viewModel = ViewModelConstructors.newInstance(cls, constructor, handle);
            }
            // Tie the controller to the view model so it is closed together with it
            ViewModelCloseables closeables = viewModel.closeables;
            // A null closeables leaves the controller unregistered with the view model.
            if (closeables != null) {
                // If the view model was already cleared, the controller is closed at once instead
                // of being stored.
                if (closeables.cleared) {
                    ViewModelCloseables.closeSafely(startedByEvent);
                } else {
                    AutoCloseable previous;
                    // The put runs under the closeables lock. A controller already stored under
                    // the same tag is replaced and then closed outside the lock.
                    synchronized (closeables.lock) {
                        previous = (AutoCloseable) closeables.closeablesByKey.put("androidx.lifecycle.savedstate.vm.tag", startedByEvent);
                    }
                    ViewModelCloseables.closeSafely(previous);
                }
            }
            return viewModel;
        }
        // Reached only when the captured lifecycle is null.
        throw new UnsupportedOperationException("SavedStateViewModelFactory constructed with empty constructor supports only calls to create(modelClass: Class<T>, extras: CreationExtras).");
    }

    @Override 
    public BaseViewModel create(Class cls) {
        String canonicalName = cls.getCanonicalName();
        // getCanonicalName returns null for local and anonymous classes, which have no usable key,
        // so they are rejected here.
        if (canonicalName != null) {
            return createWithSavedState(cls, canonicalName);
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
}
