/*
 * The body of a postNblike call. LikeServiceProxy turns it into JSON with Gson and posts it in the
 * form field "data", so the field names are the JSON keys. Gson leaves out any field still null.
 */
package com.galretec.model.postlike;

/**
 * The postNblike request, sent as JSON.
 */
public class LikeRequest {

    private String api_name;
    private String app_key;
    private String inst_key;
    private String sch_id;
    private String msg_id;
    private String msg_data_id;

    public void setApi_name(String api_name) {
        this.api_name = api_name;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public void setInst_key(String inst_key) {
        this.inst_key = inst_key;
    }

    public void setSch_id(String sch_id) {
        this.sch_id = sch_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setMsg_data_id(String msg_data_id) {
        this.msg_data_id = msg_data_id;
    }
}
