package com.galretec.constants;

/**
 * Addresses of the app's API. They are fields, not constants, so a run or a test can point them
 * at another server, such as the API server stand-in on 127.0.0.1.
 */
public class ApiConstants {

    public static String API_URL = "https://api.example/api/mapp4_v1.php";
    public static String UPLOAD_API_URL = "https://upload-host.example/api/mapp4_v1.php";

    /**
     * The full-size URL (m_url) of the notice board image tapped last.
     */
    public static String downloadImgUrl;
}
