// Stand-in for the Vimeo player library's fullscreen screen (a video service's player, not served
// here): it streams nothing and shows an empty black screen for the video it was started with.
package com.ct7ct7ct7.androidvimeoplayer.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

public class VimeoPlayerActivity extends Activity {

    public static final String EXTRA_VIDEO_ID = "extra_video_id";
    public static final String EXTRA_ORIENTATION = "extra_orientation";

    public static Intent createIntent(Activity activity, String orientation, VimeoPlayerView vimeoPlayerView) {
        return new Intent(activity, VimeoPlayerActivity.class)
                .putExtra(EXTRA_VIDEO_ID, vimeoPlayerView.videoId)
                .putExtra(EXTRA_ORIENTATION, orientation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout screen = new FrameLayout(this);
        screen.setBackgroundColor(Color.BLACK);
        setContentView(screen);
    }
}
