/*
 * Builds a suspend block that, when run in a TaskScope, fetches the request from this client's
 * source.
 */
package com.evnemex.hdgallery.photomanager.imagegallery

internal fun TopicsClient.collect(request: TopicsRequest): suspend TaskScope.() -> Any? = {
    source.fetch(request)
}
