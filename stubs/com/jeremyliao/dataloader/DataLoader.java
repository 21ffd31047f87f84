// Stand-in for the DataLoader library (not served by any registry here): a small working replacement.
package com.jeremyliao.dataloader;

import android.os.Handler;
import android.os.Looper;

import com.jeremyliao.dataloader.interfaces.DataListener;
import com.jeremyliao.dataloader.interfaces.LoadTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Preloads data: load starts a task at once and returns its id, so that a page opened next can
 * listen for the result by that id.
 */
public class DataLoader {

    private static final Map<Integer, Object> sResults = new HashMap<>();
    private static final Map<Integer, DataListener<?>> sListeners = new HashMap<>();
    private static int sNextId;

    /**
     * Runs task.loadData() on a background thread and returns the id of this load.
     */
    public static <T> int load(final LoadTask<T> task) {
        final int id;
        synchronized (DataLoader.class) {
            id = ++sNextId;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                T data = task.loadData();
                DataListener<?> listener;
                synchronized (DataLoader.class) {
                    sResults.put(id, data);
                    listener = sListeners.remove(id);
                }
                if (listener != null) {
                    deliver(listener, data);
                }
            }
        }, "DataLoader-" + id).start();
        return id;
    }

    /**
     * Hands the result of load id to the listener on the main thread: at once if it is there,
     * else as soon as it arrives.
     */
    public static <T> void listen(int id, DataListener<T> listener) {
        Object data;
        synchronized (DataLoader.class) {
            if (!sResults.containsKey(id)) {
                sListeners.put(id, listener);
                return;
            }
            data = sResults.get(id);
        }
        deliver(listener, data);
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(final DataListener<T> listener, final Object data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onDataArrived((T) data);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataArrived((T) data);
            }
        });
    }
}
