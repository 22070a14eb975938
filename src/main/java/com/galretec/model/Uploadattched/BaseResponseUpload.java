package com.galretec.model.Uploadattched;

import com.google.gson.annotations.SerializedName;

/**
 * The status of an upload answer: "S" or "N" for success, anything else for an error.
 */
public class BaseResponseUpload {

    @SerializedName("res_stat")
    private String resStat;

    public String getResStat() {
        return resStat;
    }
}
