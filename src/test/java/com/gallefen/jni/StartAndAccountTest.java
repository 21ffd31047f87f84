/*
 * Tests that run in name order. test1 is the only caller of the start call, which can run once per
 * JVM. It checks the stored first-use flag, an alert dialog left showing, the preloaded reward ad,
 * the counter ticking and the splash page closing itself. Later tests cover login cancel and
 * success, a single counter tick, and the exit dialog confirming before the host finishes.
 */
package com.gallefen.jni;

import static android.content.Context.MODE_PRIVATE;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Message;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * initGalleFenSDK can run once per JVM, so this is its only caller, and the login test follows it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartAndAccountTest extends HostTestBase {

    @Test
    public void test1StartStoresFlagLogsInPreloadsTicksAndOpensSplash() throws Exception {
        api.initGalleFenSDK(host);
        idleMainLooper();
        // The default of false means a missing key fails the check, so the start must store true.
        assertTrue(host.getSharedPreferences("preferences", MODE_PRIVATE).getBoolean("isFirstUse", false));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(1, logCount("UnityApi", "RewardAd onAdReady"));

        // The splash page opens 3 s after the start; the counter ticks from 2 s on.
        idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        // Read after the splash has opened, by which time the counter has been ticking.
        assertTrue(UnityApi.timecount_video > 0);
        Intent splash = shadowOf(host).getNextStartedActivity();
        assertEquals(LandSplashActivity.class.getName(), splash.getComponent().getClassName());
        LandSplashActivity page = Robolectric.buildActivity(LandSplashActivity.class, splash).setup().get();
        // Advances the main looper's clock by the splash's SHOW_MILLIS so that its delayed finish
        // runs.
        idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(page.isFinishing());
    }

    @Test
    public void test2LoginCancelAsksAgainAndSuccessIsOnce() {
        api.loginVivoAccount();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling shows a toast and opens a new login dialog rather than showing the first one
        // again.
        first.getButton(BUTTON_NEGATIVE).performClick();
        idleMainLooper();
        assertEquals("该游戏是VIVO渠道游戏，必须登录账号才能游玩！", ShadowToast.getTextOfLatestToast());
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, again);

        again.getButton(BUTTON_POSITIVE).performClick();
        idleMainLooper();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // After a success, a second call only shows a toast; the latest dialog stays the same one,
        // so no new dialog opened.
        api.loginVivoAccount();
        assertEquals("已登录成功，禁止重复登录", ShadowToast.getTextOfLatestToast());
        assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void test3CounterRisesByOnePerTick() {
        int before = UnityApi.timecount_video;
        Message tick = Message.obtain();
        // A message with what equal to 1 is handled as one tick, and handling it directly raises
        // the counter by exactly one.
        tick.what = 1;
        UnityApi.handler.handleMessage(tick);
        assertEquals(before + 1, UnityApi.timecount_video);
    }

    @Test
    public void test4ExitFinishesOnlyOnConfirm() {
        api.showExitApp(host);
        // The negative button leaves the host running; only the positive button below finishes it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_NEGATIVE).performClick();
        idleMainLooper();
        assertFalse(host.isFinishing());
        api.showExitApp(host);
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        idleMainLooper();
        assertTrue(host.isFinishing());
    }
}
