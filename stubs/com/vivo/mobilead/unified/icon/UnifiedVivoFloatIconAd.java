// Stand-in for the vivo ad SDK (an ad service, not rebuilt): a plain stand-in that lets the game run.
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * A float icon: a small orange square over the top right of the activity.
 */
public class UnifiedVivoFloatIconAd extends BaseAd {

    private final UnifiedVivoFloatIconAdListener mListener;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        super(activity, params);
        mListener = listener;
    }

    public void showAd(Activity activity) {
        if (!mReady) {
            return;
        }
        mReady = false;
        View icon = placeholder(activity, "广告", 0xFFEF6C00);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAdClick();
            }
        });
        int size = dp(activity, 56);
        activity.addContentView(icon, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        mListener.onAdShow();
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
