// Stand-in for the vivo ad SDK (an ad service, not rebuilt): a plain stand-in that lets the game run.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.BaseAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * A native ad's view: a green picture placeholder with a 关闭 button. It is shown once it is on
 * screen; a tap on the picture is a click, the button closes it. It is not a bidding ad.
 */
public class VivoNativeExpressView extends FrameLayout {

    private final UnifiedVivoNativeExpressAdListener mListener;

    VivoNativeExpressView(Context context, UnifiedVivoNativeExpressAdListener listener) {
        super(context);
        mListener = listener;
        View picture = BaseAd.placeholder(context, "原生广告", 0xFF2E7D32);
        picture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAdClick(VivoNativeExpressView.this);
            }
        });
        addView(picture, new LayoutParams(BaseAd.dp(context, 300), BaseAd.dp(context, 200)));
        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onAdClose(VivoNativeExpressView.this);
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public int getPrice() {
        return 0;
    }

    public String getPriceLevel() {
        return null;
    }

    public void sendWinNotification(int price) {
        Log.d("VivoNativeExpressView", "sendWinNotification " + price);
    }

    /**
     * The picture placeholder plays no video, so the listener is never called.
     */
    public void setMediaListener(MediaListener mediaListener) {
    }

    public void destroy() {
        removeAllViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mListener.onAdShow(this);
    }
}
