package com.gallefen.jni.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.agent.oppo.lib.R;
import com.jeremyliao.dataloader.DataLoader;
import com.jeremyliao.dataloader.interfaces.DataListener;

/**
 * The privacy policy page. UnityApi.clickNewyszc starts loading the policy before it opens this
 * page, and passes the load's id as "preLoaderId". The policy is shown as HTML once it arrives.
 */
public class PolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        final TextView policy = findViewById(R.id.tv_policy);
        DataLoader.listen(getIntent().getIntExtra("preLoaderId", -1), new DataListener<Object>() {
            @Override
            public void onDataArrived(Object data) {
                // The load gives null when the asset cannot be read.
                if (data != null) {
                    policy.setText(Html.fromHtml(data.toString()));
                }
            }
        });
    }
}
