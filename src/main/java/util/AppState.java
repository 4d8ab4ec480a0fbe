/*
 * Static fields with no setup of their own; they stay null until assigned and last as long as the
 * process.
 */
package util;

import prefs.PrefsFactory;
import storage.PreferenceHelper;

/**
 * Stores the splash screen sets up once per process.
 */
public final class AppState {
    public static PrefsFactory prefsHolder;
    public static PreferenceHelper preferenceHelper;
}
