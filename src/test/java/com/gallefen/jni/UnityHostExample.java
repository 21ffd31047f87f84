package com.gallefen.jni;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;

/**
 * Stand-in for the Unity game that loads this library (Unity is not rebuilt). Run it with
 * mvn -q test -Dtest=UnityHostExample -Dcalls=initGalleFenSDK,wait:3,showRewardedVideoAds
 * It calls each UnityApi method named in "calls" by name, in order, as the game's scripts do;
 * "wait:N" lets N seconds of play pass. Logcat goes to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    private static final String DEFAULT_CALLS = "initGalleFenSDK,addBannerAds,addFloatIcon,"
            + "showRewardedVideoAds,showallyszcDialog,showExitApp";

    /**
     * Stands in for the game's activity, which grants the reward that onRewardVerify reports.
     */
    public static class HostActivity extends Activity {
        public void videoCompleteSuccess() {
            Log.d("HostActivity", "videoCompleteSuccess: reward granted");
        }
    }

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        UnityApi api = UnityApi.getInstance();
        for (String call : System.getProperty("calls", DEFAULT_CALLS).split(",")) {
            call = call.trim();
            if (call.startsWith("wait:")) {
                // The counter is driven by a real timer, so play time passes for real.
                for (int i = Integer.parseInt(call.substring(5)); i > 0; i--) {
                    Thread.sleep(1000);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                continue;
            }
            Method method = findMethod(call);
            Object[] args = new Object[method.getParameterCount()];
            for (int i = 0; i < args.length; i++) {
                // The methods that take an activity get the host; a View argument is not read.
                args[i] = method.getParameterTypes()[i] == Activity.class ? host : null;
            }
            Log.d("UnityHost", "call " + call);
            Object result = method.invoke(api, args);
            if (result != null) {
                Log.d("UnityHost", call + " returned " + result);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Method findMethod(String name) {
        for (Method method : UnityApi.class.getMethods()) {
            if (method.getName().equals(name)) {
                return method;
            }
        }
        throw new IllegalArgumentException("UnityApi has no method " + name);
    }
}
