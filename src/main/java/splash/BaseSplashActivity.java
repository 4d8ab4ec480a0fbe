/*
 * Base for splash screens: a subclass supplies goToLogin, and a NextScreenTask posted to the
 * shared handler calls it.
 */
package splash;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import seldevio.friendvideochat.strangersvideocall.R;

/**
 * Shows the splash layout; the next screen is posted to the main-looper handler.
 */
public abstract class BaseSplashActivity extends AppCompatActivity {
    /**
     * Static and tied to the main looper, so a posted task runs on the UI thread; because it is
     * static, it outlives any single activity.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    public abstract void goToLogin();
}
