package com.galretec.model;

/**
 * A file chosen for upload: a local path, or an http:// URL of a file already on the server.
 */
public class Path {

    private String mOriginalUrl;

    public Path(String originalUrl) {
        mOriginalUrl = originalUrl;
    }

    public String getmOriginalUrl() {
        return mOriginalUrl;
    }
}
