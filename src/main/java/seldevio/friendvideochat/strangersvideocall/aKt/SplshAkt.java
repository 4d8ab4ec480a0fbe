/*
 * Splash screen that shows the styled title and a loading spinner, clears the prefs holder's
 * preferences and resets PreferenceHelper on each launch, then moves on. A background thread waits
 * out the splash delay and then posts a NextScreenTask to the static handler with a further 4000
 * ms delay. The permission callback posts the same task once all four requested permissions are
 * granted. goToLogin is the hook that opens the login screen and closes this one.
 */
package seldevio.friendvideochat.strangersvideocall.aKt;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.Objects;

import prefs.PrefsFactory;

import seldevio.friendvideochat.strangersvideocall.R;

import splash.BaseSplashActivity;
import splash.NextScreenTask;

import storage.PreferenceHelper;

import util.AppState;

public class SplshAkt extends BaseSplashActivity
{
	/**
	 * Polled by the timer thread. Once it is false, the counter stops and the loop exits at its
	 * next check.
	 */
	public boolean running = true;
	/**
	 * Splash wait in milliseconds: 30 * 50 = 1500, which is 15 sleeps of 100 ms.
	 */
	public int delay = (30 * 50);





	@Override
	public final void onCreate(Bundle savedInstanceState) {


		// Window features must be requested before any content is set, so this and the fullscreen
		// flag come before super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);

		TextView textView = (TextView)findViewById(R.id.textvideochat);
		String textStr = "<font color='#FFFFFF'>" + getString(R.string.friend) + "</font> " + "<font color='#ffffff'>" + getString(R.string.video) + "</font> "  +  "<font color='#ffffff'>" + getString(R.string.chat) + "</font>" ;
		textView.setText(Html.fromHtml(textStr));

		Context c = SplshAkt.this.getApplicationContext();

		if (AppState.prefsHolder == null) {
			AppState.prefsHolder = PrefsFactory.create();
		}
		// commit writes synchronously, so the cleared preferences are stored before the timer
		// thread starts.
		AppState.prefsHolder.preferences.edit().clear().commit();

		if (AppState.preferenceHelper == null) {
			AppState.preferenceHelper = PreferenceHelper.getInstance(c);
		}
		AppState.preferenceHelper.reset();

		Thread logoTimer = new Thread() {
			@Override
			public void run() {
				try {
					int logoTimer = 0;

					while (running && logoTimer < delay) {
						Thread.sleep(100);

						if (running) {
							logoTimer = logoTimer + 100;
						}

					}


				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					// Runs after a normal finish and after an interrupt alike, so the next screen
					// is scheduled whenever this thread ends. The total time before the task runs
					// is about 1500 + 4000 = 5500 ms.
					scheduleNextScreen(SplshAkt.this);
				}
			}
		};

		logoTimer.start();


		AVLoadingIndicatorView loadingIndicatorView = (AVLoadingIndicatorView) findViewById(R.id.progressBar);
		loadingIndicatorView.setIndicator("BallClipRotateMultipleIndicator");
		loadingIndicatorView.show();
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 1: {
				// Needs exactly four results, all granted. Anything else repeats the same request
				// with code 1, which lands here again, while the system may still ask for one of them.
				if (grantResults.length == 4 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
					handler.postDelayed(new NextScreenTask(this), 4000L);
				}
				else {
					// Asks again only when at least one of the four still warrants a rationale,
					// and break keeps it to a single request. When none does, this branch
					// schedules nothing.
					String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO};
					for (String permission : PERMISSIONS) {
						if (shouldShowRequestPermissionRationale(permission)) {
							requestPermissions(PERMISSIONS, 1);
							break;
						}
					}
				}
				break;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	public static void scheduleNextScreen(SplshAkt activity){
		Objects.requireNonNull(activity);
		handler.postDelayed(new NextScreenTask(activity), 4000L);
	}


	@Override
	public final void goToLogin() {
		// finish takes the splash off the back stack, so Back from the login screen does not
		// return here.
		Intent intent = new Intent(SplshAkt.this, lognact.class);
		startActivity(intent);
		finish();
	}



}
