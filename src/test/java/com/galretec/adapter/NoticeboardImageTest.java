package com.galretec.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galretec.Idle;
import com.galretec.ImageServer;
import com.galretec.Notices;
import com.galretec.R;
import com.galretec.activities.NoticeboardActivity;
import com.galretec.activities.NoticeboardImageActivity;
import com.galretec.constants.ApiConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Image messages ("I") on the notice board, with images served on 127.0.0.1, and the image screen
 * that a tap opens.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeboardImageTest {

    @Rule
    public final ImageServer images = new ImageServer();

    private String[] image(String name, String size) {
        return new String[]{"m_img", images.url("/thumb/" + name + "/" + size + ".png"),
                "m_url", images.url("/full/" + name + "/" + size + ".png")};
    }

    private static boolean hasBitmap(ImageView view, int height) {
        return view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getHeight() == height;
    }

    /**
     * Picasso shows a loaded image as its own PicassoDrawable, and its place holder as it is.
     */
    private static boolean loaded(View row, int id) {
        ImageView view = row.findViewById(id);
        return view != null && view.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
    }

    private static ViewGroup media(View row) {
        return row.findViewById(R.id.msgMedia_RelativeLayout);
    }

    @Test
    public void threeImagesAndMoreOpenTheTappedImage() throws Exception {
        NoticeboardActivity activity = Notices.start("Y", Notices.withMedia(Notices.message("1", "msg_typ", "I"),
                image("a", "40x30"), image("b", "40x31"), image("c", "40x32"), image("d", "40x33"))).get();
        final View row = Notices.row(activity, 0);

        Idle.until("three images", () -> media(row).getChildCount() == 1 && loaded(row, R.id.image1_ImageView)
                && loaded(row, R.id.image2_ImageView) && loaded(row, R.id.image3_ImageView));
        assertEquals("2 +", ((TextView) row.findViewById(R.id.imageCount_TextView)).getText().toString());

        row.findViewById(R.id.image2_ImageView).performClick();
        assertEquals(images.url("/full/b/40x31.png"), ApiConstants.downloadImgUrl);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeboardImageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("image_position", -1));

        final ImageView full = Robolectric.buildActivity(NoticeboardImageActivity.class, started).setup().get()
                .findViewById(R.id.imageView);
        Idle.until("the tapped image", () -> hasBitmap(full, 31));
    }

    @Test
    public void portraitImageTakesTheExtendedHeight() throws Exception {
        NoticeboardActivity activity = Notices.start("Y",
                Notices.withMedia(Notices.message("1", "msg_typ", "I"), image("p", "30x60"))).get();
        final View row = Notices.row(activity, 0);

        Idle.until("the image", () -> media(row).getChildCount() == 1);
        assertEquals((int) activity.getResources().getDimension(R.dimen.notice_board_item_extented_height),
                media(row).getLayoutParams().height);
    }

    @Test
    public void imageWithoutUrlAddsNoView() {
        NoticeboardActivity activity = Notices.start("Y",
                Notices.withMedia(Notices.message("1", "msg_typ", "I"), new String[]{"m_img", "", "m_url", ""})).get();

        assertEquals(0, media(Notices.row(activity, 0)).getChildCount());
    }
}
