// Stand-in for Play Tasks' success listener.
package com.google.android.gms.tasks;

/**
 * This listener is not generic here, unlike Play Tasks, where OnSuccessListener takes a result
 * type parameter.
 */
public interface OnSuccessListener {
    void onSuccess(Object result);
}
