/*
 * Shows the user agreement layout, whose tv_agreement ConsentTest expects to hold the
 * user_agreement string.
 */
package com.gallefen.jni.activity;

import android.app.Activity;
import android.os.Bundle;

import com.agent.oppo.lib.R;

/**
 * The user agreement page.
 */
public class AgreementActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
    }
}
