package com.gallefen.jni;

import android.content.Context;

public class SdkConfig {

    /**
     * Sets up the settings, so that SettingSp.getInstance() works from then on.
     */
    public static void initSdkConfig(Context context) {
        SettingSp.init(context);
    }
}
