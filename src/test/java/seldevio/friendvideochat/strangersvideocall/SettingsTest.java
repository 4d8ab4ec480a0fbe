/*
 * Drives the settings screens under Robolectric: each test builds an activity, clicks rows by view
 * id through the click helper, and checks what each click caused, whether an intent, a toast, a
 * dialog, a stored preference or a loaded page. Shadows set package-manager entries and the
 * network state before the clicks that depend on them, so one test covers both the working path
 * and the refused path.
 */
package seldevio.friendvideochat.strangersvideocall;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import seldevio.friendvideochat.strangersvideocall.aKt.*;
import seldevio.friendvideochat.strangersvideocall.vw.SeekBarPreference;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static final String STORE = "https://play.google.com/store/apps/", KEY = "startbitratevalue";
    private static final String APP = STORE + "details?id=seldevio.friendvideochat.strangersvideocall";

    /**
     * getNextStartedActivity removes the intent from the shadow's record, so each call sees only
     * what its own click started; null means the click started nothing.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void settingsOpenVideoSettingsShareAndClose() {
        StingAkt settings = Robolectric.buildActivity(StingAkt.class).setup().get();
        assertEquals(VdeoStingsAkt.class.getName(), click(settings, R.id.textVideoSettings).getComponent().getClassName());
        // No activity handles a plain-text send yet, so sharing starts nothing and shows the toast
        // checked next.
        assertNull(click(settings, R.id.textShareApp));
        assertEquals("No app available to do this", ShadowToast.getTextOfLatestToast());
        // Once a ResolveInfo is registered for a text/plain send, the package manager resolves it
        // and the next click starts the share intent.
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), new ResolveInfo());
        assertEquals("Meet new friends on Friend Video Chat! Get it here: " + APP,
                click(settings, R.id.textShareApp).getStringExtra(Intent.EXTRA_TEXT));
        click(settings, R.id.btn_cls);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void linksAndPolicyOnlineToastOffline() {
        StingAkt settings = Robolectric.buildActivity(StingAkt.class).setup().get();
        assertEquals(APP, click(settings, R.id.textRateUs).getDataString());
        Uri more = Uri.parse(STORE + "developer?id=Example+Studio");
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, more), new ResolveInfo());
        assertEquals(more, click(settings, R.id.textMoreApps).getData());
        click(settings, R.id.textPrivacyPolicy);
        AlertDialog policy = (AlertDialog) ShadowDialog.getLatestDialog();
        policy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Clicking the positive button queues the dismissal on the main looper, and idling runs
        // it, so isShowing reads false only after this line.
        ShadowLooper.idleMainLooper();
        assertFalse(policy.isShowing());

        shadowOf(settings.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        for (int row : new int[]{R.id.textRateUs, R.id.textMoreApps, R.id.textPrivacyPolicy}) {
            // Every row shows the same toast text, so resetting per row stops the previous row's
            // toast from passing this row's check.
            ShadowToast.reset();
            assertNull(click(settings, row));
            assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void bitrateKeptUpTo2000ElseDefault() {
        var prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        VdeoStingsAkt video = Robolectric.buildActivity(VdeoStingsAkt.class).setup().get();
        assertEquals("Video Settings", ((Toolbar) video.findViewById(R.id.toolbar)).getTitle().toString());
        SeekBarPreference bitrate = (SeekBarPreference) video.settingsFragment.findPreference(KEY);
        SeekBar bar = (SeekBar) ((ViewGroup) bitrate.getView(null, null)).getChildAt(1);
        // With no padding and a width equal to the bar's max, a touch's x maps one to one to
        // progress, so a down event at x = 1500 sets progress 1500; the bar's max must be at least
        // 2500 for the second touch to land.
        bar.setPadding(0, 0, 0, 0);
        bar.layout(0, 0, bar.getMax(), 10);
        for (int value : new int[]{1500, 2500, 0}) {
            bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, value, 5, 0));
            // Traced: 1500 is kept, 2500 is over the 2000 limit and 0 is refused too, so both of
            // them leave the default 1000 stored.
            assertEquals(value == 1500 ? 1500 : 1000, prefs.getInt(KEY, 0));
            assertEquals(prefs.getInt(KEY, 0) + "", bitrate.getSummary().toString());
            if (value == 2500) {
                assertEquals("The start bitrate can be at most 2000 kbps", ShadowToast.getTextOfLatestToast());
            }
        }
        // Only the over-limit touch raises a toast, so 0 falls back to 1000 silently.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void termsShowBundledPageAndBackArrowCloses() throws Exception {
        TrmsCondtnAkt terms = Robolectric.buildActivity(TrmsCondtnAkt.class).setup().get();
        assertEquals("file:///android_asset/termsandcondition.html", shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl());
        // read returns -1 at the end of a file, so this passes only for an asset that is present,
        // not empty and has a nonzero first byte.
        assertTrue(terms.getAssets().open("termsandcondition.html").read() > 0);
        // The toolbar's first touchable view is taken to be its navigation arrow.
        terms.findViewById(R.id.toolbar).getTouchables().get(0).performClick();
        assertTrue(terms.isFinishing());
    }
}
