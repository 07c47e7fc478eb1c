/*
 * Lists three conditions: unmetered network, idle device and charging device.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public enum ConstraintKind {
  NETWORK_UNMETERED,
  DEVICE_IDLE,
  DEVICE_CHARGING
}
