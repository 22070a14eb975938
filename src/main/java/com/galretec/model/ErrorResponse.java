package com.galretec.model;

import com.google.gson.annotations.SerializedName;

/**
 * The API's answer when res_stat is neither "S" nor "N": err_action "A" asks the app to show
 * err_desc, "R" to reload.
 */
public class ErrorResponse {

    @SerializedName("res_data")
    private ResData resData;

    public ResData getResData() {
        return resData;
    }

    public static class ResData {
        @SerializedName("err_action")
        private String errAction;
        @SerializedName("err_desc")
        private String errDesc;

        public String getErrAction() {
            return errAction;
        }

        public String getErrDesc() {
            return errDesc;
        }
    }
}
