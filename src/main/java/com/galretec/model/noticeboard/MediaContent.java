package com.galretec.model.noticeboard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One media item of a message: its thumbnail (m_img), its file (m_url), the video type ("O" for
 * the school's own file, "V" for Vimeo) and, for Vimeo, the video id.
 */
public class MediaContent implements Serializable {

    @SerializedName("m_img")
    private String mImg;
    @SerializedName("m_url")
    private String mUrl;
    private String type;
    private String identity;

    public String getMImg() {
        return mImg;
    }

    public String getMUrl() {
        return mUrl;
    }

    public String getType() {
        return type;
    }

    public String getIdentity() {
        return identity;
    }
}
