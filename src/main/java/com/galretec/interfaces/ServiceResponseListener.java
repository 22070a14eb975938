package com.galretec.interfaces;

/**
 * The outcome of a request to the app's API: the parsed answer, or a message to show.
 */
public interface ServiceResponseListener {

    void successResponse(Object response);

    void failureResponse(String message);
}
