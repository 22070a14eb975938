package com.galretec.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galretec.R;
import com.galretec.fragments.NoticeboardFragment;
import com.galretec.interfaces.OnCommentImageClickListener;
import com.galretec.interfaces.OnLikeCountClickListener;
import com.galretec.model.noticeboard.NoticeBoardMessageList;
import com.galretec.utils.Utils;

/**
 * The notice board screen. Its Intent carries the messages as a JSON array in "response", the
 * school in "schoolId" and in "mesg_comm" whether likes and comments are allowed ("Y"); they are
 * handed on to NoticeboardFragment.
 */
public class NoticeboardActivity extends AppCompatActivity implements OnCommentImageClickListener, OnLikeCountClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            NoticeboardFragment fragment = new NoticeboardFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    /**
     * The project holds no comment list screen, so the count is shown.
     */
    @Override
    public void onCommentImageClicked(NoticeBoardMessageList message) {
        Utils.showAlertDialog(this, getString(R.string.comments), message.getComCnt());
    }

    /**
     * The project holds no like list screen, so the count is shown.
     */
    @Override
    public void onLikeCountClicked(NoticeBoardMessageList message) {
        Utils.showAlertDialog(this, getString(R.string.likes), message.getLikeCnt());
    }
}
