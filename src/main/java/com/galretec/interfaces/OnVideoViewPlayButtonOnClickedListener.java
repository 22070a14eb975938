/*
 * Told the URL of the video whose play button was tapped.
 */
package com.galretec.interfaces;

public interface OnVideoViewPlayButtonOnClickedListener {

    void onVideoViewPlayButtonOnClicked(String videoUrl);
}
