/*
 * Subclasses the androidx FileProvider without adding any behavior of its own.
 */
package com.evnemex.hdgallery.photomanager.imagegallery.Duplicatefile.Service;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
