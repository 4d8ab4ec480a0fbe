/*
 * Builds the Retrofit service once, on the first getInstance call, and shares it; callers take the
 * ApiService and enqueue calls, and the callbacks of those calls run on the main looper.
 */
package api;

import android.os.Handler;
import android.os.Looper;

import base.BaseApplication;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import seldevio.friendvideochat.strangersvideocall.R;

/**
 * One Retrofit client for the app server named by R.string.base_url; replies arrive on the main thread.
 */
public final class ApiClient {
    private static ApiClient instance;
    private final ApiService service;

    private ApiClient() {
        // BaseApplication.onCreate must have run first, because the base url is read through its
        // context; the callback executor posts each reply to the main thread, so listeners can
        // touch views directly.
        service = new Retrofit.Builder()
                .baseUrl(BaseApplication.getContext().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build()
                .create(ApiService.class);
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public ApiService getService() {
        return service;
    }
}
