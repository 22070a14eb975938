// Stand-in for the Vimeo player library's view (a video service's player, not served here): it
// streams nothing, but keeps the video it was given, its playing or paused state and its
// listeners, and hands on taps on the screen and on its fullscreen button (its only child).
package com.ct7ct7ct7.androidvimeoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;

import com.ct7ct7ct7.androidvimeoplayer.listeners.VimeoPlayerStateListener;

import java.util.ArrayList;
import java.util.List;

public class VimeoPlayerView extends FrameLayout implements LifecycleObserver {

    private final List<VimeoPlayerStateListener> stateListeners = new ArrayList<>();
    private final TextView fullscreenButton;
    String videoId;
    String thumbnailUrl;
    private boolean playing;

    public VimeoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        fullscreenButton = new TextView(context);
        fullscreenButton.setText("Fullscreen");
        fullscreenButton.setTextColor(Color.WHITE);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
    }

    public void initialize(boolean hideControls, String videoId, String hashKey, String thumbnailUrl) {
        this.videoId = videoId;
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setFullscreenVisibility(boolean visible) {
        fullscreenButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void addStateListener(VimeoPlayerStateListener listener) {
        stateListeners.add(listener);
    }

    public void screenClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setFullscreenClickListener(View.OnClickListener listener) {
        fullscreenButton.setOnClickListener(listener);
    }

    public void play() {
        playing = true;
        for (VimeoPlayerStateListener listener : new ArrayList<>(stateListeners)) {
            listener.onPlaying(0f);
        }
    }

    public void pause() {
        if (!playing) {
            return;
        }
        playing = false;
        for (VimeoPlayerStateListener listener : new ArrayList<>(stateListeners)) {
            listener.onPaused(0f);
        }
    }
}
