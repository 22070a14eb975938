package com.galretec.app;

import android.app.Application;

/**
 * The application. Code that holds no Context reaches resources and directories through
 * getInstance(), which is set once onCreate has run.
 */
public class NeverSkipAppController extends Application {

    private static NeverSkipAppController sInstance;

    public static NeverSkipAppController getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
