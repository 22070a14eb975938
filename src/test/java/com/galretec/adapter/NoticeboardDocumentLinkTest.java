/*
 * Starts the notice board with document and link messages and checks what tapping them opens.
 * ApiServerRule points the app's API URLs at a local server, and deliveryUpdated scans that
 * server's recorded request bodies for an updateDeliveryStatus_v2 call. Documents open
 * WebviewActivity with a file or image type, and a missing URL shows a toast. Links show their
 * metadata, or fall back to the URL and message text, and open through ACTION_VIEW.
 */
package com.galretec.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galretec.ApiServerRule;
import com.galretec.Idle;
import com.galretec.Notices;
import com.galretec.R;
import com.galretec.activities.NoticeboardActivity;
import com.galretec.activities.WebviewActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Document ("P") and link ("L") messages, and the delivery update that opening them posts.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeboardDocumentLinkTest {

    private static final String PDF_1 = "https://docs.example/files/timetable.pdf";
    private static final String PDF_2 = "https://docs.example/files/menu.pdf";

    @Rule
    public final ApiServerRule api = new ApiServerRule();

    /**
     * Each URL becomes one media item with an empty m_img, and the URLs fill the row's slots in
     * the order given. deliveryStat P marks the message as pending.
     */
    private static JsonObject documents(String msgId, String deliveryStat, String... urls) {
        String[][] items = new String[urls.length][];
        for (int i = 0; i < urls.length; i++) {
            items[i] = new String[]{"m_img", "", "m_url", urls[i]};
        }
        return Notices.withMedia(Notices.message(msgId, "msg_typ", "P", "delivery_stat", deliveryStat), items);
    }

    private boolean deliveryUpdated(String msgId) {
        // A request counts only if api_name, msg_id and sch_id all match, so a call for another
        // message or school is ignored.
        for (JsonObject request : api.server().requests()) {
            if (request.get("api_name").getAsString().equals("updateDeliveryStatus_v2")
                    && request.get("msg_id").getAsString().equals(msgId)
                    && request.get("sch_id").getAsString().equals(Notices.SCHOOL_ID)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void documentTapOpensItAndUpdatesDeliveryOnlyWhenPending() throws Exception {
        NoticeboardActivity activity = Notices.start("Y",
                documents("8", "C", PDF_1), documents("9", "P", PDF_1, PDF_2)).get();

        // This taps message 8, whose status is C, and expects it to post no update. That is
        // asserted only after message 9's update has arrived, so both calls have had time to reach
        // the server.
        Notices.row(activity, 0).findViewById(R.id.first).performClick();
        View row = Notices.row(activity, 1);
        // With two documents, the first and second slots show and the third stays hidden.
        assertEquals(View.VISIBLE, row.findViewById(R.id.second).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.third).getVisibility());
        // Clears the activity started by the first tap, so the next read returns the one from the
        // second tap.
        shadowOf(activity).clearNextStartedActivities();

        row.findViewById(R.id.second).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(PDF_2, started.getStringExtra("url"));
        assertEquals("file", started.getStringExtra("type"));
        // The update is sent by a background request, so the test runs the looper until the server
        // has logged it.
        Idle.until("the delivery update", () -> deliveryUpdated("9"));
        assertFalse(deliveryUpdated("8"));

        // Starting WebviewActivity from the captured intent checks that it loads the url extra
        // unchanged.
        WebView webView = Robolectric.buildActivity(WebviewActivity.class, started).setup().get().findViewById(R.id.webView);
        assertEquals(PDF_2, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void imageDocumentOpensAsImageAndMissingUrlShowsAToast() {
        NoticeboardActivity activity = Notices.start("Y",
                documents("3", "C", "https://docs.example/files/notice.jpg", "")).get();
        View row = Notices.row(activity, 0);

        row.findViewById(R.id.first).performClick();
        assertEquals("image", shadowOf(activity).getNextStartedActivity().getStringExtra("type"));

        row.findViewById(R.id.second).performClick();
        // The empty second URL must start no activity and only show a toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Content url missing", ShadowToast.getTextOfLatestToast());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void linkWithMetadataShowsItAndOpensTheLink() {
        JsonObject metadata = new JsonObject();
        metadata.addProperty("url", "https://school.example/events");
        metadata.addProperty("title", "School events");
        metadata.addProperty("description", "What happens this term");
        // m_url ends in a space, yet neither the shown link nor the opened data has one.
        JsonObject message = Notices.withMedia(Notices.message("4", "msg_typ", "L"),
                new String[]{"m_img", "", "m_url", "https://school.example/events "});
        message.add("link_meta_data", metadata);
        NoticeboardActivity activity = Notices.start("Y", message).get();

        // The link card is the first child placed in the message's media layout.
        View link = ((ViewGroup) Notices.row(activity, 0).findViewById(R.id.msgMedia_RelativeLayout)).getChildAt(0);
        assertEquals("School events", text(link, R.id.nb_link_LinkTitle_TextView));
        assertEquals("What happens this term", text(link, R.id.nb_link_LinkDesc_TextView));
        assertEquals("https://school.example/events", text(link, R.id.nb_link_LinkUrl_TextView));

        link.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://school.example/events", started.getDataString());
    }

    @Test
    public void linkWithoutMetadataShowsUrlAndText() {
        NoticeboardActivity activity = Notices.start("Y", Notices.withMedia(
                Notices.message("4", "msg_typ", "L", "msg_text", "Read this : "),
                new String[]{"m_img", "", "m_url", "https://school.example/news"})).get();

        View link = ((ViewGroup) Notices.row(activity, 0).findViewById(R.id.msgMedia_RelativeLayout)).getChildAt(0);
        // "Read this : " is shown as "Read this", so the title loses its trailing colon and
        // spaces. With no metadata, the description view is hidden.
        assertEquals("Read this", text(link, R.id.nb_link_LinkTitle_TextView));
        assertEquals("https://school.example/news", text(link, R.id.nb_link_LinkUrl_TextView));
        assertEquals(View.GONE, link.findViewById(R.id.nb_link_LinkDesc_TextView).getVisibility());
    }
}
