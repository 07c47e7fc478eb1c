/*
 * Empty abstract fragment base that adds nothing beyond BaseFragment itself.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public abstract class BaseViewerFragment extends BaseFragment {

}
