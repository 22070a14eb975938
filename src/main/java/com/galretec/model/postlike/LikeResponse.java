package com.galretec.model.postlike;

/**
 * The answer to postNblike: res_stat "S" with the message's like count after the toggle.
 */
public class LikeResponse {

    private String res_stat;
    private ResData res_data;

    public String getRes_stat() {
        return res_stat;
    }

    public ResData getRes_data() {
        return res_data;
    }

    public static class ResData {
        private String like_cnt;

        public String getLike_cnt() {
            return like_cnt;
        }
    }
}
