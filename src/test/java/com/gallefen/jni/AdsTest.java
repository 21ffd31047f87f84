/*
 * Robolectric tests of the ad calls, each on a fresh host activity. They cover the float icon, the
 * banner's bottom container that keeps one child across reloads, and the interstitial gated on
 * timecount_video being above 30. They also cover the fallback to the old image ad when both
 * interstitial ids are empty, the native interstitial that leaves on close, and rewarded video.
 * Results are read from counted log lines and from the views under android.R.id.content.
 */
package com.gallefen.jni;

import static android.content.Context.MODE_PRIVATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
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
import java.util.Set;

public class AdsTest extends HostTestBase {

    /**
     * This is the same "setting" file that SettingSp reads, so edits made here change the ids that
     * later loads use.
     */
    private SharedPreferences settings;

    @Before
    public void setUp() {
        // What initGalleFenSDK sets up before its timers, which can start only once per JVM.
        SdkConfig.initSdkConfig(host);
        // Must follow initSdkConfig, because initVIVOSDK reads its ids through
        // SettingSp.getInstance().
        ButcherApplication.mApp.initVIVOSDK();
        settings = host.getSharedPreferences("setting", MODE_PRIVATE);
    }

    /**
     * Ads are added as the last child of the content frame, so this returns the view placed most
     * recently.
     */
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
    public void bannerSitsAtBottomAndIsReplacedInTheSameContainer() {
        api.addBannerAds(host);
        idleMainLooper();
        ViewGroup container = (ViewGroup) lastContentChild();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());
        View banner = container.getChildAt(0);

        api.addBannerAds(host);
        idleMainLooper();
        // A second load reuses the same container instead of adding another one, and it swaps the
        // single child for a new banner.
        assertSame(container, lastContentChild());
        assertEquals(1, container.getChildCount());
        assertNotSame(banner, container.getChildAt(0));
    }

    @Test
    public void interstitialOnlyAfterThirtySeconds() {
        // Exactly 30 shows nothing, because the gate needs the counter to be strictly above 30.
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
    public void interstitialFallsBackToOldImageWhoseCloseShowsBannerAndWhoseTimerEnds() throws Exception {
        // Snapshot of the threads alive now, so the loop below checks only the timer threads this
        // test starts.
        Set<Thread> threadsBefore = Thread.getAllStackTraces().keySet();
        // getString returns a stored empty string rather than the default, so both interstitial
        // loads fail.
        settings.edit().putString("inters_video_position_id", "").putString("interstitial_position_id", "").commit();
        api.addBannerAds(host);
        idleMainLooper();
        View banner = lastContentChild();
        // Hidden here so that the last check can show that closing the old image ad makes the
        // banner visible again.
        banner.setVisibility(View.INVISIBLE);

        UnityApi.timecount_video = 36;
        api.showInterAds(host);
        idleMainLooper();
        assertEquals(1, logCount("UnityApi", "ImageAd onAdFailed"));
        // The old image ad loads 500 ms later; by then its id is back.
        settings.edit().remove("interstitial_position_id").commit();
        idleUntil(() -> logCount("UnityApi", "OldImageAd onAdReady") == 1);
        // Each timer thread started by the fallback must end within one second of the join, once
        // its ad is ready.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!threadsBefore.contains(thread) && thread.getName().startsWith("Timer")) {
                thread.join(1000);
                assertFalse(thread.isAlive());
            }
        }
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
        // findViewsWithText matches views whose text contains the given string, so the close
        // control is found by its label.
        ad.findViewsWithText(close, "关闭", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        idleMainLooper();
        assertNull(ad.getParent());
    }

    @Test
    public void rewardReachesHostAndResetsCounter() {
        // Preloads a rewarded ad first, and the argument is passed as null.
        api.requestVideoAd(null);
        idleMainLooper();
        // A counter of 20 is under the interstitial gate, yet the reward is still granted, after
        // which the counter is reset.
        UnityApi.timecount_video = 20;
        api.showRewardedVideoAds(host);
        idleMainLooper();
        assertEquals(1, logCount("HostActivity", "videoCompleteSuccess"));
        assertTrue(UnityApi.timecount_video <= 1);
    }

    @Test
    public void rewardWithNoAdLoadedOnlyRequestsOne() {
        // An empty reward id makes every load fail. Two failures with no reward show that
        // playVideoAd, finding no loaded ad, requests one more.
        settings.edit().putString("video_position_id", "").commit();
        api.requestVideoAd(null);
        idleMainLooper();
        api.playVideoAd(null);
        idleMainLooper();
        assertEquals(0, logCount("HostActivity", "videoCompleteSuccess"));
        assertEquals(2, logCount("UnityApi", "RewardAd onAdFailed"));
    }
}
