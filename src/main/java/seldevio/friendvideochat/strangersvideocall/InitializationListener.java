package seldevio.friendvideochat.strangersvideocall;

import ads.InitListener;

public final class InitializationListener implements InitListener {

  /**
   * Completion triggers no work here; nothing in onCreate depends on it.
   */
  @Override
  public final void onInitializationComplete() {
    // Nothing to do once the ads SDK is ready.
  }

}
