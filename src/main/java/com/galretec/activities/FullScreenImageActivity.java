/*
 * Shows one image, whose URL comes from the intent's "image" extra, in a zoomable MenorImageView
 * capped at four times zoom, with a close button that leaves the screen.
 */
package com.galretec.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.galretec.R;
import com.galretec.imagecaching.MenorImageView;
import com.galretec.model.lounge.DocumentData;
import com.galretec.utils.AppLogger;

import java.util.ArrayList;

public class FullScreenImageActivity extends AppCompatActivity {

    private MenorImageView imgFullImage;
    private ImageView mImageButton;
    private ArrayList<DocumentData> documentDataArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullscreen_image);
        mImageButton = findViewById(R.id.full_screen_image_Close_ImageButton);
        imgFullImage = findViewById(R.id.imageView);

        // getExtras() is null if the launching intent carries no extras, so the caller must always
        // pass "image".
        String imgUrl = getIntent().getExtras().getString("image");
        imgFullImage.setVisibility(View.VISIBLE);
        // A fixed query string is appended to the URL before it is handed to the view, and the
        // second argument is false.
        imgFullImage.setImageUrl(imgUrl + "?v=5234523", false);
        imgFullImage.setMaxZoom(4f);

        setOnClickListener();

    }

    @Override
    public void onBackPressed() {
        // Logs, then takes the default back behaviour, which finishes this activity.
        AppLogger.d("testdev", "test2");
        super.onBackPressed();
    }

    private void setOnClickListener() {
        mImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.d("testdev", "test1");
                // The close button goes through onBackPressed so it follows the same logging and
                // finish path as the system back key.
                onBackPressed();
            }
        });
    }
}
