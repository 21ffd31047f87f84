// Stand-in for the DataLoader library (not served by any registry here): a small working replacement.
package com.jeremyliao.dataloader.interfaces;

/**
 * Receives the result of a load on the main thread.
 */
public interface DataListener<T> {
    void onDataArrived(T data);
}
