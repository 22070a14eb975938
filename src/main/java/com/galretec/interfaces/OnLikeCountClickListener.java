/*
 * Told which message's like count was tapped; NoticeboardActivity shows that count.
 */
package com.galretec.interfaces;

import com.galretec.model.noticeboard.NoticeBoardMessageList;

public interface OnLikeCountClickListener {

    void onLikeCountClicked(NoticeBoardMessageList message);
}
