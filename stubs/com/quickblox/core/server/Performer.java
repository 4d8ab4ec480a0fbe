// Stand-in for the QuickBlox SDK: a request done in memory, answered later on the main looper.
package com.quickblox.core.server;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;

public class Performer<T> {
    public interface Task<T> {
        T run() throws QBResponseException;
    }

    private final Task<T> task;

    public Performer(Task<T> task) {
        this.task = task;
    }

    public T perform() throws QBResponseException {
        return task.run();
    }

    public void performAsync(QBEntityCallback<T> callback) {
        // Here the task itself runs on the main thread; the SDK runs requests off it.
        new Handler(Looper.getMainLooper()).post(() -> {
            T result;
            try {
                result = task.run();
            } catch (QBResponseException e) {
                if (callback != null) callback.onError(e);
                return;
            }
            if (callback != null) callback.onSuccess(result, new Bundle());
        });
    }
}
