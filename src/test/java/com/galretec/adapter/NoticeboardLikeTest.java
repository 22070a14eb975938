package com.galretec.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galretec.ApiServerRule;
import com.galretec.Idle;
import com.galretec.Notices;
import com.galretec.R;
import com.galretec.activities.NoticeboardActivity;
import com.galretec.app.NeverSkipSchoolPreferences;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/**
 * A tap on a message's like icon, answered by the API server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeboardLikeTest {

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Before
    public void storeInstallationKey() {
        RuntimeEnvironment.getApplication().getSharedPreferences("parent_app", Context.MODE_PRIVATE).edit()
                .putString(NeverSkipSchoolPreferences.INSTALLATION_KEY, "inst-1").commit();
    }

    private static int likeIcon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.msgLike_ImageView)).getDrawable()).getCreatedFromResId();
    }

    private static void tapLike(View row) throws Exception {
        final View like = row.findViewById(R.id.msgLike_ImageView);
        like.performClick();
        Idle.until("the like answer", like::isEnabled);
    }

    @Test
    public void likeThenUnlikeShowsTheServerCount() throws Exception {
        NoticeboardActivity activity = Notices.start("Y", Notices.message("5")).get();
        View row = Notices.row(activity, 0);

        tapLike(row);
        List<JsonObject> requests = api.server().requests();
        JsonObject sent = requests.get(requests.size() - 1);
        assertEquals("postNblike", sent.get("api_name").getAsString());
        assertEquals("5", sent.get("msg_id").getAsString());
        assertEquals(Notices.SCHOOL_ID, sent.get("sch_id").getAsString());
        assertEquals("APA001", sent.get("app_key").getAsString());
        assertEquals("inst-1", sent.get("inst_key").getAsString());
        assertEquals(R.mipmap.ic_like_pressed, likeIcon(row));
        assertEquals("01", ((TextView) row.findViewById(R.id.msgLikeCount_TextView)).getText().toString());

        tapLike(row);
        assertEquals(R.mipmap.ic_like, likeIcon(row));
        assertEquals("0", ((TextView) row.findViewById(R.id.msgLikeCount_TextView)).getText().toString());
    }

    @Test
    public void refusedLikeShowsTheErrorAndKeepsTheState() throws Exception {
        NoticeboardActivity activity = Notices.start("Y", Notices.message(null)).get();
        View row = Notices.row(activity, 0);

        tapLike(row);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", shadowOf(alert).getTitle().toString());
        assertEquals("Message or installation is missing", shadowOf(alert).getMessage().toString());
        assertEquals(R.mipmap.ic_like, likeIcon(row));
    }

    @Test
    public void unreachableServerShowsTheNetworkError() throws Exception {
        NoticeboardActivity activity = Notices.start("Y", Notices.message("5", "like_stat", "Y", "like_cnt", "3")).get();
        View row = Notices.row(activity, 0);
        api.server().stop();

        tapLike(row);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", shadowOf(alert).getTitle().toString());
        assertTrue(shadowOf(alert).getMessage().toString().contains("Connection refused"));
        assertEquals(R.mipmap.ic_like_pressed, likeIcon(row));
    }
}
