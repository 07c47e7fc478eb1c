/*
 * Maps MP4 sound tag ids to names: the static block fills one shared map with the base
 * MetadataKeys names plus ids 301 to 305, and getTagNames returns that same map to every caller.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.HashMap;

public final class Mp4SoundDescriptor extends MetadataKeys {
  public static final HashMap TAG_NAMES = new HashMap();

  static {
    MetadataKeys.populateNames(TAG_NAMES);
    TAG_NAMES.put(301, "Format");
    TAG_NAMES.put(302, "Number of Channels");
    StringConcatHelper.putPairs(303, TAG_NAMES, "Sample Size", 304, "Sample Rate");
    TAG_NAMES.put(305, "Balance");
  }

  @Override
  public final String getName() {
    return "MP4 Sound";
  }

  @Override
  public final HashMap getTagNames() {
    return TAG_NAMES;
  }
}
