// Stand-in for the vivo union SDK (a sign-in service, not rebuilt): a plain stand-in that lets the game run.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
