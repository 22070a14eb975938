/*
 * Builds one multipart/form-data POST to the upload endpoint on a background thread and hands the
 * parsed reply to a ServiceResponseListener on the main thread. The constructor strips remote URLs
 * out of the path list. doInBackground then writes a "data" part holding the request object as
 * JSON, followed by file parts chosen by the upload type. It closes the body, reads the reply, and
 * returns it as a string. Failures are not thrown to the caller: they are stored in mErrorMessage
 * and reported by onPostExecute, which also decides between success and failure from the reply's
 * status field.
 */
package com.galretec.model.Uploadattched;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.galretec.R;
import com.galretec.app.NeverSkipAppController;
import com.galretec.constants.ApiConstants;
import com.galretec.interfaces.ServiceResponseListener;
import com.galretec.model.ErrorResponse;
import com.galretec.model.Path;
import com.galretec.utils.Utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * The URL parameters are ignored; the result string is the raw reply body, or null when the
 * request failed or the body was blank.
 */
public class MultiPartUploadHelper extends AsyncTask<URL, Void, String> {
    public static final String LINE_FEED = "\r\n";
    /**
     * Images must be strictly larger than this many bytes, so a 1000-byte image is rejected.
     */
    private static final long MIN_FILE_SIZE = 1000;
    /**
     * Only the single-attachment method checks this video minimum; indexed list parts are held to
     * MIN_FILE_SIZE instead.
     */
    private static final long MIN_VIDEO_SIXE = 10000;
    /**
     * Static, so it is one connection slot shared by every instance; the IOException handler reads
     * the status code from whatever it holds.
     */
    private static HttpURLConnection mConnection;
    private Object mRequest;
    private ServiceResponseListener mListener;
    /**
     * Holds the last file stream opened through this field, so doInBackground can close it after
     * the body is written.
     */
    private FileInputStream mInputStream;
    private ArrayList<Path> mPathArrayList;
    /**
     * Filled by the catch blocks of doInBackground and read by onPostExecute when the result is
     * null.
     */
    private String mErrorMessage;
    /**
     * A millisecond timestamp as text; every part delimiter and the Content-Type header must use
     * this same value.
     */
    private String boundary;
    /**
     * Reused for each part written, so it only ever holds the type of the most recent part.
     */
    private String mContentType;
    /**
     * 0 sends the path list through addFile; any other value sends it through addFilesArrayList
     * plus one attachment part.
     */
    private int mUploadType;
    /**
     * Prefix for indexed field names; "img" gives "img[0]", "img[1]" and so on.
     */
    private String mFileName;
    private Context mContext;
    private ArrayList<Path> mAttachmentPathArrayListvideo;
    /**
     * Field name used for the single attachment part.
     */
    private String mvid_files;

    /**
     * The message lives in its own field and is never passed to Exception, so getMessage() returns
     * null; the catch block reads getmMessage() instead.
     */
    class FileSizeException extends Exception {
        String mMessage;

        /**
         * Constructs an instance of <code>FileSizeException</code> with the specified detail message.
         *
         * @param msg the detail message.
         */
        public FileSizeException(String msg) {
            mMessage = msg;
        }

        public String getmMessage() {
            return mMessage;
        }

        public void setmMessage(String mMessage) {
            this.mMessage = mMessage;
        }
    }

    /**
     * The caller's list is kept by reference and filtered in place, so the caller will also see
     * its remote entries removed.
     */
    public MultiPartUploadHelper(ServiceResponseListener listener, Object request, ArrayList<Path> urlArrayList,
                                 int uploadType, String fileNameHeader, ArrayList<Path> attachmentPathArrayListvideo, String vid_files) {
            mPathArrayList = urlArrayList;
        mRequest = request;
            mListener = listener;
            boundary = System.currentTimeMillis() + "";
            // This must run after mPathArrayList is assigned, or it iterates a null list.
            removeUrlListFromPathList();
            mUploadType = uploadType;
            mFileName = fileNameHeader;
            mAttachmentPathArrayListvideo = attachmentPathArrayListvideo;
            mvid_files = vid_files;
    }

    private void removeUrlListFromPathList() {
        ArrayList<Path> tempList = new ArrayList<>();
        for (Path path : mPathArrayList) {
            if (path.getmOriginalUrl() != null && !path.getmOriginalUrl().contains("http://")
                    && !path.getmOriginalUrl().contains("https://")) {
                tempList.add(path);
            }
        }
        // Clearing and refilling keeps the same list object rather than swapping in the temporary
        // one.
        mPathArrayList.clear();
        mPathArrayList.addAll(tempList);
    }

    /**
     * Appends "\n" after each line, so "a\r\nb" becomes "a\nb\n". Stops when readLine returns null.
     * Returns "" for a null stream, and the stream is always closed.
     */
    public static String convertStreamToString(InputStream is) throws IOException {
        if (is != null) {
            StringBuilder sb = new StringBuilder();
            try {
                // The reply is always decoded as UTF-8, whatever charset the server declares.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                do {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line).append("\n");
                } while (true);
            } catch (IOException e) {
                e.printStackTrace(System.err);
                throw e;
            } finally {
                is.close();
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * The target is ApiConstants.UPLOAD_API_URL, not a parameter. Any caught failure ends with a
     * null result and its reason stored in mErrorMessage.
     */
    @Override
    protected String doInBackground(URL... params) {
        System.out.println("doInBackground calling >>");
        try {
            mConnection = (HttpURLConnection) new URL(ApiConstants.UPLOAD_API_URL).openConnection();
            mConnection.setDoOutput(true);
            mConnection.setDoInput(true);
            mConnection.setUseCaches(false);

            // Chunked streaming sends the body in 1024-byte chunks, so the whole upload need not
            // be held in memory to compute a Content-Length.
            mConnection.setChunkedStreamingMode(1024);
            mConnection.setRequestProperty("Connection", "Keep-Alive");
            // The boundary declared here must match the "--" + boundary lines written to the body
            // below.
            mConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            mConnection.setRequestMethod("POST");
            OutputStream os = mConnection.getOutputStream();
            // writeBytes sends only the low eight bits of each char, so every header and the JSON
            // written through it go out as one byte per char.
            DataOutputStream oos = new DataOutputStream(os);
            // write the JSON request here
            oos.writeBytes("--" + boundary + LINE_FEED);
            oos.writeBytes("Content-Disposition: form-data; name= \"data\"" + LINE_FEED);
            oos.writeBytes(LINE_FEED);
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.disableHtmlEscaping();
            Gson gson = gsonBuilder.create();
            oos.writeBytes(gson.toJson(mRequest));
            oos.writeBytes(LINE_FEED);
            oos.writeBytes(LINE_FEED);

            // Type 0 sends the list as "sub_files[]" parts; any other type sends indexed parts and
            // then the first attachment.
            if (mUploadType == 0) {
                System.out.println("=========================== IF");
                addFile(oos);
            } else {
                System.out.println("=========================== ELSE");
                addFilesArrayList(oos);
                addFilesArrayListvideo(oos);
            }
            // The closing delimiter, with a trailing "--", ends the multipart body.
            oos.writeBytes("--" + boundary + "--" + LINE_FEED);

            Log.e(getClass().getName(), oos.toString());
            oos.flush();
            // Closing the output finishes the chunked body; the reply can only be read after that.
            oos.close();
            os.close();
            // addFilesArrayListvideo leaves its stream open in mInputStream and relies on this
            // close; addFilesArrayList closes its own streams.
            if (mInputStream != null) {
                mInputStream.close();
            }
            Log.i("requestnsk ", gson.toJson(mRequest));

            // getOutputStream has already connected, so this call has no further effect.
            mConnection.connect();
            String responseStr = "";
            // For HTTP status 400 and above this throws an IOException, which the handler below
            // turns into text such as "500 : Internal Server Error".
            InputStream responseStream = mConnection.getInputStream();
            if (responseStream != null) {
                responseStr = convertStreamToString(responseStream);
                Log.i("responsensk ", responseStr);
                // A whitespace-only body becomes null, which onPostExecute reports as a failure.
                if (responseStr.trim().length() <= 0) {
                    responseStr = null;
                }
                return responseStr;
            }
        } catch (SocketTimeoutException e) {
            // Both socket catches must come before the IOException catch because they are its
            // subclasses; otherwise they would be unreachable.
            mErrorMessage = NeverSkipAppController.getInstance().getString(R.string.low_network_speed);
        } catch (SocketException e) {
            // Any other socket-level failure is reported with the connection_timed_out string.
            mErrorMessage = NeverSkipAppController.getInstance().getString(R.string.connection_timed_out);
        } catch (IOException e) {
            try {
                // When a connection exists, the message is built from its status line;
                // getResponseCode can throw again, and the inner catch keeps that message instead.
                if (mConnection == null)
                    mErrorMessage = e.getMessage();
                else
                    mErrorMessage = String.format("%d : %s", mConnection.getResponseCode(), mConnection.getResponseMessage());
            } catch (IOException f) {
                mErrorMessage = f.getMessage();
            }
        } catch (FileSizeException ex) {
            // Show the error if a file is missing or too small
            mErrorMessage = ex.getmMessage();
        } catch (OutOfMemoryError e) {
            // Bitmap decoding during compression can run out of memory. The error's message may be
            // null, in which case onPostExecute falls back to unknown_error.
            mErrorMessage = e.getMessage();
        }
        // Also reached when getInputStream yields null without throwing.
        return null;
    }

    /**
     * Sends only the first entry of the attachment list, under the field name in mvid_files; an
     * empty list adds nothing. Images must exceed 1000 bytes and are recompressed, videos must
     * exceed 10000 bytes, and other files may be any size. A missing file throws FileSizeException,
     * which stops the whole request.
     */
    private void addFilesArrayListvideo(DataOutputStream oos) throws IOException, FileSizeException {
        System.out.println("addFilesArrayListvideo Calling");

        // Only index 0 is considered; a remote URL there is skipped without any error.
        if (mAttachmentPathArrayListvideo.size() > 0)
            if (!mAttachmentPathArrayListvideo.get(0).getmOriginalUrl().contains("http://")
                    && !mAttachmentPathArrayListvideo.get(0).getmOriginalUrl().contains("https://")) {
                File f = new File(mAttachmentPathArrayListvideo.get(0).getmOriginalUrl());
                if (f.exists()) {
                    // The part headers go out before the size checks below, so a rejected file
                    // ends the request with this part left unfinished.
                    oos.writeBytes("--" + boundary + LINE_FEED);
                    oos.writeBytes("Content-Disposition: form-data; name=\"" + mvid_files + "\"; filename=\""+ f.getName() + "\"" + LINE_FEED);

                    // A type that the name tells none of is sent as application/octet-stream.
                    mContentType = URLConnection.guessContentTypeFromName(f.getName());
                    if (mContentType == null) {
                        mContentType = "application/octet-stream";
                    }
                    // If size of image is very low, don't upload it
                    if (mContentType.contains("image")) {
                        // Compression runs only for images larger than 1000 bytes; anything
                        // smaller throws.
                        if (f.length() > MIN_FILE_SIZE) {
                            Log.e(getClass().getName(), String.valueOf(f.length()));
                            f = compressFile(f);
                            Log.e(getClass().getName(), String.valueOf(f.length()));
                            // The type is derived again from the file actually sent, which may be
                            // the cache copy or the source file itself.
                            mContentType = Utils.getFileType(f.getAbsolutePath());
                        } else
                            throw new FileSizeException(NeverSkipAppController.getInstance().getString(R.string.file_not_valid));
                    } else if (mContentType.contains("video")) {
                        if (f.length() > MIN_VIDEO_SIXE) {
                            // Every video subtype that is guessed is labelled video/mp4.
                            mContentType = "video/mp4";
                        } else
                            throw new FileSizeException(NeverSkipAppController.getInstance().getString(R.string.file_not_valid));
                    } else if (mContentType.contains("audio")) {
                        // Audio is relabelled without any size check.
                        mContentType = "audio/m4a";
                    }
                    oos.writeBytes("Content-Type: " + mContentType + " " + LINE_FEED);
                    oos.writeBytes("Content-Transfer-Encoding: binary" + LINE_FEED);
                    oos.writeBytes(LINE_FEED);
                    // This stream is not closed in this method; doInBackground closes it after the
                    // body is finished.
                    mInputStream = new FileInputStream(f);
                    int bufferSize = 4096;
                    byte[] buffer = new byte[bufferSize];
                    int bytesRead = -1;
                    while ((bytesRead = mInputStream.read(buffer)) != -1) {
                        oos.write(buffer, 0, bytesRead);
                    }

                    // This CRLF ends the file bytes before the next delimiter.
                    oos.writeBytes(LINE_FEED);
                } else
                    throw new FileSizeException(NeverSkipAppController.getInstance().getString(R.string.file_not_valid));
            }
    }

    /**
     * Writes one "sub_files[]" part per local entry. A missing file throws with the literal text
     * "File not valid", and an image of 1000 bytes or less throws too. Non-image files of any size
     * pass. An empty list adds no file parts, but the request still goes out with its data part.
     */
    private void addFile(DataOutputStream oos) throws IOException, FileSizeException {
        // Returning here still lets doInBackground write the closing delimiter.
        if (mPathArrayList.isEmpty()) {
            System.out.println("No files to upload.");
            return;
        }

        for (Path path : mPathArrayList) {

            if (!path.getmOriginalUrl().contains("http://")) {
                File f = new File(path.getmOriginalUrl());
                if (!f.exists()) {
                    System.out.println("File does not exist: " + f.getAbsolutePath());
                    throw new FileSizeException("File not valid");
                }

                String contentType = URLConnection.guessContentTypeFromName(f.getName());
                if (contentType == null) {
                    contentType = "application/octet-stream"; // fallback for unknown types
                }

                System.out.println("Processing file: " + f.getName());
                System.out.println("Original path: " + f.getAbsolutePath());
                System.out.println("Original size: " + f.length());
                System.out.println("Original type: " + contentType);

                // Handle image compression
                if (contentType.contains("image")) {
                    if (f.length() > MIN_FILE_SIZE) {
                        f = compressFile(f);
                        // The type is re-read from the returned file, because compression may have
                        // returned the original source file.
                        contentType = Utils.getFileType(f.getAbsolutePath());
                        System.out.println("Compressed file size: " + f.length());
                        System.out.println("Compressed file type: " + contentType);
                    } else {
                        System.out.println("File too small to upload: " + f.getName());
                        throw new FileSizeException("Image too small");
                    }
                }

                // Write multipart headers
                oos.writeBytes("--" + boundary + LINE_FEED);
                // Every file shares this one field name, so the server receives them as an array.
                // Unlike the other two methods, the headers are written only after all checks have
                // passed.
                oos.writeBytes("Content-Disposition: form-data; name=\"sub_files[]\"; filename=\""
                        + f.getName() + "\"" + LINE_FEED);
                oos.writeBytes("Content-Type: " + contentType + LINE_FEED);
                oos.writeBytes("Content-Transfer-Encoding: binary" + LINE_FEED);
                oos.writeBytes(LINE_FEED);

                // Write file content
                System.out.println("Uploading file: " + f.getName());
                // Uses a local stream closed in finally, so mInputStream is not involved here.
                FileInputStream fis = new FileInputStream(f);
                byte[] buffer = new byte[4096];
                int bytesRead;
                try {
                    while ((bytesRead = fis.read(buffer)) != -1) {
                        oos.write(buffer, 0, bytesRead);
                    }
                } finally {
                    fis.close();
                }
                oos.writeBytes(LINE_FEED);
                System.out.println("Upload complete: " + f.getName());
            }
        }
    }

    /**
     * Field names carry the list position, so with mFileName "doc", the entry at index 2 is sent
     * as "doc[2]". Every local entry must exist and be larger than 1000 bytes whatever its type;
     * the first one that fails stops the whole request.
     */
    private void addFilesArrayList(DataOutputStream oos) throws IOException, FileSizeException {
        System.out.println("AddFileArraylist Calling");

        for (int i = 0; i < mPathArrayList.size(); i++) {
            if (!mPathArrayList.get(i).getmOriginalUrl().contains("http://")) {
                File f = new File(mPathArrayList.get(i).getmOriginalUrl());
                // This single size check also covers images, so no second check is made before
                // compressing them.
                if (f.exists() && f.length() > MIN_FILE_SIZE) {
                    oos.writeBytes("--" + boundary + LINE_FEED);
                    oos.writeBytes("Content-Disposition: form-data; name=\"" + mFileName + "[" + i + "]\"; filename=\"" + f.getName() + "\"" + LINE_FEED);

                    // A type that the name tells none of is sent as application/octet-stream.
                    mContentType = URLConnection.guessContentTypeFromName(f.getName());
                    if (mContentType == null) {
                        mContentType = "application/octet-stream";
                    }
                    // Images are recompressed; videos and audio are only relabelled, and their
                    // bytes are sent unchanged.
                    if (mContentType.contains("image")) {
                        Log.e(getClass().getName(), "File Size before compression:" + f.length());
                        f = compressFile(f);
                        Log.e(getClass().getName(), "File Size after compression:" + f.length());
                        mContentType = Utils.getFileType(f.getAbsolutePath());
                    } else if (mContentType.contains("video")) {
                        mContentType = "video/mp4";
                    } else if (mContentType.contains("audio")) {
                        mContentType = "audio/m4a";
                    }
                    oos.writeBytes("Content-Type: " + mContentType + " " + LINE_FEED);
                    oos.writeBytes("Content-Transfer-Encoding: binary" + LINE_FEED);
                    oos.writeBytes(LINE_FEED);
                    mInputStream = new FileInputStream(f);
                    int bufferSize = 4096;
                    byte[] buffer = new byte[bufferSize];
                    int bytesRead = -1;
                    while ((bytesRead = mInputStream.read(buffer)) != -1) {
                        oos.write(buffer, 0, bytesRead);
                    }
                    // Closed at once for every file, so only the last stream stays referenced in
                    // the field.
                    mInputStream.close();

                    oos.writeBytes(LINE_FEED);
                    // Only a compressed cache copy is deleted; the source file itself stays.
                    if (!f.equals(new File(mPathArrayList.get(i).getmOriginalUrl()))) {
                        // compressFile can hand back the source file, and the equality test keeps
                        // it from being marked. The cache copy is scheduled for deletion at VM
                        // exit, not removed now.
                        f.deleteOnExit();
                    }
                } else
                    throw new FileSizeException(NeverSkipAppController.getInstance().getString(R.string.file_not_valid));

            }
        }
    }

    /**
     * Writes a re-encoded copy into the cache directory under the source name, so two sources with
     * the same name in different folders overwrite each other. If decoding fails or the extension
     * is not jpg, jpeg or png, the empty copy is deleted and the source file is returned. PNG is
     * lossless, so the quality of 75 only affects JPEG.
     */
    private File compressFile(File f) throws IOException {
        // A null bitmap skips encoding, which leaves the new copy empty and falls through to
        // returning the source file.
        Bitmap bitmap = Utils.scaleCompressBitmap(f.getAbsolutePath());
        File fnew = new File(NeverSkipAppController.getInstance().getCacheDir().getPath() + "/" + f.getName());
        // Creating the stream creates or truncates the cache file before it is known whether
        // anything will be encoded into it.
        FileOutputStream fos = new FileOutputStream(fnew);
        if (bitmap != null) {
            String extension = Utils.getExtensionFromString(f.getAbsolutePath());
            if (extension != null) {
                if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg"))
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos);
                else if (extension.equalsIgnoreCase("png"))
                    bitmap.compress(Bitmap.CompressFormat.PNG, 75, fos);
            }
        }
        fos.flush();
        fos.close();
        // Zero length means nothing was encoded. The source file is returned only if the empty
        // copy is actually deleted; if deletion fails, the empty copy is returned.
        if (fnew.length() == 0 && fnew.delete()) {
            return f;
        }
        return fnew;
    }

    private void reloadApp() {
    }

    /**
     * Runs on the main thread. A reply whose resStat is "N" or "S" goes to successResponse. Any
     * other status is parsed again as an ErrorResponse and routed by its error action. A null
     * result reports mErrorMessage through failureResponse.
     */
    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        try {
            if ((s != null) ) {
                BaseResponseUpload baseResponse = new Gson().fromJson(s,BaseResponseUpload.class);

                // For example, resStat "F" takes the error branch, while "S" or "N" count as
                // success.
                if(!(baseResponse.getResStat().equals("N"))&&!(baseResponse.getResStat().equals("S")))
                {
                    ErrorResponse errorResponse = new Gson().fromJson(s,ErrorResponse.class);
                    // Only action "A" reaches the listener; actions other than "A" and "R" are
                    // just logged.
                    if(errorResponse.getResData().getErrAction().equals("A")) {
                        if (mListener != null) {
                            mListener.failureResponse(errorResponse.getResData().getErrDesc());

                        }
                    }else if (errorResponse.getResData().getErrAction().equals("R")) {
                        reloadApp();
                    } else {
                        Log.e(getClass().getName(), "Null error");
                    }

                }else {
                    if (mListener != null) {
                        BaseResponseUpload baseResponse1 = new Gson().fromJson(s, BaseResponseUpload.class);
                        mListener.successResponse(baseResponse1);
                    }
                }
            } else {
                if (mListener != null) {
                    // An empty or missing message, such as one from an OutOfMemoryError, is
                    // replaced by the unknown_error string.
                    if (mErrorMessage == null || 0 == mErrorMessage.length()) {
                        mErrorMessage = NeverSkipAppController.getInstance().getResources()
                                .getString(R.string.unknown_error);
                    }
                    mListener.failureResponse(mErrorMessage);
                }
            }
        } catch (JsonSyntaxException e) {
            // Malformed JSON is reported as an unknown error.
            e.printStackTrace();
            Log.d("tag", "Multiple Uploads" + e);
            if (mListener != null) {
                mListener.failureResponse(NeverSkipAppController.getInstance().getString(R.string.unknown_error));
            }
        }
    }


}
