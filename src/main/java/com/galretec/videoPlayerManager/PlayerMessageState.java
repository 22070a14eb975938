package com.galretec.videoPlayerManager;

/**
 * The states of an inline video player that the notice board checks for.
 */
public enum PlayerMessageState {
    PREPARED,
    STARTED,
    PAUSED,
    PLAYBACK_COMPLETED
}
