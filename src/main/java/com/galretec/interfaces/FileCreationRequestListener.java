package com.galretec.interfaces;

import com.galretec.adapter.NoticeboardAdapter;

/**
 * Told when a file of a notice board row has been asked to be saved on the device.
 */
public interface FileCreationRequestListener {

    void onFileCreationRequestHandled(String downloadUrl, NoticeboardAdapter.ViewHolder viewHolder,
                                      NoticeboardAdapter.VideoHolder videoHolder, boolean isCreated);
}
