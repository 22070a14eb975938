// Stand-in for ExoPlayer 2's controller view (old API): it shows the app's controller layout
// exo_playback_control_view, as the library lets an app override it.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.galretec.R;

public class PlaybackControlView extends FrameLayout {

    public PlaybackControlView(Context context) {
        super(context);
        setId(R.id.exo_controller);
        LayoutInflater.from(context).inflate(R.layout.exo_playback_control_view, this, true);
    }
}
