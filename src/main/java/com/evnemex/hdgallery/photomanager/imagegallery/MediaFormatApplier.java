/*
 * Forwards one aspect of a PlayerState to an ErrorCallbackChain. The operation code fixed at
 * construction picks which field or derived value configure reads and which callback receives it.
 * The value is read when configure runs, not when the applier is built, so it reflects the state
 * object's contents at that moment.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

public final class MediaFormatApplier
        implements ErrorHandler {
    public final int operation;
    public final PlayerState format;

    public MediaFormatApplier(PlayerState playerState, int n) {
        this.operation = n;
        this.format = playerState;
    }

    @Override
    public final void configure(ErrorCallbackChain errorCallbackChain) {
        switch (this.operation) {
            // Codes 9 and above, and negative codes, deliver the playback parameters.
            default: {
                errorCallbackChain.onPlaybackParametersChanged(this.format.playbackParameters);
                return;
            }
            case 8: {
                boolean notifyFlag = this.format.notifyFlag;
                errorCallbackChain.onNotifyFlagChanged();
                return;
            }
            case 7: {
                boolean ignoredFlag = this.format.ignoredFlag;
                errorCallbackChain.getClass();
                return;
            }
            case 6: {
                errorCallbackChain.onPlaybackErrorChanged(this.format.playbackError);
                return;
            }
            // Unlike the other cases, the value comes from FormatValueExtractor applied to the
            // whole state rather than from a single field.
            case 5: {
                errorCallbackChain.onExtractedValueChanged(FormatValueExtractor.extractValue(this.format));
                return;
            }
            case 4: {
                errorCallbackChain.onRepeatModeChanged(this.format.repeatMode);
                return;
            }
            case 3: {
                errorCallbackChain.onPlaybackStateChanged(this.format.playbackState);
                return;
            }
            // Passes the playback state together with stateFlag in a single callback.
            case 2: {
                PlayerState playerState = this.format;
                boolean stateFlag = playerState.stateFlag;
                errorCallbackChain.onPlayerStateChanged(playerState.playbackState, stateFlag);
                return;
            }
            case 1: {
                errorCallbackChain.onPlayWhenReadyChanged(this.format.playWhenReady);
                return;
            }
            // Code 0 falls through to the loading-periods callback after the switch.
            case 0:
        }
        errorCallbackChain.onLoadingPeriodsChanged(this.format.loadingPeriods);
    }
}
