/*
 * Picks one MediaStep from a list by speed. It keeps the current step while the speed stays inside
 * that step's [lower, upper) range and searches again only when the speed leaves it. The first and
 * last entries bound the whole range and serve as fallbacks.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.List;

public final class ListStepSelector implements AdaptiveStepSelector {

    public MediaStep currentStep;
    public MediaStep previousStep = null;
    public float previousFraction = -1f;
    public final List steps;

    public ListStepSelector(List steps) {
        this.steps = steps;
        // currentStep is still null here, so the scan excludes no step.
        this.currentStep = findStep(0f);
    }

    /**
     * Returns true when both the step and the value match the previous call; otherwise it records
     * them and returns false.
     */
    @Override
    public boolean updateEstimate(float length) {
        if (previousStep == currentStep && previousFraction == length) {
            return true;
        }

        previousStep = currentStep;
        previousFraction = length;
        return false;
    }

    @Override
    public MediaStep getCurrentStep() {
        return currentStep;
    }

    /**
     * The last step wins once speed reaches its lower bound. Otherwise the middle steps are
     * scanned from high to low, skipping the current one, with the first step as fallback. With
     * ranges [0,10), [10,20) and [20,…), speed 15 gives the middle step and 5 gives the first. An
     * empty list fails at get(0).
     */
    public final MediaStep findStep(float speed) {
        MediaStep first = (MediaStep) steps.get(0);
        MediaStep last = (MediaStep) steps.get(steps.size() - 1);
        if (speed >= last.getLowerBound()) {
            return last;
        } else {
            for (int i = steps.size() - 2; i >= 1; i--) {
                MediaStep step = (MediaStep) steps.get(i);
                if (currentStep != step
                        && speed >= step.getLowerBound()
                        && speed < step.getUpperBound()) {
                    return step;
                }
            }
            return first;
        }
    }


    /**
     * Returns true when the step changed, or else whether the unchanged step is non-empty.
     */
    @Override
    public boolean selectStep(float speed) {
        boolean b = speed >= currentStep.getLowerBound() && speed < currentStep.getUpperBound();
        if (!b) {
            currentStep = findStep(speed);
            return true;
        } else {
            return !currentStep.isEmpty();
        }
    }

    @Override
    public float getLowerBound() {
        return ((MediaStep) steps.get(0)).getLowerBound();
    }

    @Override
    public float getUpperBound() {
        return ((MediaStep) steps.get(steps.size() - 1)).getUpperBound();
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

}
