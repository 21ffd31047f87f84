// Stand-in for the DataLoader library (not served by any registry here): a small working replacement.
package com.jeremyliao.dataloader.interfaces;

/**
 * Work that DataLoader runs on a background thread.
 */
public interface LoadTask<T> {
    T loadData();
}
