/*
 * Retrofit callback whose success and failure handlers both do nothing, so a request's result is
 * discarded.
 */
package seldevio.friendvideochat.strangersvideocall.aKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EmptyCallback implements Callback<Object> {
    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
    }
}
