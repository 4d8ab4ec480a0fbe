// Stand-in for Play Tasks' failure listener.
package i6;

public interface OnFailure {
    void onFailure(Exception error);
}
