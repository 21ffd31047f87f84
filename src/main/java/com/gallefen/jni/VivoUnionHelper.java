package com.gallefen.jni;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * Hands the account calls of UnityApi on to the vivo union SDK.
 */
public class VivoUnionHelper {

    public static void login(Activity activity) {
        VivoUnionSDK.login(activity);
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        VivoUnionSDK.reportRoleInfo(roleInfo);
    }

    public static void queryMissOrderResult(String uid) {
        VivoUnionSDK.queryMissOrderResult(uid);
    }
}
