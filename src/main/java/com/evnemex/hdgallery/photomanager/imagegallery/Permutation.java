package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.Arrays;
import java.util.Random;

/**
 * Class to create new permutations from existing mapping.
 */
public final class Permutation {
    public final int[] mapping;
    public final int[] inverse;
    public final Random random;

    public Permutation() {
        this(new Random());
    }

    public Permutation(Random random) {
        this(new int[0], random);
    }

    public Permutation(int[] mapped, Random random) {
        this.mapping = mapped;
        this.random = random;
        this.inverse = new int[mapping.length];
        // Every value in mapped must lie in 0 to length - 1 and appear exactly once. A value
        // outside that range throws, and a duplicate leaves a gap in inverse.
        for (int i = 0; i < mapping.length; i++) {
            inverse[mapping[i]] = i;
        }
    }

    /**
     * Returns a new permutation with {@code segmentSizeInPages} elements inserted at random
     * positions. The inserted elements take the values 0 to {@code segmentSizeInPages - 1} in random
     * order; existing non-negative values are shifted up by {@code segmentSizeInPages}.
     */
    public Permutation expandNew(int segmentSizeInPages) {
        // Random insertion points into the existing order.
        int[] indices = new int[segmentSizeInPages];
        // Random order of the inserted elements.
        int[] mixOfNewAndOld = new int[segmentSizeInPages];
        // The insertion points are drawn with replacement, so several new elements can share a
        // position.
        for (int i = 0; i < segmentSizeInPages; i++) {
            indices[i] = random.nextInt(mapping.length + 1);
            // This is an inside-out shuffle: after the loop, mixOfNewAndOld holds 0 to
            // segmentSizeInPages - 1 in random order.
            int randomIndex = random.nextInt(1 + i);
            mixOfNewAndOld[i] = mixOfNewAndOld[randomIndex];
            mixOfNewAndOld[randomIndex] = i;
        }
        // The insertion points are sorted so the merge below can consume them front to back.
        // Points with equal values land together, before the old element at that position.
        Arrays.sort(indices);

        int j = 0;
        int oldmapLocation = 0;

        int[] merged = new int[mapping.length + segmentSizeInPages];
        for (int i = 0; i < mapping.length + segmentSizeInPages; ++i) {
            // Example: mapping {1, 0}, size 1, insertion point {2}. The result is {2, 1, 0}: the
            // old values are shifted by 1 and the new 0 is appended at the end.
            if (j < segmentSizeInPages && oldmapLocation == indices[j]) {
                merged[i] = mixOfNewAndOld[j];
                ++j;
            } else {
                merged[i] = mapping[oldmapLocation];
                if (merged[i] >= 0) {
                    merged[i] = merged[i] + segmentSizeInPages;
                }
                ++oldmapLocation;
            }
        }

        // The child permutation gets its own Random, seeded from this one, so a fixed seed
        // reproduces the whole chain.
        return new Permutation(merged, new Random(random.nextLong()));
    }
}
