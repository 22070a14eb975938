package com.galretec.activities;

import android.os.Bundle;

import com.galretec.model.noticeboard.NoticeBoardMessageList;

/**
 * Shows one image of a notice board message full screen: the Intent carries the message in
 * "noticeboard_message" and the image's index in "image_position".
 */
public class NoticeboardImageActivity extends FullScreenImageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NoticeBoardMessageList message = (NoticeBoardMessageList) getIntent().getSerializableExtra("noticeboard_message");
        int position = getIntent().getIntExtra("image_position", 0);
        // FullScreenImageActivity reads the URL of the image to show from "image".
        getIntent().putExtra("image", message.getMediaCont().get(position).getMUrl());
        super.onCreate(savedInstanceState);
    }
}
