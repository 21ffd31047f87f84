/*
 * Connects a game's host Activity to the vivo union SDK for login and exit, and to the vivo ad SDK
 * for float icons, banners, interstitials, native ads and rewarded videos, all through one eagerly
 * created singleton. Ad and session state lives in static fields, while the listeners are instance
 * fields of that singleton. initGalleFenSDK must run first: it stores the activity, schedules the
 * splash screen and a one-second tick counter, registers the account callback, starts login and
 * preloads a rewarded video. The counter timecount_video gates interstitial and native ad requests
 * and is reset when such an ad is ready or shown, or when a reward is verified. The remaining
 * methods show the privacy dialog, open the agreement and policy screens, and read text assets.
 */
package com.gallefen.jni;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.agent.oppo.lib.R;
import com.gallefen.jni.activity.AgreementActivity;
import com.gallefen.jni.activity.PolicyActivity;
import com.jeremyliao.dataloader.DataLoader;
import com.jeremyliao.dataloader.interfaces.LoadTask;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

public class UnityApi {

    private static final String TAG = "UnityApi";

    /**
     * Created during class initialization. The private constructor makes getInstance the only way
     * to reach it, so each instance-field listener below exists exactly once.
     */
    private static final UnityApi INSTANCE = new UnityApi();

    /**
     * Assigned only in initGalleFenSDK, which must run before any method that reads it, including
     * the dialog, rewarded video and native ad display.
     */
    public static Activity mActivity;
    /**
     * Set to false in initGalleFenSDK and to true on every playVideoAd call.
     */
    public static boolean shouldshowrewarded;

    /**
     * Bottom banner container, created by addBannerAds. bannerAdListener, showBannerAds and
     * closeBottomAd act on whichever container this field holds when they run.
     */
    private static RelativeLayout mRlBannerBottom = null;

    /**
     * Holds the most recently requested rewarded ad. requestVideoAd replaces it on every call, and
     * playVideoAd shows whatever it holds at that moment.
     */
    private static UnifiedVivoRewardVideoAd mVivoVideoAd;
    /**
     * Used only by the delayed path in showOldImageAds, and shown by mIAdListener once it is
     * ready.
     */
    private static UnifiedVivoInterstitialAd mVivoInterstitialAd;
    private static UnifiedVivoNativeExpressAd mNativeInterAd;

    /**
     * Last banner view delivered to bannerAdListener.onAdReady, which adds it to mRlBannerBottom.
     */
    private static View adView;
    /**
     * Written only by addFloatIcon.
     */
    private static AdParams adParams;

    /**
     * Opened with MODE_PRIVATE in initGalleFenSDK. That method writes isFirstUse=true through
     * editor on every call, so after it the flag always reads true.
     */
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    /**
     * The image and video interstitials are created anew by each showNewImageAds and showInterAds
     * call, and their listeners show whatever object these fields hold.
     */
    private static UnifiedVivoInterstitialAd vivoInterstitialImageAd;
    private static UnifiedVivoInterstitialAd vivoInterstitialVideoAd;

    /**
     * Goes up by one about once a second, starting 2 s after initGalleFenSDK. showInterAds and
     * showNativeInterAds need it above 30 and showNewImageAds above 35, so after a reset those
     * calls do nothing for roughly 31 or 36 seconds.
     */
    public static int timecount_video;

    /**
     * loadNativeInterAd and closeNativeInterAd detach, destroy and null this view, so at most one
     * native view is held.
     */
    private static VivoNativeExpressView mNativeInterView;

    private static UnifiedVivoBannerAd mBottomVivoBannerAd;
    /**
     * Seconds passed to setRefreshIntervalSeconds for every banner built by getBuilder.
     */
    private static int refreshInterval = 15;
    private static UnifiedVivoFloatIconAd vivoFloatIconAd;
    /**
     * A single shared task. Timer.schedule throws IllegalStateException if the same TimerTask is
     * scheduled twice, so initGalleFenSDK must run only once per process.
     */
    static TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // A new Message is built for each tick. what=1 is the only code handleMessage acts on.
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * initializes UnityApi. The increments therefore run on that thread, not on the Timer thread.
     */
    static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other code are ignored.
            if (msg.what == 1) {
                timecount_video++;
                Log.e("timecount == ", String.valueOf(timecount_video));
            }
        }
    };

    /**
     * Account results from the vivo union SDK. It is registered in initGalleFenSDK before the first
     * login, so the first result is delivered here.
     */
    private VivoAccountCallback mAccountCallback = new VivoAccountCallback() {
        @Override
        public void onVivoAccountLogin(String openId, String uid, String authToken) {
            // Once uid is stored, any later loginVivoAccount call returns early with the
            // already-logged-in toast.
            mUid = uid;
            // Reports a role built from fixed literal values on every successful login.
            VivoRoleInfo roleInfo = new VivoRoleInfo("角色ID", "角色等级", "角色名称", "区服ID", "区服名称");
            VivoUnionHelper.reportRoleInfo(roleInfo);

            Toast.makeText(mActivity, "登录成功", Toast.LENGTH_SHORT).show();

            // Called with the uid just received, after the role report.
            VivoUnionHelper.queryMissOrderResult(uid);
        }

        // Logout leaves mUid as it is, so loginVivoAccount keeps taking its early-return branch
        // afterwards.
        @Override
        public void onVivoAccountLogout(int retCode) {

        }

        @Override
        public void onVivoAccountLoginCancel() {
            Toast.makeText(mActivity, "该游戏是VIVO渠道游戏，必须登录账号才能游玩！",
                    Toast.LENGTH_SHORT).show();
            // mUid is still empty after a cancel, so this call reaches VivoUnionHelper.login
            // again, and login is requested again after every cancel.
            loginVivoAccount();
        }
    };
    /**
     * Empty until the first successful login. It is the only guard loginVivoAccount checks.
     */
    private static String mUid = "";

    private UnityApi() {
    }

    public void initGalleFenSDK(Activity activity) {
        // The last activity passed in becomes the one every other method uses.
        mActivity = activity;
        //初始化配置
        SdkConfig.initSdkConfig(mActivity);
        ButcherApplication.mApp.initVIVOSDK();

        preferences = mActivity.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // isFirstUse is overwritten with true on every init. commit writes synchronously before
        // the method goes on.
        editor.putBoolean("isFirstUse", true);
        editor.commit();
        // Passing the same flag as both value and mask switches hardware acceleration on for this
        // activity's window.
        mActivity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Resetting before the tick timer starts means the first tick produces 1.
        timecount_video = 0;

        //打开启动页
        TimerTask task = new TimerTask() {
            public void run() {
                Intent intent = new Intent(mActivity, LandSplashActivity.class);
                mActivity.startActivity(intent);
            }
        };
        Timer timer = new Timer();
        // After 3000 ms, the splash activity is started from mActivity on this Timer's own thread.
        timer.schedule(task, 3000);
        shouldshowrewarded = false;

        // A daemon timer whose first tick comes after 2000 ms and then every 1000 ms. For example,
        // 10.5 s after this line the ticks at 2, 3, …, 10 s have left the counter at 9.
        new Timer(true).schedule(timerTask, 2000, 1000);

        //初始化vivo注册接口
        VivoUnionSDK.registerAccountCallback(mActivity, mAccountCallback);
        // Registration happens above, before this call, so the login result reaches
        // mAccountCallback.
        loginVivoAccount();

        //预加载激励视频广告
        requestVideoAd(mActivity.getCurrentFocus());
    }

    /**
     * TextUtils.isEmpty treats both null and "" as not logged in, and then starts the helper's
     * login. Otherwise it only shows a toast.
     */
    public void loginVivoAccount() {
        if (!TextUtils.isEmpty(mUid)) {
            Toast.makeText(mActivity, "已登录成功，禁止重复登录", Toast.LENGTH_SHORT).show();
            return;
        }
        VivoUnionHelper.login(mActivity);
    }

    public static UnityApi getInstance() {
        return INSTANCE;
    }

    // 悬浮 icon
    public void addFloatIcon(Activity ttActivity) {
        try {

            ttActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    String mFloatId = SettingSp.getInstance().getStringValue("float_icon", Constants.DefaultConfigValue.FLOAT_ICON);
                    AdParams.Builder builder = new AdParams.Builder(mFloatId);
                    adParams = builder.build();
                    vivoFloatIconAd = new UnifiedVivoFloatIconAd(ttActivity, adParams, new UnifiedVivoFloatIconAdListener() {
                        @Override
                        public void onAdReady() {
                            Log.d(TAG, "FloatIcon onAdReady");
                            showTip("FloatIcon onAdReady");
                            // Shows whichever float icon the static field holds when this ad
                            // becomes ready.
                            if (vivoFloatIconAd != null) {
                                vivoFloatIconAd.showAd(ttActivity);
                            }
                        }

                        @Override
                        public void onAdShow() {
                            Log.d(TAG, "FloatIcon onAdShow");
                            showTip("FloatIcon onAdShow");
                        }

                        @Override
                        public void onAdFailed(VivoAdError vivoAdError) {
                            Log.d(TAG, "FloatIcon onAdFailed: " + vivoAdError.toString());
                            showTip("FloatIcon onAdFailed: " + vivoAdError.toString());
                        }

                        @Override
                        public void onAdClick() {
                            Log.d(TAG, "FloatIcon onAdClick");
                            showTip("FloatIcon onAdClick");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d(TAG, "FloatIcon onAdClose");
                            showTip("FloatIcon onAdClose");
                        }
                    });
                    vivoFloatIconAd.loadAd();
                }
            });

        } catch (Exception e) {
            Log.e(TAG, "error", e);

        }
    }

    // 添加底部 Banner Ads
    public void addBannerAds(Activity ttActivity) {
        // The first call on an activity adds a bottom-centred container to its content view,
        // mRlBannerBottom; later calls reuse it.
        try {

            ttActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A container whose context differs from ttActivity means the activity has
                    // changed. A new container is then added to ttActivity's content, and the old
                    // one stays in the previous activity.
                    if (mRlBannerBottom == null || mRlBannerBottom.getContext() != ttActivity) {
                        mRlBannerBottom = new RelativeLayout(ttActivity);
                        // 使用组合 view 修改布局
                        FrameLayout.LayoutParams fr = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        fr.bottomMargin = 0;
                        fr.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        ttActivity.addContentView(mRlBannerBottom, fr);
                    }
                    // Clearing the views and destroying the previous banner before creating the
                    // next keeps one banner ad alive. The INVISIBLE and GONE these two calls set
                    // are overridden by the VISIBLE below, so the empty container is visible until
                    // onAdReady adds a view.
                    closeBottomAd();
                    displayBottomAd();
                    mRlBannerBottom.setVisibility(View.VISIBLE);


                }
            });
        } catch (Exception e) {
            Log.e(TAG, "error", e);
        }

    }

    /**
     * Every banner uses FileUtil's banner id with the refreshInterval of 15 seconds.
     */
    private static AdParams.Builder getBuilder() {
        String posId = FileUtil.from().getBannerId();
        AdParams.Builder builder = new AdParams.Builder(posId);
        // 设置刷新间隔
        builder.setRefreshIntervalSeconds(refreshInterval);
        return builder;
    }

    /**
     * The banner is created with mActivity, not the activity passed to addBannerAds. Its view
     * arrives later in bannerAdListener.onAdReady.
     */
    private void displayBottomAd() {
        mRlBannerBottom.setVisibility(View.GONE);
        mBottomVivoBannerAd = new UnifiedVivoBannerAd(mActivity, getBuilder().build(), bannerAdListener);
        mBottomVivoBannerAd.loadAd();
    }

    /**
     * Requires mRlBannerBottom to exist, which addBannerAds guarantees before calling it.
     * mBottomVivoBannerAd keeps the destroyed ad until displayBottomAd assigns a new one.
     */
    private void closeBottomAd() {
        mRlBannerBottom.setVisibility(View.INVISIBLE);
        mRlBannerBottom.removeAllViews();
        if (null != mBottomVivoBannerAd) {
            mBottomVivoBannerAd.destroy();
        }
    }

    /**
     * Shared by every banner created in displayBottomAd.
     */
    private UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdShow() {
            Log.d(TAG, "BannerAd onAdShow");
            showTip("BannerAd onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "BannerAd onAdFailed " + vivoAdError.getMsg());
            showTip("BannerAd onAdFailed" + vivoAdError.getMsg());
        }

        @Override
        public void onAdReady(View view) {
            Log.d(TAG, "BannerAd onAdReady");
            showTip("BannerAd onAdReady");
            adView = view;
            if (adView != null) {
                // The view goes into whatever container mRlBannerBottom refers to when this
                // callback runs.
                mRlBannerBottom.addView(adView);
                showTip("adView不为空");
            }
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "BannerAd onAdClick");
            showTip("BannerAd onAdClick");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "BannerAd onAdClose");
            showTip("BannerAd onAdClose");
        }
    };

    /**
     * Only changes visibility and loads nothing. mIAdListener calls it on click and close, so the
     * container becomes visible again after the fallback interstitial.
     */
    private void showBannerAds() {
        try {
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (mRlBannerBottom != null) {
                        mRlBannerBottom.setVisibility(View.VISIBLE);
                    }
                    showTip("mRlBannerBottom不为空");
                }
            });

        } catch (Exception e) {
            Log.e(TAG, "error", e);

        }
    }

    /**
     * INVISIBLE, unlike GONE, keeps the container's layout space, and it leaves the loaded banner
     * in place for showBannerAds.
     */
    private void hideBannerAds() {
        try {
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (mRlBannerBottom != null) {
                        mRlBannerBottom.setVisibility(View.INVISIBLE);
                    }

                }
            });

        } catch (Exception e) {
            Log.e(TAG, "error", e);

        }
    }

    // 显示插屏广告
    public void showInterAds(Activity ttActivity) {
            // First of three fallbacks: video interstitial, then showNewImageAds, then
            // showOldImageAds. It runs on the caller's thread. For example, at 33 the video is
            // requested, but if it fails while the count is still 33, showNewImageAds sees 33 ≤ 35
            // and stops, so no image ad is tried.
            if (timecount_video > 30) {
                String Inter_video_id = FileUtil.from().getNewIntersVideoId();
                AdParams params = new AdParams.Builder(Inter_video_id).build();
                vivoInterstitialVideoAd = new UnifiedVivoInterstitialAd(ttActivity, params, new UnifiedVivoInterstitialAdListener() {
                    @Override
                    public void onAdReady() {
                        if (vivoInterstitialVideoAd != null) {
                            // The reset happens on ready, before showing, so the 30-tick gate
                            // restarts even if playback then fails.
                            timecount_video = 0;
                            vivoInterstitialVideoAd.showVideoAd(ttActivity);
                        }
                        Log.d(TAG, "InterVideoAd onAdReady");
                        showTip("InterVideoAd onAdReady");
                    }

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "InterVideoAd onAdShow");
                        showTip("InterVideoAd onAdShow");
                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        // Load failure falls through to the image interstitial, which applies its
                        // own gate of above 35.
                        showNewImageAds(ttActivity);
                        Log.d(TAG, "InterVideoAd onAdFailed" + vivoAdError.toString());
                        showTip("InterVideoAd onAdFailed" + vivoAdError);
                    }

                    @Override
                    public void onAdClick() {
                        Log.d(TAG, "InterVideoAd onAdClick");
                        showTip("InterVideoAd onAdClick");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "InterVideoAd onAdClose");
                        showTip("InterVideoAd onAdClose");
                    }
                });
                // Of the video events, only errors go anywhere, to showTip.
                vivoInterstitialVideoAd.setMediaListener(new MediaListener() {
                    @Override
                    public void onVideoStart() {

                    }

                    @Override
                    public void onVideoPause() {

                    }

                    @Override
                    public void onVideoPlay() {

                    }

                    @Override
                    public void onVideoError(VivoAdError vivoAdError) {
                        showTip("showNewVideoAds_onVideoError" + vivoAdError.toString());
                    }

                    @Override
                    public void onVideoCompletion() {

                    }

                    @Override
                    public void onVideoCached() {

                    }
                });
                vivoInterstitialVideoAd.loadVideoAd();
            }
    }

    /**
     * The body is empty, so each showTip call in this class only builds its argument string. Log
     * is the only trace of ad events.
     */
    public void showTip(String showmsg) {
    }

    /**
     * Second fallback, also callable directly. The gate of above 35 is checked when the runnable
     * runs on the UI thread.
     */
    public void showNewImageAds(Activity ttActivity) {

        ttActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (timecount_video > 35) {
                    // The same interstitial id that showOldImageAds uses.
                    String Inter_img_id = FileUtil.from().getInterstitialId();
                    AdParams params = new AdParams.Builder(Inter_img_id).build();
                    vivoInterstitialImageAd = new UnifiedVivoInterstitialAd(ttActivity, params, new UnifiedVivoInterstitialAdListener() {
                        @Override
                        public void onAdReady() {
                            if (vivoInterstitialImageAd != null) {
                                vivoInterstitialImageAd.showAd();
                                timecount_video = 0;
                                Log.d("timeCount", "timeCount初始化为0");
                                showTip("timeCount初始化为0");
                            }
                            Log.d(TAG, "ImageAd onAdReady");
                            showTip("ImageAd onAdReady");
                        }

                        @Override
                        public void onAdShow() {
                            Log.d(TAG, "ImageAd onAdShow");
                            showTip("ImageAd onAdShow");
                        }

                        @Override
                        public void onAdFailed(VivoAdError vivoAdError) {
                            // Failure moves on to showOldImageAds, which has no counter gate.
                            showOldImageAds(ttActivity);
                            Log.d(TAG, "ImageAd onAdFailed: " + vivoAdError.toString());
                            showTip("ImageAd onAdFailed" + vivoAdError.toString());
                        }

                        @Override
                        public void onAdClick() {
                            Log.d(TAG, "ImageAd onAdClick");
                            showTip("ImageAd onAdClick");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d(TAG, "ImageAd onAdClose");
                            showTip("ImageAd onAdClose");
                        }
                    });
                    vivoInterstitialImageAd.loadAd();
                }
            }
        });

    }

    /**
     * Last fallback, with no gate on timecount_video. The ad is created on a Timer thread and
     * shown through the shared mIAdListener.
     */
    public void showOldImageAds(Activity ttActivity) {
        try {
            ttActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Loading is delayed 500 ms on a Timer thread, which ends after it, and the
                    // listener shows the ad when it is ready.
                    Timer timer = new Timer();
                    TimerTask timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            // Cancelling from inside the task lets the Timer thread end after this
                            // single run.
                            timer.cancel();
                            AdParams.Builder builder = new AdParams.Builder(FileUtil.from().getInterstitialId());
                            mVivoInterstitialAd = new UnifiedVivoInterstitialAd(ttActivity, builder.build(), mIAdListener);
                            mVivoInterstitialAd.loadAd();
                        }
                    };
                    timer.schedule(timerTask, 500);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "error", e);
        }
    }

    private UnifiedVivoInterstitialAdListener mIAdListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            Log.d(TAG, "onAdReady");
            // A successful show resets the counter just as the other interstitial paths do.
            if (mVivoInterstitialAd != null) {
                mVivoInterstitialAd.showAd();
                timecount_video = 0;
                Log.d("timecount", "timecount初始化为0");
                showTip("timecount初始化为0");
            }
            Log.d(TAG, "OldImageAd onAdReady");
            showTip("OldImageAd onAdReady");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "OldImageAd onAdShow");
            showTip("OldImageAd onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "OldImageAd onAdFailed");
            showTip("OldImageAd onAdFailed" + vivoAdError.toString());
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "OldImageAd onAdShow");
            showTip("OldImageAd onAdShow");
            // Both click and close make the banner container visible again.
            showBannerAds();
        }

        @Override
        public void onAdClose() {
            showTip("showOldImageAds_广告关闭");
            showBannerAds();
        }
    };

    public void showNativeInterAds(final Activity ttActivity) {
        // Gated at above 30, like showInterAds. The load runs on ttActivity's UI thread, but
        // showNativeInterView adds the view to mActivity.
        if (timecount_video > 30) {
            try {
                ttActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadNativeInterAd(ttActivity);
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "showNativeInterAds error", e);
            }
        }
    }

    /**
     * Tears down any previous view first, so at most one native view is attached. The position id
     * comes from SettingSp under native_position_id, with a constant fallback.
     */
    private void loadNativeInterAd(Activity activity) {
        if (mNativeInterView != null) {
            ViewGroup viewGroup = (ViewGroup) mNativeInterView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mNativeInterView);
            }
            mNativeInterView.destroy();
            mNativeInterView = null;
        }

        String id = SettingSp.getInstance().getStringValue("native_position_id", Constants.DefaultConfigValue.NATIVE_POSITION_ID);
        AdParams.Builder builder = new AdParams.Builder(id);
        builder.setVideoPolicy(0);
        mNativeInterAd = new UnifiedVivoNativeExpressAd(activity, builder.build(), nativeInterListener);
        mNativeInterAd.loadAd();
    }

    /**
     * Called on failure and on close. It clears both the view and the ad, so the next
     * showNativeInterAds starts from nothing. Exceptions while detaching or destroying are logged
     * and not rethrown.
     */
    private void closeNativeInterAd() {
        try {
            if (mNativeInterView != null) {
                ViewGroup viewGroup = (ViewGroup) mNativeInterView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(mNativeInterView);
                }
                mNativeInterView.destroy();
                mNativeInterView = null;
            }
            mNativeInterAd = null;
        } catch (Exception e) {
            Log.e(TAG, "closeNativeInterAd error", e);
        }
    }

    /**
     * Detaching from any old parent before addContentView matters because adding a view that
     * already has a parent throws IllegalStateException.
     */
    private void showNativeInterView() {
        if (mNativeInterView == null) {
            return;
        }
        mNativeInterView.setMediaListener(nativeInterMediaListener);
        ViewGroup viewGroup = (ViewGroup) mNativeInterView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(mNativeInterView);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        mActivity.addContentView(mNativeInterView, params);
        mNativeInterView.setVisibility(View.VISIBLE);
    }

    private UnifiedVivoNativeExpressAdListener nativeInterListener = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdReady(VivoNativeExpressView view) {
            Log.d(TAG, "NativeInterAd onAdReady");
            showTip("NativeInterAd onAdReady");
            mNativeInterView = view;
            // The reset happens as soon as an ad arrives, before the price check.
            timecount_video = 0;
            if (mNativeInterView.getPrice() > 0 || !TextUtils.isEmpty(mNativeInterView.getPriceLevel())) { // 带有价格信息的为竞价广告
                // Bidding ads get a win notification with 0 before display. Both branches then
                // show the view the same way.
                mNativeInterView.sendWinNotification(0);
                showNativeInterView();
            } else {
                showNativeInterView();
            }
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "NativeInterAd onAdFailed: " + vivoAdError.toString());
            showTip("NativeInterAd onAdFailed: " + vivoAdError.toString());
            closeNativeInterAd();
        }

        @Override
        public void onAdClick(VivoNativeExpressView view) {
            Log.d(TAG, "NativeInterAd onAdClick");
            showTip("NativeInterAd onAdClick");
        }

        @Override
        public void onAdShow(VivoNativeExpressView view) {
            Log.d(TAG, "NativeInterAd onAdShow");
            showTip("NativeInterAd onAdShow");
            // Reset again on display, so the 30-tick gate counts from when the view was shown.
            timecount_video = 0;
        }

        @Override
        public void onAdClose(VivoNativeExpressView view) {
            Log.d(TAG, "NativeInterAd onAdClose");
            showTip("NativeInterAd onAdClose");
            closeNativeInterAd();
        }

    };

    /**
     * Attached to each native view in showNativeInterView. It only logs.
     */
    private MediaListener nativeInterMediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(TAG, "NativeInterAd onVideoStart");
            showTip("NativeInterAd onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.d(TAG, "NativeInterAd onVideoPause");
            showTip("NativeInterAd onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            Log.d(TAG, "NativeInterAd onVideoPlay");
            showTip("NativeInterAd onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.d(TAG, "NativeInterAd onVideoError: " + vivoAdError.getCode() + "  " + vivoAdError.toString());
            showTip("NativeInterAd onVideoError: " + vivoAdError.getCode() + "  " + vivoAdError.getMsg());
        }

        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "NativeInterAd onVideoCompletion");
            showTip("NativeInterAd onVideoCompletion");
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG, "NativeInterAd onVideoCached");
            showTip("NativeInterAd onVideoCached");
        }
    };

    // 显示激励视频广告
    public void showRewardedVideoAds(Activity ttActivity) {
        try {
            // Posts to mActivity's UI thread whatever ttActivity is, then plays through
            // playVideoAd.
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    playVideoAd(null);
                }
            });

        } catch (Exception e) {
            Log.e("showRewardedVideoAds", "error", e);
        }

    }

    /**
     * Shows the ad currently held and always starts loading a replacement, so each play consumes
     * one ad object and requests the next. requestVideoAd assigns mVivoVideoAd before its load
     * completes, so the else branch runs only when no request has been made yet.
     */
    public void playVideoAd(View view) {
        shouldshowrewarded = true;
        if (null != mVivoVideoAd) {

            mVivoVideoAd.showAd(mActivity);
        } else {
            showTip("本地没有广告,开始请求广告");
        }
        requestVideoAd(mActivity.getCurrentFocus());
    }

    /**
     * Replaces mVivoVideoAd unconditionally. The id comes from SettingSp under video_position_id,
     * with a constant fallback, and both listeners are shared by every rewarded ad.
     */
    public void requestVideoAd(View view) {
        String id = SettingSp.getInstance().getStringValue("video_position_id", Constants.DefaultConfigValue.VIDEO_POSITION_ID);
        AdParams.Builder builder = new AdParams.Builder(id);
        mVivoVideoAd = new UnifiedVivoRewardVideoAd(mActivity, builder.build(), rewardVideoAdListener);
        mVivoVideoAd.setMediaListener(mediaListener);
        mVivoVideoAd.loadAd();
    }


    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(TAG, "onVideoStart");
            showTip("onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.d(TAG, "onVideoPause");
            showTip("onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            Log.d(TAG, "onVideoPlay");
            showTip("onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.d(TAG, "onVideoError: " + vivoAdError.toString());
            showTip("onVideoError: " + vivoAdError.toString());
        }

        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "onVideoCompletion");
            showTip("onVideoCompletion");
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG, "onVideoCached");
            showTip("onVideoCached");
        }
    };

    /**
     * onAdReady does not show anything. Rewarded ads are shown only from playVideoAd.
     */
    private UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdShow() {
            Log.d(TAG, "RewardAd onAdShow");
            showTip("RewardAd onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG, "RewardAd onAdFailed: " + vivoAdError.toString());
            showTip("RewardAd onAdFailed: " + vivoAdError.toString());
        }

        @Override
        public void onAdReady() {
            Log.d(TAG, "RewardAd onAdReady");
            showTip("RewardAd onAdReady");
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "RewardAd onAdClick");
            showTip("RewardAd onAdClick");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "RewardAd onAdClose");
            showTip("RewardAd onAdClose");
        }

        @Override
        public void onRewardVerify() {
            Log.d(TAG, "onRewardVerify");
            showTip("onRewardVerify");
            try {
                // 通过反射通知宿主 Activity 发放奖励
                Method method = mActivity.getClass().getMethod("videoCompleteSuccess");
                method.invoke(mActivity);
                timecount_video = 0;
                Log.d("timeCount", "timeCount初始化为0");
            } catch (Exception e) {
                Log.e("onRewardVerify", "error", e);
            }

        }
    };

    public void showMoreFunApp(Activity ttActivity) {
    }

    //退出游戏弹出退出窗口
    public void showExitApp(final Activity ttActivity) {
        // Confirm finishes only ttActivity. Cancel leaves everything as it was.
        VivoUnionSDK.exit(ttActivity,
                new VivoExitCallback() {
                    @Override
                    public void onExitCancel() {
                    }

                    @Override
                    public void onExitConfirm() {
                        ttActivity.finish();
                    }
                });
    }


    /**
     * The dialog is built on mActivity, not on the activity argument. Its two links open the user
     * agreement or the privacy policy.
     */
    public void showallyszcDialog(Activity activity) {

        SpannableString content_dialog = new SpannableString(
                "欢迎使用本游戏，我们将严格遵守相关的法律法规和隐私政策以保护您的个人信息。\n" +
                        "为提供本游戏的基本服务，我们需要联网以及调用如下权限，vivo联运sdk可能在静默状态下或在后台运行时收集下面信息、部分权限会收集游戏正常运行必要的个人信息，请详细阅读以下信息，确保同意本隐私政策才开始游戏：\n\n" +
                        "获取设备权限：\n" +
                        "1、获取设备信息：包括IMEI、IMSI、MAC地址、Android ID、OAID等设备ID，此权限主要用于游戏内广告追踪，向您推荐个性化广告，用于上报错误日志，便于我们分析解决游戏中出现的严重问题，用于登录验证设备合法性，用于数据分析。\n" +
                        "2、获取安装应用列表信息：用于游戏安全及反外挂，保证广告正确投放。\n" +
                        "3、获取存储权限：为了实现广告缓存和使用、游戏数据的保存与读取。\n" +
                        "4、读取通话状态和移动网络信息：网络类型判断和网络流畅度检测。\n" +
                        "5、网络访问：游戏通信，广告拉取，SDK功能性通信。\n" +
                        "6、获取WiFi SSID：广告，移动分析SDK获取网络状态。\n" +
                        "7、自启动或关联启动：广告SDK权限，当点击广告时触发启动或关联启动。\n\n" +
                        "如果您不同意调用以上必要权限，或不同意我们收集并使用以上信息，将导致无法正常运行和使用我们的游戏。您可以选择卸载本游戏/退出本游戏/前往游戏内“隐私政策” > “撤回同意隐私政策”关闭授权以终止对本游戏的授权。");

        // Bolds characters from index 468 up to, but not including, 573 (466 + 107). Editing the
        // text above shifts what these fixed offsets cover.
        content_dialog.setSpan(new StyleSpan(Typeface.BOLD), 468, 466 + 107, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        AgreementDialog agreementDialog = new AgreementDialog(mActivity, content_dialog, null, "用户协议和隐私政策");
        agreementDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches by the clicked view's id: tv_user opens AgreementActivity, tv_privacy
                // starts the policy load, and other ids do nothing.
                if (v.getId() == R.id.tv_user) {
                    clickNewyhxy();
                } else if (v.getId() == R.id.tv_privacy) {
                    clickNewyszc();
                }
            }
        }).showDialog();

    }

    public void clickNewyhxy() {
        Intent intent = new Intent(mActivity, AgreementActivity.class);
        mActivity.startActivity(intent);
    }

    public void clickNewyszc() {
        // Starts loading privacy.html through DataLoader and opens PolicyActivity at once, without
        // waiting for the one-second delay. The only link between the two is the load id, passed
        // as preLoaderId.
        int preId = DataLoader.load(new LoadTask<Object>() {
            @Override
            public Object loadData() {
                try {
                    //模拟加载资源1s
                    Thread.sleep(1000);
                    Log.d("DataLoader", "延迟1s执行");
                } catch (InterruptedException e) {
                }
                // Reached whether or not the sleep was interrupted, because an interrupt is
                // swallowed and loading continues.
                Log.d("DataLoader", "预加载开始");
                // Yields null if the asset cannot be opened.
                return initAssets("privacy.html");
            }
        });
        Intent intent = new Intent(mActivity, PolicyActivity.class);
        intent.putExtra("preLoaderId", preId);
        mActivity.startActivity(intent);
    }

    /**
     * Marks every occurrence of 《用户协议》 and then of 《隐私政策》 with a touchable span whose click
     * handler is empty. Each loop searches from the end of the previous match until indexOf
     * returns -1. For 《用户协议》和《隐私政策》, the first loop spans 0 to 6 and the second 7 to 13.
     */
    private SpannableString generateSp(String str) {
        SpannableString sp = new SpannableString(str);
        int start1 = 0;
        int end1 = 0;
        while (start1 > -1) {
            start1 = str.indexOf("《用户协议》", end1);
            if (start1 > -1) {
                end1 = start1 + "《用户协议》".length();
                sp.setSpan(new QMUITouchableSpan(mActivity.getResources().getColor(R.color.green),
                        mActivity.getResources().getColor(R.color.green), mActivity.getResources().getColor(R.color.white),
                        mActivity.getResources().getColor(R.color.white)) {
                    @Override
                    public void onSpanClick(View widget) {
                    }
                }, start1, end1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        int start = 0;
        int end = 0;
        while (start > -1) {
            start = str.indexOf("《隐私政策》", end);
            if (start > -1) {

                end = start + "《隐私政策》".length();
                sp.setSpan(new QMUITouchableSpan(mActivity.getResources().getColor(R.color.green),
                        mActivity.getResources().getColor(R.color.green), mActivity.getResources().getColor(R.color.white),
                        mActivity.getResources().getColor(R.color.white)) {
                    @Override
                    public void onSpanClick(View widget) {
                    }
                }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return sp;
    }

    /**
     * Returns null when the asset cannot be opened, otherwise the text produced by getString.
     */
    public String initAssets(String path) {
        String strs = null;
        try {
            strs = getString(mActivity.getAssets().open(path));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return strs;
    }

    /**
     * Decodes as UTF-8 and rebuilds the text line by line with \n after each line. So a\r\nb
     * becomes a\nb\n, and an empty stream gives "". Read errors are printed and whatever was read
     * so far is returned.
     */
    public String getString(InputStream is) {
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(is, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String line;
        StringBuffer buffer = new StringBuffer("");
        // Closing the reader closes the stream too.
        try (BufferedReader br = new BufferedReader(isr)) {
            while ((line = br.readLine()) != null) {
                buffer.append(line);
                buffer.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }


}
