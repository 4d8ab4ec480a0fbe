// Stand-in for Play Tasks' success listener.
package i6;

public interface OnSuccess {
    void onSuccess(Object result);
}
