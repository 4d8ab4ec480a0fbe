// Stand-in for a Play Task: one that has failed, so only failure listeners are called, on their executor.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public class Task {
    private final Exception error;

    public Task(Exception error) {
        this.error = error;
    }

    public Task addOnSuccessListener(Executor executor, OnSuccessListener listener) {
        return this;
    }

    public Task addOnFailureListener(Executor executor, OnFailureListener listener) {
        executor.execute(() -> listener.onFailure(error));
        return this;
    }
}
