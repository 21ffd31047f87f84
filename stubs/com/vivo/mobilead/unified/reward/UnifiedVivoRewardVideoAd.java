// Stand-in for the vivo ad SDK (an ad service, not rebuilt): a plain stand-in that lets the game run.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * A rewarded video. Shown once it is loaded, it plays as a video watched to its end: shown,
 * started, completed, rewarded, closed.
 */
public class UnifiedVivoRewardVideoAd extends BaseAd {

    private final UnifiedVivoRewardVideoAdListener mListener;
    private MediaListener mMediaListener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        super(activity, params);
        mListener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        mMediaListener = mediaListener;
    }

    public void showAd(Activity activity) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!mReady) {
                    return;
                }
                mReady = false;
                mListener.onAdShow();
                if (mMediaListener != null) {
                    mMediaListener.onVideoStart();
                    mMediaListener.onVideoCompletion();
                }
                mListener.onRewardVerify();
                mListener.onAdClose();
            }
        });
    }

    @Override
    protected void onReady() {
        mListener.onAdReady();
    }

    @Override
    protected void onFailed(VivoAdError error) {
        mListener.onAdFailed(error);
    }
}
