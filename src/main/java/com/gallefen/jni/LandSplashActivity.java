/*
 * Shows the splash layout and then closes the page by posting finish to the main looper with a
 * delay of SHOW_MILLIS.
 */
package com.gallefen.jni;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.agent.oppo.lib.R;

/**
 * The landscape splash page that initGalleFenSDK opens. It closes itself after SHOW_MILLIS.
 */
public class LandSplashActivity extends Activity {

    /**
     * StartAndAccountTest idles the main looper by two seconds and then expects the page to be
     * finishing.
     */
    private static final long SHOW_MILLIS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The delay counts on the main looper's clock, so under Robolectric finish runs only when
        // that clock is idled past the delay.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, SHOW_MILLIS);
    }
}
