/*
 * Drives ImageActivity and FullScreenImageActivity under Robolectric, with every image URL
 * pointing at the ImageServer rule so images load over loopback. startPager builds a post JSON
 * holding three document URLs and passes the position as a string extra. The pager tests check the
 * title, the page count, the starting page and the back arrow. The full-screen test waits through
 * Idle for the loaded bitmap and checks the exact URL that was fetched.
 */
package com.galretec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galretec.Idle;
import com.galretec.ImageServer;
import com.galretec.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The lounge image pager (ImageActivity) and the full-screen image (FullScreenImageActivity),
 * started through the extras the app sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageScreensTest {

    /**
     * The rule starts the server before each test and stops it afterwards, so its URLs are valid
     * only inside a test.
     */
    @Rule
    public final ImageServer images = new ImageServer();

    private ImageActivity startPager(String position) {
        // The three doc_data entries under the first lon_dat element give the pager three pages.
        String post = "{\"res_stat\":\"S\",\"res_data\":{\"lon_dat\":[{\"doc_data\":["
                + "{\"doc_url\":\"" + images.url("/1/20x20.png") + "\"},"
                + "{\"doc_url\":\"" + images.url("/2/20x20.png") + "\"},"
                + "{\"doc_url\":\"" + images.url("/3/20x20.png") + "\"}]}]}}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class)
                .putExtra("response", post)
                .putExtra("position", position)
                .putExtra("name", "Sports day")
                .putExtra("schoolId", "12")
                .putExtra("image_url", images.url("/1/20x20.png"));
        return Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
    }

    @Test
    public void pagerShowsThePostImagesAtThePosition() {
        ImageActivity activity = startPager("1");

        assertEquals("Sports day", ((TextView) activity.findViewById(R.id.messageListToolBarTitle)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        activity.findViewById(R.id.messageBackArrowBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void positionPastTheEndOpensTheLastImage() {
        // With three images, position 5 is expected to open the last index, 2, instead of failing.
        ViewPager pager = startPager("5").findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void fullScreenImageLoadsTheImageAndCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenImageActivity.class)
                .putExtra("image", images.url("/full/30x40.png"));
        FullScreenImageActivity activity = Robolectric.buildActivity(FullScreenImageActivity.class, intent).setup().get();
        final ImageView imageView = activity.findViewById(R.id.imageView);

        // Checking for height 40 ties the drawable to the 30x40 image served for /full/30x40.png.
        Idle.until("the image", () -> imageView.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) imageView.getDrawable()).getBitmap().getHeight() == 40);
        // The request log shows that the activity appends the v query parameter to the URL it
        // loads.
        assertTrue(images.requests.contains("/full/30x40.png?v=5234523"));

        activity.findViewById(R.id.full_screen_image_Close_ImageButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
