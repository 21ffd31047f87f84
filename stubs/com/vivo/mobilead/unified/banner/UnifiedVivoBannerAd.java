// Stand-in for the vivo ad SDK (an ad service, not rebuilt): a plain stand-in that lets the game run.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * A banner: its ready view is a blue strip that the caller places.
 */
public class UnifiedVivoBannerAd extends BaseAd {

    private final UnifiedVivoBannerAdListener mListener;
    private View mView;
    private boolean mDestroyed;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        super(activity, params);
        mListener = listener;
    }

    /**
     * Takes the banner's view away, and no answer of a load still under way is reported.
     */
    public void destroy() {
        mDestroyed = true;
        if (mView != null && mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }

    @Override
    protected void onReady() {
        if (mDestroyed) {
            return;
        }
        mView = placeholder(mActivity, "横幅广告", 0xFF1565C0);
        mView.setLayoutParams(new ViewGroup.LayoutParams(dp(mActivity, 320), dp(mActivity, 50)));
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAdClick();
            }
        });
        mListener.onAdReady(mView);
        mListener.onAdShow();
    }

    @Override
    protected void onFailed(VivoAdError error) {
        if (!mDestroyed) {
            mListener.onAdFailed(error);
        }
    }
}
