package com.galretec.helpers;

import com.galretec.model.noticeboard.NoticeBoardMessageList;

/**
 * State shared between screens for as long as the app runs.
 */
public class DataStorage {

    private static DataStorage sInstance;

    private int mClibVidLastPos;
    private boolean mVideoLoad;
    private NoticeBoardMessageList mUpdatedMessage;

    public static synchronized DataStorage getInstance() {
        if (sInstance == null) {
            sInstance = new DataStorage();
        }
        return sInstance;
    }

    /**
     * The position to resume a video clip at.
     */
    public void setClibVidLastPos(int position) {
        mClibVidLastPos = position;
    }

    /**
     * Whether a video was opened full screen.
     */
    public void setvideoload(boolean videoLoad) {
        mVideoLoad = videoLoad;
    }

    /**
     * The message whose screen was opened last.
     */
    public void setUpdatedMessage(NoticeBoardMessageList message) {
        mUpdatedMessage = message;
    }
}
