/*
 * Abstract subtype of ValuesHolderBase that adds no members of its own.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public abstract class BaseHolder extends ValuesHolderBase {
}
