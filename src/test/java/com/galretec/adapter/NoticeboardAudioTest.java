/*
 * Starts the notice board with one audio message and drives its row's play and pause buttons
 * against Robolectric's ShadowMediaPlayer and ShadowDownloadManager. start() first writes the
 * save_device preference, which decides whether tapping play also enqueues a download. A copy
 * already present at DownLoadManager's saved path is played from the device instead. The tests
 * read the adapter's shared mCommonMediaPlayer to see the playback state, and idle the looper so
 * preparation can finish.
 */
package com.galretec.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galretec.Notices;
import com.galretec.R;
import com.galretec.activities.NoticeboardActivity;
import com.galretec.helpers.DownLoadManager;
import com.galretec.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

/**
 * Audio messages ("V"), played through the host's MediaPlayer, which gives every clip 45 s.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeboardAudioTest {

    private static final String AUDIO = "https://audio.example/assembly/morning-song.mp3";

    @Before
    public void setUp() {
        // Every data source reports a duration of 45000 ms and no preparation delay. That is why
        // the total time reads 00:45 and why completion arrives after 45 s of clock time.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(45_000, 0));
    }

    /**
     * The loading dialog is the app's one static dialog: none may outlive its test's window.
     */
    @After
    public void dismissLoading() {
        Utils.dismissProgressDialog();
    }

    private static ActivityController<NoticeboardActivity> start(boolean saveInDevice) {
        // commit() writes synchronously, so the preference is stored before the activity or
        // adapter can read it.
        RuntimeEnvironment.getApplication().getSharedPreferences("parent_app", Context.MODE_PRIVATE).edit()
                .putBoolean("save_device", saveInDevice).commit();
        // The flag Y plus one V message with a single media item make row 0 an audio row.
        return Notices.start("Y", Notices.withMedia(Notices.message("1", "msg_typ", "V"),
                new String[]{"m_img", "", "m_url", AUDIO}));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowDownloadManager downloads() {
        Context context = RuntimeEnvironment.getApplication();
        return shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Test
    public void playPauseResumeAndComplete() {
        ActivityController<NoticeboardActivity> controller = start(false);
        NoticeboardAdapter adapter = Notices.adapter(controller.get());
        View row = Notices.row(controller.get(), 0);
        View play = row.findViewById(R.id.nb_audio_Play_ImageButton);
        View pause = row.findViewById(R.id.nb_audio_Pause_ImageButton);

        // The loading dialog shows while the player prepares. After idling, the dialog is gone,
        // the pause button is shown and the total time is filled in.
        row.findViewById(R.id.nb_audioPlay_ImageView).performClick();
        assertTrue(Utils.isProgressDialogShowing());
        idle();
        assertFalse(Utils.isProgressDialogShowing());
        assertEquals(View.VISIBLE, pause.getVisibility());
        assertEquals("00:45", ((TextView) row.findViewById(R.id.nb_audio_TotalTime_TextView)).getText().toString());
        assertTrue(adapter.mCommonMediaPlayer.isPlaying());
        // With save_device off, playback streams and queues no download.
        assertEquals(0, downloads().getRequestCount());

        pause.performClick();
        assertEquals(View.VISIBLE, play.getVisibility());
        assertFalse(adapter.mCommonMediaPlayer.isPlaying());

        play.performClick();
        assertEquals(View.VISIBLE, pause.getVisibility());
        assertTrue(adapter.mCommonMediaPlayer.isPlaying());

        // Pausing the activity brings the play button back, and after resume, play is tapped again
        // so the clip runs to its end.
        controller.pause();
        assertEquals(View.VISIBLE, play.getVisibility());
        controller.resume();
        play.performClick();

        // Idling 46 s moves the clock past the 45 s clip, so completion fires. The adapter then
        // sets its player to null and resets both buttons.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46));
        assertNull(adapter.mCommonMediaPlayer);
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.GONE, pause.getVisibility());
    }

    @Test
    public void saveInDeviceAlsoDownloadsTheAudio() {
        View row = Notices.row(start(true).get(), 0);

        row.findViewById(R.id.nb_audioPlay_ImageView).performClick();
        assertEquals(1, downloads().getRequestCount());
        DownloadManager.Request request = downloads().getRequest(0);
        assertEquals(AUDIO, shadowOf(request).getUri().toString());
        // The destination must be the file that getSavedFile names for this URL, which is the same
        // file Utils.isSavedInDrive checks for.
        assertEquals(Uri.fromFile(DownLoadManager.getSavedFile(AUDIO)), shadowOf(request).getDestination());
    }

    @Test
    public void savedCopyIsPlayedFromTheDevice() throws Exception {
        File saved = DownLoadManager.getSavedFile(AUDIO);
        // An empty file is enough, because only its existence matters and the data source is
        // compared rather than decoded.
        saved.getParentFile().mkdirs();
        assertTrue(saved.createNewFile());
        ActivityController<NoticeboardActivity> controller = start(true);
        View row = Notices.row(controller.get(), 0);

        row.findViewById(R.id.nb_audioPlay_ImageView).performClick();
        idle();
        NoticeboardAdapter adapter = Notices.adapter(controller.get());
        // The expected value is built the same way from the saved file's absolute path parsed as a
        // Uri, so that it can equal the shadow's recorded source.
        assertEquals(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(saved.getAbsolutePath())),
                shadowOf(adapter.mCommonMediaPlayer).getDataSource());
        assertTrue(adapter.mCommonMediaPlayer.isPlaying());
        // Although save_device is on, the saved copy means no new download is queued.
        assertEquals(0, downloads().getRequestCount());
    }
}
