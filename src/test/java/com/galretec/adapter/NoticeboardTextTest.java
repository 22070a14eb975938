package com.galretec.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galretec.Notices;
import com.galretec.R;
import com.galretec.activities.NoticeboardActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Text messages on the notice board: counts, labels, the modify icon, the like and comment bar,
 * taps on the counts, "more", and the request for a further page.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeboardTextTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowCountsLabelsAndModifyIcon() {
        NoticeboardActivity activity = Notices.start("Y",
                Notices.message("1", "like_cnt", "7", "com_cnt", "12", "like_stat", "Y", "del_stat", "Y",
                        "tit_name", "Principal", "msg_tit", "Sports day"),
                Notices.message("2", "like_cnt", "1", "com_cnt", "0")).get();

        View first = Notices.row(activity, 0);
        assertEquals("Principal", text(first, R.id.msgName_TextView));
        assertEquals("Sports day", text(first, R.id.msgTitle_TextView));
        assertEquals("Message 1", text(first, R.id.msgText_TextView));
        assertEquals("07", text(first, R.id.msgLikeCount_TextView));
        assertEquals("Likes", text(first, R.id.msgLikeLabel_TextView));
        assertEquals("12", text(first, R.id.msgCommentCount_TextView));
        assertEquals("Comments", text(first, R.id.msgCommentsLabel_TextView));
        assertEquals(View.VISIBLE, first.findViewById(R.id.noticeboard_item_Modify_ImageView).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.msgCheckbox_Layout).getVisibility());
        assertEquals(R.mipmap.ic_like_pressed,
                shadowOf(((ImageView) first.findViewById(R.id.msgLike_ImageView)).getDrawable()).getCreatedFromResId());

        View second = Notices.row(activity, 1);
        assertEquals("01", text(second, R.id.msgLikeCount_TextView));
        assertEquals("Like", text(second, R.id.msgLikeLabel_TextView));
        assertEquals("0", text(second, R.id.msgCommentCount_TextView));
        assertEquals("Comments", text(second, R.id.msgCommentsLabel_TextView));
        assertEquals(View.GONE, second.findViewById(R.id.noticeboard_item_Modify_ImageView).getVisibility());

        first.findViewById(R.id.msgCommentLayout).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(alert);
        assertEquals("Comments", shadowOf(alert).getTitle().toString());
        assertEquals("12", shadowOf(alert).getMessage().toString());

        first.findViewById(R.id.msgLikeLayout).performClick();
        alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Likes", shadowOf(alert).getTitle().toString());
        assertEquals("7", shadowOf(alert).getMessage().toString());
    }

    @Test
    public void likeAndCommentBarHiddenWhenNotAllowed() {
        NoticeboardActivity activity = Notices.start("N", Notices.message("1")).get();

        assertEquals(View.GONE, Notices.row(activity, 0).findViewById(R.id.msgCheckbox_Layout).getVisibility());
    }

    @Test
    public void likeCountThatIsNoNumberStillBindsTheMessage() {
        NoticeboardActivity activity = Notices.start("Y",
                Notices.message("1", "like_cnt", "many", "tit_name", "Office")).get();

        View row = Notices.row(activity, 0);
        assertEquals("Office", text(row, R.id.msgName_TextView));
        assertEquals("Message 1", text(row, R.id.msgText_TextView));
    }

    @Test
    public void longTextShowsMoreWhichExpandsIt() {
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            longText.append("Line ").append(i).append('\n');
        }
        NoticeboardActivity activity = Notices.start("Y",
                Notices.message("1", "msg_text", longText.toString()), Notices.message("2")).get();

        View longRow = Notices.row(activity, 0);
        TextView content = longRow.findViewById(R.id.msgText_TextView);
        View more = longRow.findViewById(R.id.notice_board_more_text);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        assertEquals(Integer.MAX_VALUE, content.getMaxLines());
        more.performClick();
        assertEquals(4, content.getMaxLines());

        assertEquals(View.GONE, Notices.row(activity, 1).findViewById(R.id.notice_board_more_text).getVisibility());
    }

    @Test
    public void rowReboundToAMessageWithoutTitleShowsNoTitle() {
        NoticeboardActivity activity = Notices.start("Y",
                Notices.message("1", "msg_tit", "Sports day"), Notices.message("2")).get();

        NoticeboardAdapter.ViewHolder recycled =
                (NoticeboardAdapter.ViewHolder) Notices.list(activity).findViewHolderForAdapterPosition(0);
        Notices.adapter(activity).bindViewHolder(recycled, 1);
        assertEquals("", text(recycled.itemView, R.id.msgTitle_TextView));
        assertEquals("Message 2", text(recycled.itemView, R.id.msgText_TextView));
    }

    private static List<String> scrollToEnd(int count) {
        JsonObject[] messages = new JsonObject[count];
        for (int i = 0; i < count; i++) {
            messages[i] = Notices.message(String.valueOf(i));
        }
        NoticeboardActivity activity = Notices.start("Y", messages).get();
        final List<String> asked = new ArrayList<>();
        Notices.adapter(activity).setNbScrollListener(() -> asked.add("more"));
        Notices.row(activity, count - 1);
        return asked;
    }

    @Test
    public void lastOfTenRowsAsksForMoreButNotOfNine() {
        assertEquals(1, scrollToEnd(10).size());
        assertEquals(0, scrollToEnd(9).size());
    }
}
