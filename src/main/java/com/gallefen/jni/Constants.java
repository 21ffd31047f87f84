package com.gallefen.jni;

public class Constants {

    /**
     * Values used when the settings hold none. They are placeholders: the game's own ids from the
     * vivo consoles go here.
     */
    public static class DefaultConfigValue {
        public static final String APP_ID = "vivo-union-app-id";
        public static final String MEDIA_ID = "vivo-ad-media-id";
        public static final String FLOAT_ICON = "vivo-float-icon-position-id";
        public static final String BANNER_POSITION_ID = "vivo-banner-position-id";
        public static final String INTERS_VIDEO_POSITION_ID = "vivo-interstitial-video-position-id";
        public static final String INTERSTITIAL_POSITION_ID = "vivo-interstitial-image-position-id";
        public static final String NATIVE_POSITION_ID = "vivo-native-position-id";
        public static final String VIDEO_POSITION_ID = "vivo-reward-video-position-id";
    }
}
