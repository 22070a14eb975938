/*
 * Gets LikeServiceProxy's outcome on the main thread: the parsed answer, or an error text.
 */
package com.galretec.model.postlike;

public interface LikeResponseListener {

    void likeResponseSuccess(LikeResponse response);

    void likeResponseFailure(String resultMessage);
}
