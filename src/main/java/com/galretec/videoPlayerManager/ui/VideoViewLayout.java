package com.galretec.videoPlayerManager.ui;

import com.galretec.videoPlayerManager.PlayerMessageState;

/**
 * A row layout that plays a video through a player manager. No row of the notice board is one;
 * the adapter only checks for it when a row leaves the screen.
 */
public interface VideoViewLayout {

    VideoPlayerManager getVideoPlayerManager();

    void setPlayerIconSate(int state, int position);

    interface VideoPlayerManager {

        PlayerMessageState getCurrentPlayerState();

        void stopAnyPlayback();

        void clearPlayerInstance();
    }
}
