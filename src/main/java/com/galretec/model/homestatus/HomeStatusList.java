/*
 * The school's home menu settings under res_data; the download setting stays the server's string,
 * not a boolean.
 */
package com.galretec.model.homestatus;

/**
 * The home menu settings of the school.
 */
public class HomeStatusList {

    private ResData res_data;

    public ResData getRes_data() {
        return res_data;
    }

    public static class ResData {
        private String allow_download_nb_cg_videos;

        public String getAllow_download_nb_cg_videos() {
            return allow_download_nb_cg_videos;
        }
    }
}
