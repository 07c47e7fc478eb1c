/*
 * Contract for choosing a MediaStep from a speed value, with overall bounds and change checks.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public interface AdaptiveStepSelector {

    boolean updateEstimate(float speed);

    MediaStep getCurrentStep();

    boolean selectStep(float speed);

    float getLowerBound();

    float getUpperBound();

    boolean isEmpty();
}
