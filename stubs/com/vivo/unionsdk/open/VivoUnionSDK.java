// Stand-in for the vivo union SDK (a sign-in service, not rebuilt): a plain stand-in that lets the game run.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import java.util.UUID;

/**
 * Login and exit are asked in plain dialogs on the activity's UI thread. No vivo server is reached:
 * a login gets fresh ids, and no order was ever paid.
 */
public class VivoUnionSDK {

    private static final String TAG = "VivoUnionSDK";

    private static VivoAccountCallback sAccountCallback;

    public static void initSdk(Context context, String appId, boolean debug) {
        Log.d(TAG, "initSdk appId=" + appId + " debug=" + debug);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        sAccountCallback = callback;
    }

    /**
     * 登录 reports a login with fresh ids to the registered callback, 取消 reports a cancel.
     */
    public static void login(Activity activity) {
        ask(activity, "vivo账号登录", "登录", new Runnable() {
            @Override
            public void run() {
                sAccountCallback.onVivoAccountLogin(UUID.randomUUID().toString(),
                        UUID.randomUUID().toString(), UUID.randomUUID().toString());
            }
        }, new Runnable() {
            @Override
            public void run() {
                sAccountCallback.onVivoAccountLoginCancel();
            }
        });
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        Log.d(TAG, "reportRoleInfo " + roleInfo);
    }

    public static void queryMissOrderResult(String uid) {
        Log.d(TAG, "queryMissOrderResult uid=" + uid + ": no missed order");
    }

    /**
     * 退出 reports onExitConfirm, 取消 onExitCancel.
     */
    public static void exit(Activity activity, final VivoExitCallback callback) {
        ask(activity, "确定退出游戏吗？", "退出", new Runnable() {
            @Override
            public void run() {
                callback.onExitConfirm();
            }
        }, new Runnable() {
            @Override
            public void run() {
                callback.onExitCancel();
            }
        });
    }

    /**
     * Shows a dialog that runs onConfirm for its confirm button and onCancel for 取消.
     */
    private static void ask(final Activity activity, final String title, final String confirm,
                            final Runnable onConfirm, final Runnable onCancel) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setCancelable(false)
                        .setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onConfirm.run();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onCancel.run();
                            }
                        })
                        .show();
            }
        });
    }
}
