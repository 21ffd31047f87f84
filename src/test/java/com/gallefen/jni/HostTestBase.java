package com.gallefen.jni;

import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import com.gallefen.jni.UnityHostExample.HostActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

/**
 * Each test plays the game with a fresh host activity, which UnityApi's static mActivity then holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestBase {

    protected final UnityApi api = UnityApi.getInstance();
    protected HostActivity host;

    @Before
    public void setUpHost() {
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        UnityApi.mActivity = host;
    }

    protected static long logCount(String tag, String msgStart) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(msgStart)).count();
    }

    /**
     * Lets real time pass for the SDKs' timers and threads, running the main looper, until the
     * condition holds or 5 s are over.
     */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            idleMainLooper();
        }
    }
}
