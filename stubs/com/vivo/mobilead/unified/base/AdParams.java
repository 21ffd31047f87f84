// Stand-in for the vivo ad SDK (an ad service, not rebuilt): a plain stand-in that lets the game run.
package com.vivo.mobilead.unified.base;

/**
 * What an ad is loaded with: its position id. The placeholders neither refresh nor play video, so
 * the refresh interval and the video policy change nothing here.
 */
public class AdParams {

    private final String mPositionId;

    private AdParams(String positionId) {
        mPositionId = positionId;
    }

    public String getPositionId() {
        return mPositionId;
    }

    public static class Builder {

        private final String mPositionId;

        public Builder(String positionId) {
            mPositionId = positionId;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            return this;
        }

        public Builder setVideoPolicy(int policy) {
            return this;
        }

        public AdParams build() {
            return new AdParams(mPositionId);
        }
    }
}
