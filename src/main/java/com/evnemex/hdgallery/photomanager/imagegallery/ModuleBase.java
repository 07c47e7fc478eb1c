/*
 * Abstract base type that declares no fields or methods.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public abstract class ModuleBase {

}
