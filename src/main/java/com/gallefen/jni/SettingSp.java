package com.gallefen.jni;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The channel settings (SDK ids and ad position ids), kept in the app's SharedPreferences. A key
 * that is not stored reads as the caller's default.
 */
public class SettingSp {

    private static SettingSp sInstance;

    private final SharedPreferences mPreferences;

    private SettingSp(Context context) {
        mPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    static void init(Context context) {
        sInstance = new SettingSp(context.getApplicationContext());
    }

    public static SettingSp getInstance() {
        return sInstance;
    }

    public String getStringValue(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }
}
