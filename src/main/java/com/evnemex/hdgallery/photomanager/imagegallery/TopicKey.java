/*
 * Value key for a topic made of taxonomy version, model version and topic code. equals compares
 * all three fields, and hashCode mixes the same three, so equal keys hash alike.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class TopicKey {
    public final long taxonomyVersion;
    public final long modelVersion;
    public final int topicCode;

    public TopicKey(long j, long j2, int i) {
        this.taxonomyVersion = j;
        this.modelVersion = j2;
        this.topicCode = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopicKey)) {
            return false;
        }
        TopicKey topicKey = (TopicKey) obj;
        return this.taxonomyVersion == topicKey.taxonomyVersion && this.modelVersion == topicKey.modelVersion && this.topicCode == topicKey.topicCode;
    }

    @Override
    public final int hashCode() {
        // Computes (hash(taxonomyVersion) * 31 + hash(modelVersion)) * 31 + topicCode, where
        // Long.hashCode folds the high and low 32 bits together. Example: versions 1 and 2 with
        // code 3 give (1*31+2)*31+3 = 1026.
        return Integer.hashCode(this.topicCode) + ((Long.hashCode(this.modelVersion) + (Long.hashCode(this.taxonomyVersion) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return StringConcatHelper.concat("Topic { ",
                GalleryUtils.appendIntAndString(new StringBuilder("TaxonomyVersion=").append(this.taxonomyVersion)
                        .append(", ModelVersion=").append(this.modelVersion).append(", TopicCode="), this.topicCode, " }"));
    }
}
