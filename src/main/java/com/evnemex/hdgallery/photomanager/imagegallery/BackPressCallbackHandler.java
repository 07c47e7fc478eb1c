/*
 * Ties a back callback's place in a dispatcher to the lifecycle it observes. The constructor
 * subscribes at once. Each start event appends the callback to the dispatcher's list, records a
 * fresh cancellable and routes the callback's enable changes to the dispatcher's refresh method.
 * Stop events cancel only the latest cancellable, while destroy goes through cancel, which also
 * unsubscribes.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Adds the back callback to the dispatcher when the observed lifecycle starts, cancels it when the
 * lifecycle stops and removes itself when the lifecycle is destroyed.
 */
public final class BackPressCallbackHandler implements StateChangeObserver, CancelHandle {

  public final BackCallback onBackPressedCallback;
  public final ObservedLifecycle lifecycle;
  public final BackDispatcher lifecycleOwnerState;
  /**
   * Cancellable from the most recent start event. It is null before the first start and after
   * cancel. A stop leaves it in place, so a later start overwrites it.
   */
  public BackCallbackCancellable currentCallback;

  public BackPressCallbackHandler(
    final BackDispatcher dispatcher,
    final ObservedLifecycle lifecycle,
    BackCallback onBackPressedCallback) {
    super();
    this.onBackPressedCallback = onBackPressedCallback;
    this.lifecycle = lifecycle;
    this.lifecycleOwnerState = dispatcher;
    this.lifecycle.addObserver(this);
  }

  @Override
  public final void onStateChanged(LifecycleProvider source, LifecycleEvent event) {
    if (event == LifecycleEvent.ON_START) {
      BackDispatcher dispatcher = this.lifecycleOwnerState;
      BackCallback onBackPressedCallback = this.onBackPressedCallback;
      dispatcher.callbacks.addLast(onBackPressedCallback);
      BackCallbackCancellable cancellable = new BackCallbackCancellable(dispatcher,
        onBackPressedCallback);
      onBackPressedCallback.cancellables.add(cancellable);
      // Recomputes the dispatcher's enabled state now that the list holds the new callback.
      dispatcher.updateEnabledCallbacks();
      onBackPressedCallback.enabledChangedCallback = new BoundMethodRef(0, dispatcher, BackDispatcher.class,
        "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0, 1);
      this.currentCallback = cancellable;
    } else if (event == LifecycleEvent.ON_STOP) {
      BackCallbackCancellable callback = this.currentCallback;
      if (callback != null) {
        callback.cancel();
      }
    } else if (event == LifecycleEvent.ON_DESTROY) {
      this.cancel();
    }

  }

  @Override
  public final void cancel() {
    this.lifecycle.removeObserver(this);
    this.onBackPressedCallback.cancellables.remove(this);
    BackCallbackCancellable callback = this.currentCallback;
    if (callback != null) {
      callback.cancel();
    }

    // Cleared so a repeated cancel does not cancel the same registration twice.
    this.currentCallback = null;
  }
}
