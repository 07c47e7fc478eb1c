/*
 * Holds an immutable snapshot of player state: timeline, current and loading period ids, playback
 * state and parameters, track groups and selection, error, repeat and shuffle modes, and buffered
 * and playback positions. Every change goes through a with-method that copies all eighteen
 * constructor values into a new instance and replaces only the named ones. A held snapshot
 * therefore keeps its values, except for its three volatile position fields, which can be written
 * in place. createInitial builds the starting snapshot from an empty timeline, empty track groups
 * and a placeholder period id.
 */
package com.evnemex.hdgallery.photomanager.imagegallery;

import java.util.List;

public final class PlayerState {

    /**
     * Shared period id used as both the current and the loading id in the initial snapshot; it
     * wraps an object created only here.
     */
    public static final PeriodId DUMMY_PERIOD_ID;

    static {
        DUMMY_PERIOD_ID = new PeriodId(new Object());
    }

    /**
     * This field and the other two volatile positions are the only fields that can change after
     * construction, and a write on one thread becomes visible to readers on others.
     */
    public volatile long bufferedPositionUs;
    public final List loadingPeriods;
    public final PeriodId loadingPeriodId;
    public final PeriodId periodId;
    public final PlaybackParameters playbackParameters;
    public final Group trackGroups;
    public final TrackSelectorResult trackSelectorResult;
    public volatile long totalBufferedDurationUs;
    public final Timeline timeline;
    public final int playbackState;
    public final PlaybackErrorInfo playbackError;
    public final boolean isLoading;
    public volatile long positionUs;
    public final boolean isOffloadedPlayback;
    public final boolean playWhenReady;
    public final int repeatMode;
    public final boolean shuffleModeEnabled;
    public final long startPositionUs;

    /**
     * Argument order differs from field order: j is the start position, i the playback state, z
     * play-when-ready, z2 is-loading, i3 the repeat mode, j2 the buffered position, j3 the total
     * buffered duration, j4 the current position, z3 shuffle and z4 offloaded playback.
     */
    public PlayerState (Timeline timeline, PeriodId periodId, long j, int i, PlaybackParameters playbackParameters, boolean z, Group trackGroupArray, TrackSelectorResult trackSelectorResult, List list, PeriodId loadingPeriodId, boolean z2, int i3, PlaybackErrorInfo playbackError, long j2, long j3, long j4, boolean z3, boolean z4) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.startPositionUs = j;
        this.playbackState = i;
        this.playbackParameters = playbackParameters;
        this.playWhenReady = z;
        this.trackGroups = trackGroupArray;
        this.trackSelectorResult = trackSelectorResult;
        this.loadingPeriods = list;
        this.loadingPeriodId = loadingPeriodId;
        this.isLoading = z2;
        this.repeatMode = i3;
        this.playbackError = playbackError;
        this.bufferedPositionUs = j2;
        this.totalBufferedDurationUs = j3;
        this.positionUs = j4;
        this.shuffleModeEnabled = z3;
        this.isOffloadedPlayback = z4;
    }

    public static PlayerState createInitial(TrackSelectorResult trackSelectorResult) {
        Timeline emptyTimeline = Timeline.EMPTY;
        Group emptyTrackGroups = Group.EMPTY;
        // Loads the shared defaults; the value itself is not used.
        SharedDefault unusedDefault = SharedDefaults.DEFAULT;
        // Starts with start position -9223372036854775807 (Long.MIN_VALUE + 1), playback state 1,
        // null playback parameters, play-when-ready and loading false, repeat mode 0 and all three
        // positions at 0.
        return new PlayerState(emptyTimeline, DUMMY_PERIOD_ID, -9223372036854775807L, 1, null, false, emptyTrackGroups, trackSelectorResult, ArrayBackedList.EMPTY, DUMMY_PERIOD_ID, false, 0, PlaybackErrorInfo.DEFAULT, 0L, 0L, 0L, false, false);
    }

    /**
     * Replaces only the loading period id; the current period id is carried over unchanged.
     */
    public final PlayerState withPeriodId(PeriodId newLoadingPeriodId) {
        return new PlayerState(this.timeline, this.periodId, this.startPositionUs, this.playbackState, this.playbackParameters, this.playWhenReady, this.trackGroups, this.trackSelectorResult, this.loadingPeriods, newLoadingPeriodId, this.isLoading, this.repeatMode, this.playbackError, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.shuffleModeEnabled, this.isOffloadedPlayback);
    }

    /**
     * Replaces the current period id, tracks and loading periods; j becomes the current position,
     * j2 the start position and j3 the total buffered duration, while the buffered position
     * carries over. For example, withUpdatedPeriod(p, 500, 0, 200, ...) gives positionUs 500,
     * startPositionUs 0 and totalBufferedDurationUs 200.
     */
    public final PlayerState withUpdatedPeriod(PeriodId newPeriodId, long j, long j2, long j3, Group trackGroupArray, TrackSelectorResult trackSelectorResult, List list) {
        return new PlayerState(this.timeline, newPeriodId, j2, this.playbackState, this.playbackParameters, this.playWhenReady, trackGroupArray, trackSelectorResult, list, this.loadingPeriodId, this.isLoading, this.repeatMode, this.playbackError, this.bufferedPositionUs, j3, j, this.shuffleModeEnabled, this.isOffloadedPlayback);
    }

    /**
     * The volatile positions are read one by one during the copy, so a write from another thread
     * at that moment may land in the new snapshot or be missed.
     */
    public final PlayerState withShuffleModeEnabled(boolean z) {
        return new PlayerState(this.timeline, this.periodId, this.startPositionUs, this.playbackState, this.playbackParameters, this.playWhenReady, this.trackGroups, this.trackSelectorResult, this.loadingPeriods, this.loadingPeriodId, this.isLoading, this.repeatMode, this.playbackError, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, z, this.isOffloadedPlayback);
    }

    /**
     * Sets the repeat mode from i and the loading flag from z in a single copy.
     */
    public final PlayerState withRepeatModeAndLoading(int i, boolean z) {
        return new PlayerState(this.timeline, this.periodId, this.startPositionUs, this.playbackState, this.playbackParameters, this.playWhenReady, this.trackGroups, this.trackSelectorResult, this.loadingPeriods, this.loadingPeriodId, z, i, this.playbackError, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.shuffleModeEnabled, this.isOffloadedPlayback);
    }

    public final PlayerState withPlaybackState(int i) {
        return new PlayerState(this.timeline, this.periodId, this.startPositionUs, i, this.playbackParameters, this.playWhenReady, this.trackGroups, this.trackSelectorResult, this.loadingPeriods, this.loadingPeriodId, this.isLoading, this.repeatMode, this.playbackError, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.shuffleModeEnabled, this.isOffloadedPlayback);
    }

    public final PlayerState withPlaybackParameters(PlaybackParameters newPlaybackParameters) {
        return new PlayerState(this.timeline, this.periodId, this.startPositionUs, this.playbackState, newPlaybackParameters, this.playWhenReady, this.trackGroups, this.trackSelectorResult, this.loadingPeriods, this.loadingPeriodId, this.isLoading, this.repeatMode, this.playbackError, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.shuffleModeEnabled, this.isOffloadedPlayback);
    }

    /**
     * Only the timeline is swapped; the period ids and positions carry over unchanged.
     */
    public final PlayerState withTimeline(Timeline timeline) {
        return new PlayerState(timeline, this.periodId, this.startPositionUs, this.playbackState, this.playbackParameters, this.playWhenReady, this.trackGroups, this.trackSelectorResult, this.loadingPeriods, this.loadingPeriodId, this.isLoading, this.repeatMode, this.playbackError, this.bufferedPositionUs, this.totalBufferedDurationUs, this.positionUs, this.shuffleModeEnabled, this.isOffloadedPlayback);
    }
}
