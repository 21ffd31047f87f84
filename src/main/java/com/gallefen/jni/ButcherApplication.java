package com.gallefen.jni;

import android.app.Application;

import com.meta.playtime.vivo.BuildConfig;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * The game's application, named in the manifest. UnityApi reaches it through mApp to start the vivo
 * SDKs once the settings are set up.
 */
public class ButcherApplication extends Application {

    public static ButcherApplication mApp;

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
    }

    /**
     * Initialises the union SDK and the ad SDK with the ids from the settings. SdkConfig must have
     * run first.
     */
    public void initVIVOSDK() {
        SettingSp settings = SettingSp.getInstance();
        VivoUnionSDK.initSdk(this, settings.getStringValue("app_id", Constants.DefaultConfigValue.APP_ID),
                BuildConfig.DEBUG);
        VivoAdManager.init(this, settings.getStringValue("media_id", Constants.DefaultConfigValue.MEDIA_ID));
    }
}
