// Stand-in for the vivo ad SDK (an ad service, not rebuilt): a plain stand-in that lets the game run.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * An interstitial, image (purple) or video (red), shown in a dialog. A tap on it is a click,
 * dismissing the dialog closes the ad.
 */
public class UnifiedVivoInterstitialAd extends BaseAd {

    private final UnifiedVivoInterstitialAdListener mListener;
    private MediaListener mMediaListener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        super(activity, params);
        mListener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        mMediaListener = mediaListener;
    }

    public void loadVideoAd() {
        loadAd();
    }

    public void showAd() {
        show(mActivity, "插屏广告", 0xFF6A1B9A);
    }

    public void showVideoAd(Activity activity) {
        if (show(activity, "视频插屏广告", 0xFFC62828) && mMediaListener != null) {
            mMediaListener.onVideoStart();
        }
    }

    private boolean show(Activity activity, String word, int color) {
        if (!mReady) {
            return false;
        }
        mReady = false;
        View ad = placeholder(activity, word, color);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAdClick();
            }
        });
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(ad, new ViewGroup.LayoutParams(dp(activity, 300), dp(activity, 200)));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                mListener.onAdClose();
            }
        });
        dialog.show();
        mListener.onAdShow();
        return true;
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
