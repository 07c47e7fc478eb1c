/*
 * Suspends while collecting the presenter's flow through a PresenterCallback bound to that
 * presenter.
 */
package com.evnemex.hdgallery.photomanager.imagegallery

suspend fun managerCollectTask(owner: Presenter) {
    owner.flow.collect(PresenterCallback(owner, 3))
}
