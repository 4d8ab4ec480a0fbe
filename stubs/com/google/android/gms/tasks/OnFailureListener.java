// Stand-in for Play Tasks' failure listener.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception error);
}
