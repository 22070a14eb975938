/*
 * Told which notice board message's comment image was tapped; NoticeboardActivity shows its count.
 */
package com.galretec.interfaces;

import com.galretec.model.noticeboard.NoticeBoardMessageList;

public interface OnCommentImageClickListener {

    void onCommentImageClicked(NoticeBoardMessageList message);
}
