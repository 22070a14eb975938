package com.galretec.interfaces;

import com.galretec.adapter.NoticeboardAdapter;

import java.io.File;

/**
 * Asked to play a copy already saved on the device in the given row.
 */
public interface PlayFileListener {

    void playFile(File file, NoticeboardAdapter.ViewHolder viewHolder, int type);
}
