package com.galretec.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ct7ct7ct7.androidvimeoplayer.listeners.VimeoPlayerStateListener;
import com.ct7ct7ct7.androidvimeoplayer.view.VimeoPlayerActivity;
import com.ct7ct7ct7.androidvimeoplayer.view.VimeoPlayerView;
import com.galretec.ApiServerRule;
import com.galretec.Idle;
import com.galretec.Notices;
import com.galretec.R;
import com.galretec.activities.FeedvideoActivity;
import com.galretec.activities.NoticeboardActivity;
import com.galretec.app.NeverSkipSchoolPreferences;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Video messages ("M"): the school's own clip ("O") opens the feed video screen, a Vimeo video
 * ("V") plays in its row, pauses once the row leaves the screen and opens full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeboardVideoTest {

    private static final String CLIP = "https://videos.example/clips/sports.mp4";
    private static final String CLIP_IMAGE = "https://videos.example/clips/sports.jpg";

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Before
    public void storeHomeMenu() {
        RuntimeEnvironment.getApplication().getSharedPreferences("parent_app", Context.MODE_PRIVATE).edit()
                .putString(NeverSkipSchoolPreferences.HOME_MENU, "{\"res_data\":{\"allow_download_nb_cg_videos\":\"Y\"}}")
                .commit();
    }

    private static JsonObject video(String msgId, String... media) {
        return Notices.withMedia(Notices.message(msgId, "msg_typ", "M", "delivery_stat", "P"), media);
    }

    @Test
    public void ownVideoPlayTapOpensTheFeedVideoScreen() {
        NoticeboardActivity activity = Notices.start("Y",
                video("1", "type", "O", "m_url", CLIP, "m_img", CLIP_IMAGE)).get();

        Notices.row(activity, 0).findViewById(R.id.nb_videoPlay_ImageView).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedvideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(CLIP, started.getStringExtra("Video_url"));
        assertEquals(CLIP_IMAGE, started.getStringExtra("Video_image"));
    }

    @Test
    public void vimeoVideoPlaysPausesOutOfViewAndOpensFullScreen() throws Exception {
        List<JsonObject> messages = new ArrayList<>();
        messages.add(Notices.message("0"));
        messages.add(video("1", "type", "V", "identity", "76979871", "m_img", CLIP_IMAGE));
        for (int i = 2; i < 12; i++) {
            messages.add(Notices.message(String.valueOf(i)));
        }
        NoticeboardActivity activity = Notices.start("Y", messages.toArray(new JsonObject[0])).get();
        VimeoPlayerView player = Notices.row(activity, 1).findViewById(R.id.vimeoPlayer);
        final List<String> states = new ArrayList<>();
        player.addStateListener(new VimeoPlayerStateListener() {
            @Override
            public void onPaused(float currentSec) {
                states.add("paused");
            }

            @Override
            public void onPlaying(float currentSec) {
                states.add("playing");
            }

            @Override
            public void onEnded(float currentSec) {
            }
        });
        assertEquals(View.VISIBLE, player.getVisibility());

        player.performClick();
        assertEquals("[playing]", states.toString());
        Idle.until("the delivery update", () -> !api.server().requests().isEmpty());
        assertEquals("1", api.server().requests().get(0).get("msg_id").getAsString());

        Notices.adapter(activity).setFirstAndLastVisibleIndex(1, 3);
        assertEquals("[playing]", states.toString());
        Notices.row(activity, 11);
        assertEquals("[playing, paused]", states.toString());

        ((ViewGroup) Notices.row(activity, 1).findViewById(R.id.vimeoPlayer)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult fullScreen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VimeoPlayerActivity.class.getName(), fullScreen.intent.getComponent().getClassName());
        assertEquals("76979871", fullScreen.intent.getStringExtra(VimeoPlayerActivity.EXTRA_VIDEO_ID));
    }
}
