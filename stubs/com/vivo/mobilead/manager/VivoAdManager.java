// Stand-in for the vivo ad SDK (an ad service, not rebuilt): a plain stand-in that lets the game run.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

/**
 * The ad SDK's entry point. Ads load only once it was initialised with a media id.
 */
public class VivoAdManager {

    private static volatile String sMediaId;

    public static void init(Application application, String mediaId) {
        sMediaId = mediaId;
        Log.d("VivoAdManager", "init mediaId=" + mediaId);
    }

    public static boolean isInit() {
        return !TextUtils.isEmpty(sMediaId);
    }
}
