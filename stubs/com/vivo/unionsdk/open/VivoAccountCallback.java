// Stand-in for the vivo union SDK (a sign-in service, not rebuilt): a plain stand-in that lets the game run.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String openId, String uid, String authToken);

    void onVivoAccountLogout(int retCode);

    void onVivoAccountLoginCancel();
}
