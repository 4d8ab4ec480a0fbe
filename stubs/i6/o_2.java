// Stand-in for a Play Task: one that has failed, so only failure listeners are called, on their executor.
package i6;

public class o_2 {
    private final Exception error;

    public o_2(Exception error) {
        this.error = error;
    }

    public o_2 b(n_2 executor, OnSuccess listener) {
        return this;
    }

    public o_2 a(n_2 executor, OnFailure listener) {
        executor.execute(() -> listener.onFailure(error));
        return this;
    }
}
