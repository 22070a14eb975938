package com.galretec.model.lounge;

import java.util.ArrayList;

/**
 * A lounge post as the server sends it.
 */
public class LoungeDataList {

    private ResData res_data;

    public ResData getRes_data() {
        return res_data;
    }

    public static class ResData {
        private ArrayList<Document> lon_dat;

        public ArrayList<Document> getLon_dat() {
            return lon_dat;
        }
    }
}
