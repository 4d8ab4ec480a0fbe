/*
 * A Runnable for BaseSplashActivity.handler that moves the given splash activity on to login.
 */
package splash;

/**
 * Leaves the splash for the login screen, unless the splash is already finishing.
 */
public final class NextScreenTask implements Runnable {
    public final BaseSplashActivity activity;

    public NextScreenTask(BaseSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A posted task can run after the user has left the splash; this check keeps a closing
        // screen from opening login.
        if (!activity.isFinishing()) {
            activity.goToLogin();
        }
    }
}
