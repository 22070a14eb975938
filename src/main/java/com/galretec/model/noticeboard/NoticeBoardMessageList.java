/*
 * One notice board message, parsed from the server's JSON: @SerializedName maps the snake_case
 * keys onto camelCase fields, while tit_name and delivery_stat use the key itself as their name.
 * Every value is kept as a string, counts and flags included. Only the like count and like status
 * have setters, so they are the only values that change after parsing. MediaContent and
 * LinkMetaData are both Serializable, so the whole message can go into an Intent extra.
 */
package com.galretec.model.noticeboard;

import com.galretec.model.LinkMetaData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One notice board message as the server sends it. Serializable, so it can travel in an Intent.
 */
public class NoticeBoardMessageList implements Serializable {

    @SerializedName("msg_id")
    private String msgId;
    @SerializedName("msg_typ")
    private String msgTyp;
    @SerializedName("msg_img")
    private String msgImg;
    private String tit_name;
    @SerializedName("msg_tit")
    private String msgTit;
    @SerializedName("msg_time")
    private String msgTime;
    @SerializedName("msg_text")
    private String msgText;
    /**
     * A string, not a number; NoticeboardActivity shows it exactly as given.
     */
    @SerializedName("like_cnt")
    private String likeCnt;
    @SerializedName("com_cnt")
    private String comCnt;
    @SerializedName("like_stat")
    private String likeStat;
    @SerializedName("del_stat")
    private String delStat;
    @SerializedName("edi_stat")
    private String ediStat;
    @SerializedName("share_status")
    private String shareStatus;
    private String delivery_stat;
    /**
     * NoticeboardImageActivity indexes this list with its image_position extra, so that index must
     * lie within the list.
     */
    @SerializedName("media_cont")
    private ArrayList<MediaContent> mediaCont;
    @SerializedName("link_meta_data")
    private LinkMetaData linkMetaData;

    public String getMsgId() {
        return msgId;
    }

    public String getMsgTyp() {
        return msgTyp;
    }

    public String getMsgImg() {
        return msgImg;
    }

    public String getTit_name() {
        return tit_name;
    }

    public String getMsgTit() {
        return msgTit;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public String getMsgText() {
        return msgText;
    }

    public String getLikeCnt() {
        return likeCnt;
    }

    public void setLikeCnt(String likeCnt) {
        this.likeCnt = likeCnt;
    }

    public String getComCnt() {
        return comCnt;
    }

    public String getLikeStat() {
        return likeStat;
    }

    public void setLikeStat(String likeStat) {
        this.likeStat = likeStat;
    }

    public String getDelStat() {
        return delStat;
    }

    public String getEdiStat() {
        return ediStat;
    }

    public String getShareStatus() {
        return shareStatus;
    }

    public String getDelivery_stat() {
        return delivery_stat;
    }

    public ArrayList<MediaContent> getMediaCont() {
        return mediaCont;
    }

    public LinkMetaData getLinkMetaData() {
        return linkMetaData;
    }
}
