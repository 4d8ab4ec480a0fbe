/*
 * Video settings screen that hosts SettingsFragment under a toolbar and watches the start-bitrate
 * preference while visible. The change listener is registered in onResume and removed in onPause
 * on the fragment's preference store. Any change to the bitrate key that falls outside 1 to 2000
 * is overwritten with the default value from resources, and the preference's displayed value is
 * refreshed.
 */
package seldevio.friendvideochat.strangersvideocall.aKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.report.SettingsFragment;

import base.BaseApplication;

import compat.ColorHelper;

import util.NetworkUtil;

import seldevio.friendvideochat.strangersvideocall.R;
import seldevio.friendvideochat.strangersvideocall.vw.SeekBarPreference;

public class VdeoStingsAkt extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {



    public String prefName  = "FlowA";
    public String defaultType ="FlowAm";

    public SettingsFragment settingsFragment;
    /**
     * Resource key of the start-bitrate preference. It is set in onCreate and compared against
     * every changed key.
     */
    public String getStartBitrateKey;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_settings);
        LinearLayout adview_relativelayout = (LinearLayout)findViewById(R.id.linearAds);

        SharedPreferences prefs = getSharedPreferences(prefName, Context.MODE_PRIVATE);
        String restoredText = prefs.getString("type", defaultType);

        boolean isInternetPresent = NetworkUtil.isConnected(VdeoStingsAkt.this);



        settingsFragment = new SettingsFragment();

        // The commit is asynchronous, so the fragment's preference screen is first used later, in
        // onResume, not right after this call.
        getFragmentManager().beginTransaction()
                .replace(R.id.container, settingsFragment)
                .commit();

        getStartBitrateKey = getString(R.string.pref_startbitratevalue_key);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setTitleTextColor(ColorHelper.getColor(this, android.R.color.white));
        toolbar.setTitle(getString(R.string.video_settings));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }



    /**
     * Writes the default as an int with apply, which updates memory at once and disk later. It
     * then refreshes the widget for that key from the same preferences.
     */
    public final void updateBitrateSummary(SharedPreferences sharedPreferences) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(getStartBitrateKey, Integer.parseInt(getString(R.string.pref_startbitratevalue_default)));
        editor.apply();


        String key = getStartBitrateKey;
        Preference updatedPref = settingsFragment.findPreference(key);
        // An EditTextPreference gets its text reset. Other kinds get a summary, read as an int for
        // SeekBarPreference and as a string otherwise.
        if (updatedPref instanceof EditTextPreference) {
            EditTextPreference editTextPref = (EditTextPreference) updatedPref;
            editTextPref.setText(sharedPreferences.getString(key, ""));
        } else {
            updatedPref.setSummary(updatedPref instanceof SeekBarPreference
                    ? String.valueOf(sharedPreferences.getInt(key, 0))
                    : sharedPreferences.getString(key, ""));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registered only while the screen is visible. onPause removes the same listener from the
        // same preferences object.
        settingsFragment.getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

    }

    @Override
    public final void onPause() {
        super.onPause();
        settingsFragment.getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {

        // Changes to any other key are ignored.
        if (s.equals(getStartBitrateKey)) {

            // The resource default is used when the key has no value. It is parsed with
            // Integer.parseInt, so it must be a plain integer string.
            int userEnteredBitrate = sharedPreferences.getInt(getStartBitrateKey, Integer.parseInt(getString(R.string.pref_startbitratevalue_default)));

            // A bitrate of 0 or above 2000 is reset to the default
            if (userEnteredBitrate != 0) {
                // Example: 1500 is kept and returns here. 2500 shows the max_value toast and is
                // reset. 0 skips the toast and is reset.
                if (userEnteredBitrate <= 2000) {
                    return;
                }
                String str = getString(R.string.max_value);

                Toast.makeText(BaseApplication.getContext(), str, Toast.LENGTH_LONG).show();
            }
            updateBitrateSummary(sharedPreferences);
        }
    }

}
