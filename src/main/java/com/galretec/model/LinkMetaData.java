package com.galretec.model;

import java.io.Serializable;

/**
 * The preview of a link message: what the server read from the linked page, or the error it met.
 */
public class LinkMetaData implements Serializable {

    private String url;
    private String title;
    private String description;
    private String image;
    private String error;

    /**
     * True when the page gave nothing to show: no title, description or image.
     */
    public boolean isNull() {
        return isEmpty(title) && isEmpty(description) && isEmpty(image);
    }

    public boolean hasError() {
        return !isEmpty(error);
    }

    /**
     * A preview needs a title, and is shown only for a web link.
     */
    public boolean canDisplay(String link) {
        return !isEmpty(title) && link != null && (link.startsWith("http://") || link.startsWith("https://"));
    }

    public String getURL() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
