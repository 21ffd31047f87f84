package com.gallefen.jni;

/**
 * Ad position ids read from the settings, each under its own key, with its default constant.
 */
public class FileUtil {

    private static final FileUtil INSTANCE = new FileUtil();

    public static FileUtil from() {
        return INSTANCE;
    }

    public String getBannerId() {
        return SettingSp.getInstance().getStringValue("banner_position_id",
                Constants.DefaultConfigValue.BANNER_POSITION_ID);
    }

    public String getNewIntersVideoId() {
        return SettingSp.getInstance().getStringValue("inters_video_position_id",
                Constants.DefaultConfigValue.INTERS_VIDEO_POSITION_ID);
    }

    public String getInterstitialId() {
        return SettingSp.getInstance().getStringValue("interstitial_position_id",
                Constants.DefaultConfigValue.INTERSTITIAL_POSITION_ID);
    }
}
