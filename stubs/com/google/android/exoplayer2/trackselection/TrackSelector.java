// Stand-in for ExoPlayer 2 (old API), a video renderer that is not served: it decodes nothing.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
