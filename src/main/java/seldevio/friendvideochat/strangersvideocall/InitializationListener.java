package seldevio.friendvideochat.strangersvideocall;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitializationListener implements OnInitializationCompleteListener {

  /**
   * Completion triggers no work here; nothing in onCreate depends on it.
   */
  @Override
  public final void onInitializationComplete(InitializationStatus status) {
    // Nothing to do once the ads SDK is ready.
  }

}
