/*
 * Starts FeedvideoActivity under Robolectric with a video URL and a preview image extra. It checks
 * that the loading and fullscreen views are hidden, that the download button sends a request to
 * the system DownloadManager and shows a toast, and that the back arrow closes the activity.
 * Enqueued requests are read back through Robolectric's ShadowDownloadManager.
 */
package com.galretec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galretec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/**
 * FeedvideoActivity started as NoticeboardAdapter.gotovideo starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedvideoActivityTest {

    private static final String VIDEO = "https://videos.example/clip.mp4";

    private FeedvideoActivity start(String videoUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedvideoActivity.class)
                .putExtra("Video_url", videoUrl)
                .putExtra("Video_image", "https://videos.example/clip.jpg");
        // setup() creates, starts and resumes the activity. Idling then runs the callbacks it
        // posted, after which the loading view is expected to be gone already.
        FeedvideoActivity activity = Robolectric.buildActivity(FeedvideoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private ShadowDownloadManager downloads(Context context) {
        return shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Test
    public void readyPlayerHidesLoadingAndDownloadEnqueuesTheVideo() {
        FeedvideoActivity activity = start(VIDEO);

        assertEquals(View.GONE, activity.findViewById(R.id.loadig).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.exo_fullscreen_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.exo_fullscreen_icon).getVisibility());

        activity.findViewById(R.id.video_download_button).performClick();
        // The shadow records enqueued requests in order, so one click must give exactly one
        // request, found at index 0.
        assertEquals(1, downloads(activity).getRequestCount());
        DownloadManager.Request request = downloads(activity).getRequest(0);
        assertEquals(VIDEO, shadowOf(request).getUri().toString());
        assertEquals("Downloading Video", shadowOf(request).getTitle().toString());
        assertEquals("Downloading....", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyVideoUrlDownloadsNothing() {
        // An empty URL must take the guard path: nothing reaches the download manager, and a toast
        // gives the reason.
        FeedvideoActivity activity = start("");

        activity.findViewById(R.id.video_download_button).performClick();
        assertEquals(0, downloads(activity).getRequestCount());
        assertEquals("Video URL is not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backArrowFinishes() {
        FeedvideoActivity activity = start(VIDEO);

        // isFinishing turns true once finish() has been called, which shows that the back arrow
        // closes the screen.
        activity.findViewById(R.id.messageBackArrowBtn).performClick();
        assertTrue(activity.isFinishing());
    }
}
