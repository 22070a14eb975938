package com.galretec.helpers;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.galretec.app.NeverSkipAppController;

import java.io.File;

/**
 * Saves notice board files on the device through Android's DownloadManager, where
 * Utils.isSavedInDrive finds them again.
 */
public class DownLoadManager {

    private static DownLoadManager sInstance;

    public static synchronized DownLoadManager getInstance() {
        if (sInstance == null) {
            sInstance = new DownLoadManager();
        }
        return sInstance;
    }

    /**
     * Downloads baseUrl + fileName: the adapter passes either ("", fullUrl) or the URL split
     * before its last slash, such as ("https://host/a", "/b.mp4").
     */
    public void init(Context context, String baseUrl, String fileName) {
        String url = baseUrl + fileName;
        File file = getSavedFile(url);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(file.getName());
        request.setDestinationUri(Uri.fromFile(file));
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
    }

    /**
     * Where the copy of a URL is saved: its file name in the app's downloads folder.
     */
    public static File getSavedFile(String url) {
        File folder = NeverSkipAppController.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return new File(folder, Uri.parse(url).getLastPathSegment());
    }
}
