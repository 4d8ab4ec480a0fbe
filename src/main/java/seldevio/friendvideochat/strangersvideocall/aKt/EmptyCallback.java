package seldevio.friendvideochat.strangersvideocall.aKt;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

/**
 * Ignores both the response and the failure, for calls whose result is not used.
 */
public final class EmptyCallback implements ApiCallback<Object> {
    @Override
    public final void onResponse(ApiCall<Object> call, ApiResponse<Object> response) {
    }

    @Override
    public final void onFailure(ApiCall<Object> call, Throwable throwable) {
    }
}
