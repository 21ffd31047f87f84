// Stand-in for the vivo ad SDK (an ad service, not rebuilt): a plain stand-in that lets the game run.
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.mobilead.manager.VivoAdManager;

/**
 * What every ad format shares: loading, which answers on the main looper, and the placeholder
 * that stands where the ad's picture would be.
 */
public abstract class BaseAd {

    protected final Activity mActivity;
    private final AdParams mParams;
    protected boolean mReady;

    protected BaseAd(Activity activity, AdParams params) {
        mActivity = activity;
        mParams = params;
    }

    /**
     * Ads are created on the UI thread, the game's thread and timer threads, so the answer is
     * posted: onFailed when the SDK was not initialised or the position id is empty, else onReady.
     */
    public void loadAd() {
        final VivoAdError error = !VivoAdManager.isInit() ? new VivoAdError(40001, "广告SDK未初始化")
                : TextUtils.isEmpty(mParams.getPositionId()) ? new VivoAdError(40002, "广告位ID为空") : null;
        post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    onFailed(error);
                } else {
                    mReady = true;
                    onReady();
                }
            }
        });
    }

    protected abstract void onReady();

    protected abstract void onFailed(VivoAdError error);

    protected static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * A solid shape in the colour of its format, with a word on it.
     */
    public static TextView placeholder(Context context, String word, int color) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        return view;
    }

    public static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
