package com.evnemex.hdgallery.photomanager.imagegallery;

/**
 * Receiver of a ClickDispatchListener: an Adjustment_Frag for action 0, a Video_Frag otherwise.
 */
public interface ClickTarget {
}
