// Stand-in for ExoPlayer 2 (old API), a video renderer that is not served: it decodes nothing, but
// keeps the playback state and tells its listeners on the main thread as a player does.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements ExoPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new ArrayList<>();
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private VideoRendererEventListener videoDebugListener;

    /** Buffers at once, then posts loading and ready, so listeners added right after this call hear both. */
    public void prepare(MediaSource mediaSource) {
        handler.removeCallbacksAndMessages(null);
        playbackState = STATE_BUFFERING;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : new ArrayList<>(listeners)) {
                    listener.onLoadingChanged(true);
                }
                for (EventListener listener : new ArrayList<>(listeners)) {
                    listener.onLoadingChanged(false);
                }
                setPlaybackState(STATE_READY);
            }
        });
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void stop() {
        stop(false);
    }

    /** Returns to idle; a pending ready report is dropped. Nothing is held that a reset would free. */
    public void stop(boolean reset) {
        handler.removeCallbacksAndMessages(null);
        setPlaybackState(STATE_IDLE);
    }

    /** Drops a pending ready report and every listener; the player reports nothing after this. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        videoDebugListener = null;
    }

    public void setVideoDebugListener(VideoRendererEventListener listener) {
        videoDebugListener = listener;
    }

    private void setPlaybackState(int state) {
        if (playbackState == state) {
            return;
        }
        playbackState = state;
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }
}
