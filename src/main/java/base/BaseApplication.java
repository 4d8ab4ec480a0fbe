/*
 * Stores itself in a static field during onCreate, so getContext returns null before that and the
 * application object afterwards; ApiClient depends on this for its base url.
 */
package base;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the running application, so code without a context of its own can reach one.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }
}
