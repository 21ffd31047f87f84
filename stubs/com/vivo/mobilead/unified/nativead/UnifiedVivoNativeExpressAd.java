// Stand-in for the vivo ad SDK (an ad service, not rebuilt): a plain stand-in that lets the game run.
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * A native interstitial: its ready view is a VivoNativeExpressView that the caller places.
 */
public class UnifiedVivoNativeExpressAd extends BaseAd {

    private final UnifiedVivoNativeExpressAdListener mListener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        super(activity, params);
        mListener = listener;
    }

    @Override
    protected void onReady() {
        mListener.onAdReady(new VivoNativeExpressView(mActivity, mListener));
    }

    @Override
    protected void onFailed(VivoAdError error) {
        mListener.onAdFailed(error);
    }
}
