package com.galretec.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values the app keeps in its "parent_app" preferences, the same file that holds "save_device".
 */
public class NeverSkipSchoolPreferences {

    public static final String PREFERENCES_NAME = "parent_app";
    public static final String INSTALLATION_KEY = "installation_key";
    /**
     * The home menu JSON as the server sends it; getRes_data() of its HomeStatusList must be
     * non-null.
     */
    public static final String HOME_MENU = "home_menu";

    private static SharedPreferences getPreferences() {
        return NeverSkipAppController.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The key of this installation, sent with every request; null until the app has stored one.
     */
    public static String getInstallationKey() {
        return getPreferences().getString(INSTALLATION_KEY, null);
    }

    public static String getHomeMenu() {
        return getPreferences().getString(HOME_MENU, null);
    }
}
