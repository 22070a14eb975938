package com.galretec.model.noticeboard;

/**
 * Told when the last row of a full page of messages is shown.
 */
public interface NoticeboardScrollListener {

    void onScrollEnd();
}
