package com.gallefen.jni;

import static android.content.Context.MODE_PRIVATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class AdsTest extends HostTestBase {

    private SharedPreferences settings;

    @Before
    public void setUp() {
        // What initGalleFenSDK sets up before its timers, which can start only once per JVM.
        SdkConfig.initSdkConfig(host);
        ButcherApplication.mApp.initVIVOSDK();
        settings = host.getSharedPreferences("setting", MODE_PRIVATE);
    }

    private View lastContentChild() {
        ViewGroup content = host.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void floatIconShows() {
        api.addFloatIcon(host);
        idleMainLooper();
        assertEquals(1, logCount("UnityApi", "FloatIcon onAdShow"));
    }

    @Test
    public void bannerSitsAtBottomAndIsReplaced() {
        api.addBannerAds(host);
        idleMainLooper();
        ViewGroup first = (ViewGroup) lastContentChild();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) first.getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(1, first.getChildCount());

        api.addBannerAds(host);
        idleMainLooper();
        assertEquals(0, first.getChildCount());
        assertEquals(1, ((ViewGroup) lastContentChild()).getChildCount());
    }

    @Test
    public void interstitialOnlyAfterThirtySeconds() {
        UnityApi.timecount_video = 30;
        api.showInterAds(host);
        idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());

        UnityApi.timecount_video = 31;
        api.showInterAds(host);
        idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, logCount("UnityApi", "InterVideoAd onAdShow"));
        // Reset on show; a tick of the shared timer may land after it.
        assertTrue(UnityApi.timecount_video <= 1);
    }

    @Test
    public void interstitialFallsBackToOldImageWhoseCloseShowsBanner() throws Exception {
        settings.edit().putString("inters_video_position_id", "").putString("interstitial_position_id", "").commit();
        api.addBannerAds(host);
        idleMainLooper();
        View banner = lastContentChild();
        banner.setVisibility(View.INVISIBLE);

        UnityApi.timecount_video = 36;
        api.showInterAds(host);
        idleMainLooper();
        assertEquals(1, logCount("UnityApi", "ImageAd onAdFailed"));
        // The old image ad loads 500 ms later; by then its id is back.
        settings.edit().remove("interstitial_position_id").commit();
        idleUntil(() -> logCount("UnityApi", "OldImageAd onAdReady") == 1);
        ShadowDialog.getLatestDialog().dismiss();
        idleMainLooper();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void nativeInterstitialCentredAndRemovedOnClose() {
        UnityApi.timecount_video = 31;
        api.showNativeInterAds(host);
        idleMainLooper();
        View ad = lastContentChild();
        assertTrue(ad instanceof VivoNativeExpressView);
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);

        ArrayList<View> close = new ArrayList<>();
        ad.findViewsWithText(close, "关闭", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        idleMainLooper();
        assertNull(ad.getParent());
    }

    @Test
    public void rewardReachesHostAndResetsCounter() {
        api.requestVideoAd(null);
        idleMainLooper();
        UnityApi.timecount_video = 20;
        api.showRewardedVideoAds(host);
        idleMainLooper();
        assertEquals(1, logCount("HostActivity", "videoCompleteSuccess"));
        assertTrue(UnityApi.timecount_video <= 1);
    }

    @Test
    public void rewardWithNoAdLoadedOnlyRequestsOne() {
        settings.edit().putString("video_position_id", "").commit();
        api.requestVideoAd(null);
        idleMainLooper();
        api.playVideoAd(null);
        idleMainLooper();
        assertEquals(0, logCount("HostActivity", "videoCompleteSuccess"));
        assertEquals(2, logCount("UnityApi", "RewardAd onAdFailed"));
    }
}
