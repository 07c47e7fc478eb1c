/*
 * Abstract subtype of MapSource that adds no members of its own.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public abstract class BaseMapSource extends MapSource
{
}
