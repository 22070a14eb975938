/*
 * One entry of a lounge post's lon_dat, holding its images as DocumentData.
 */
package com.galretec.model.lounge;

import java.util.ArrayList;

public class Document {

    private ArrayList<DocumentData> doc_data;

    public ArrayList<DocumentData> getDoc_data() {
        return doc_data;
    }
}
