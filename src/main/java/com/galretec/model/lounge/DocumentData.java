package com.galretec.model.lounge;

/**
 * One image of a lounge post.
 */
public class DocumentData {

    private String doc_url;

    public String getDoc_url() {
        return doc_url;
    }
}
