package com.galretec.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.webkit.MimeTypeMap;

import com.galretec.helpers.DownLoadManager;

import java.io.File;
import java.util.Locale;

public class Utils {

    /**
     * Longest side, in pixels, of an image decoded for upload.
     */
    private static final int MAX_UPLOAD_SIDE = 1024;

    /**
     * At most one loading dialog shows at a time.
     */
    private static ProgressDialog sProgressDialog;

    public static boolean isProgressDialogShowing() {
        return sProgressDialog != null && sProgressDialog.isShowing();
    }

    public static void dismissProgressDialog() {
        if (isProgressDialogShowing()) {
            sProgressDialog.dismiss();
        }
        sProgressDialog = null;
    }

    /**
     * A loading dialog already showing is replaced by this one.
     */
    public static void showProgressDialog(Context context, boolean cancelable, String message) {
        dismissProgressDialog();
        sProgressDialog = new ProgressDialog(context);
        sProgressDialog.setMessage(message);
        sProgressDialog.setCancelable(cancelable);
        sProgressDialog.show();
    }

    public static void showAlertDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * The extension of the last path segment of a path or URL, without a query; null when it has
     * none.
     */
    public static String getExtensionFromString(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.contains("?")) {
            name = name.substring(0, name.indexOf('?'));
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 ? null : name.substring(dot + 1);
    }

    /**
     * The MIME type of a file path or URL by its extension, such as "audio/mpeg"; null when the
     * extension tells none.
     */
    public static String getFileType(String path) {
        String extension = getExtensionFromString(path);
        return extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
    }

    /**
     * As getFileType, but "application/octet-stream" when the extension tells no type.
     */
    public static String getMimeType(String url) {
        String type = getFileType(url);
        return type == null ? "application/octet-stream" : type;
    }

    /**
     * Decodes an image halved as often as needed for no side to exceed MAX_UPLOAD_SIDE pixels;
     * null when the file is no image.
     */
    public static Bitmap scaleCompressBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / options.inSampleSize > MAX_UPLOAD_SIDE
                || options.outHeight / options.inSampleSize > MAX_UPLOAD_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static int dpToPixels(int dp, Resources resources) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The copy of a URL that DownLoadManager saved on the device, or null when there is none.
     */
    public static File isSavedInDrive(String url) {
        File file = DownLoadManager.getSavedFile(url);
        return file.exists() ? file : null;
    }
}
