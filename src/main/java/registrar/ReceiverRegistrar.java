/*
 * Binds one AppReceiver to the broadcast action it declares; register works with any context it is
 * given, and unregistering is left to the caller through the receiver field.
 */
package registrar;

import android.content.Context;
import android.content.IntentFilter;

import seldevio.friendvideochat.strangersvideocall.brdrcvr.AppReceiver;

/**
 * Registers a receiver for the broadcast it handles.
 */
public final class ReceiverRegistrar {

    public final AppReceiver receiver;

    private ReceiverRegistrar(AppReceiver receiver) {
        this.receiver = receiver;
    }

    public static ReceiverRegistrar of(AppReceiver receiver) {
        return new ReceiverRegistrar(receiver);
    }

    public void register(Context context) {
        // Uses the receiver's own ACTION constant, so the filter always matches what onReceive
        // handles.
        context.registerReceiver(receiver, new IntentFilter(AppReceiver.ACTION));
    }
}
