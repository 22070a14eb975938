// Stand-in for the Vimeo player library (a video service's player, not served here).
package com.ct7ct7ct7.androidvimeoplayer.listeners;

public interface VimeoPlayerStateListener {

    void onPaused(float currentSec);

    void onPlaying(float currentSec);

    void onEnded(float currentSec);
}
