/*
 * Signs a user into a video chat service from a login screen that collects a nickname, an age and
 * a gender. onCreate restores saved form values, loads a banner and an interstitial ad, and shows
 * a consent dialog that cannot be dismissed until the user has agreed before. The start button's
 * listener leads to hasPermissions and startSignIn, which saves the form and registers the user
 * through ApiClient. createUser and onSignedIn build a QBUser and start CallService with a pending
 * result, and onActivityResult stores that user and signs in with QBUsers. Every failure path
 * makes startButton clickable again so the user can retry.
 */
package seldevio.friendvideochat.strangersvideocall.aKt;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.listener.AdRetryListener;
import app.listener.BaseSearchActivity;
import app.listener.ConsentGrantListener;
import listener.ExitDialogListener;
import listener.GenderFemaleListener;
import listener.GenderMaleListener;
import listener.OpenPolicyListener;
import app.listener.OpenSettingsListener;
import app.listener.OpenTermsDialogListener;
import app.listener.OpenTermsListener;
import app.listener.PolicyClickListener;
import app.listener.QuickSignInCallback;
import listener.RateDialogListener;
import listener.AdViewListener;
import listener.ApiResponseListener;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

import api.ApiClient;
import util.NetworkUtil;
import base.BaseApplication;
import prefs.PrefsFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import storage.PresenceHelper;

import seldevio.friendvideochat.strangersvideocall.KernleAp;
import seldevio.friendvideochat.strangersvideocall.R;
import seldevio.friendvideochat.strangersvideocall.srvc.CallService;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Holds the form views, ad objects and the signed-in QBUser; the public fields and static helpers
 * let the listener classes wired in onCreate act on this activity.
 */
public class lognact extends BaseSearchActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Read from Settings.Secure in onCreate and sent as the first argument of registerUser; it may
     * be null.
     */
    public String androidId;
    public int retryCount;
    public LinearLayout adsLayout;
    public RelativeLayout adsContainer;
    public EditText ageInput;
    public RadioButton femaleRadio;
    /**
     * Written as 1 when the male radio is restored as checked and sent with registerUser; onCreate
     * overwrites the initial 1 with the saved value, or with 0 when none is saved.
     */
    public int gender = 1;
    public LinearLayout startButton;
    public MaxInterstitialAd interstitialAd;
    public MaxAdView bannerAd;

    public LinearLayout progressLayout;
    /**
     * Set by onSignedIn before CallService starts; onActivityResult reads it, so a login result
     * that arrives before onSignedIn has run would find it null.
     */
    public QBUser qbUser;
    /**
     * The "My_Pref" file, which holds the Name, Age and gender keys that startSignIn writes and
     * onCreate reads back.
     */
    public SharedPreferences sharedPrefs;
    public EditText usernameInput;
    public RelativeLayout userContainer;
    public RadioButton maleRadio;
    public ReviewManager reviewManager;

    /**
     * Builds a new user from PresenceHelper's id and password and returns null only when the id's
     * string form is empty. For an id "abc", the login and the full name are both "UserNameabc".
     * The single tag "VideoChatRoom" is what onActivityResult later saves as current_room_name.
     */
    public static QBUser createUser(@NonNull lognact activity) {
        String deviceId = String.valueOf(PresenceHelper.getUserId(activity));
        QBUser qbUser = null;
        if (!TextUtils.isEmpty(deviceId)) {
            final StringifyArrayList<String> userTags = new StringifyArrayList<>();
            userTags.add("VideoChatRoom");

            qbUser = new QBUser();
            qbUser.setFullName("UserName" + deviceId);
            qbUser.setLogin("UserName" + deviceId);
            qbUser.setPassword(PresenceHelper.getPassword(activity));
            qbUser.setTags(userTags);
        }
        return qbUser;
    }

    /**
     * Replaces the password on the given user with PresenceHelper's, keeps the user on the
     * activity, and starts CallService with a pending result under request code 1002, so the login
     * outcome comes back through onActivityResult.
     */
    public static void onSignedIn(lognact activity, QBUser qBUser) {
        qBUser.setPassword(PresenceHelper.getPassword(activity));
        activity.qbUser = qBUser;
        CallService.start(activity, activity.qbUser, activity.createPendingResult(1002, new Intent(activity, CallService.class), DEFAULT_FLAG));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. On success, data must carry the
        // extras, and qbUser must have at least one tag, because get(0) would throw on an empty
        // list.
        if (resultCode == CallService.LOGIN_RESULT_CODE) {
            boolean isLoginSuccess = data.getBooleanExtra("login_result", false);
            String errorMessage = data.getStringExtra("login_error_message");
            if (isLoginSuccess) {
                QBUser user = this.qbUser;
                // Each user field is saved separately, and the tags are also saved as one string,
                // so the user can be rebuilt later without this activity.
                PrefsFactory.getInstance().save("current_room_name", user.getTags().get(0));
                PrefsFactory.getInstance().save("qb_user_id", user.getId());
                PrefsFactory.getInstance().save("qb_user_login", user.getLogin());
                PrefsFactory.getInstance().save("qb_user_password", user.getPassword());
                PrefsFactory.getInstance().save("qb_user_full_name", user.getFullName());
                PrefsFactory.getInstance().save("qb_user_tags", user.getTags().getItemsAsString());

                // The QuickBlox sign-in runs after the CallService login has succeeded, and
                // QuickSignInCallback receives the result on this activity.
                QBUsers.signIn(this.qbUser).performAsync(new QuickSignInCallback(lognact.this, false));

            } else {
                // A failed login shows the form again, hides the progress view and re-enables the
                // start button before the alert.
                userContainer.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                startButton.setClickable(true);
                KernleAp.instance.showAlert(this, "Something went wrong!", "Please try again to get connected");
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Must run before setContentView, because Android rejects window features requested after
        // the content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        PresenceHelper.putBoolean("BUSY", false, this);
        sharedPrefs = getSharedPreferences("My_Pref", Context.MODE_PRIVATE);
        progressLayout = findViewById(R.id.stylishProgress);
        userContainer = findViewById(R.id.userContainer);
        usernameInput = findViewById(R.id.username);
        ageInput = findViewById(R.id.user_age);
        startButton = findViewById(R.id.linearStart);
        startButton.setClickable(true);
        maleRadio= (RadioButton) findViewById(R.id.maleradio);
        femaleRadio=(RadioButton) findViewById(R.id.femaleradio);

        androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

        // ANDROID_ID is saved to the "VideoChatApp" file only when it differs from
        // PresenceHelper's user id. commit writes it synchronously before onCreate continues.
        if (androidId!=null){

            if(!PresenceHelper.getUserId(this).equals(androidId)){
                SharedPreferences androidsaved = getSharedPreferences("VideoChatApp", MODE_PRIVATE);
                SharedPreferences.Editor edit1 = androidsaved.edit();
                edit1.putString("ANDROID_ID",androidId);

                edit1.commit();

            }
        }
        // Values are restored only when both Name and Age exist. With no saved gender, getInt
        // returns 0, so the female radio is checked and gender becomes 0.
        if (sharedPrefs.contains("Name") && sharedPrefs.contains("Age")) {
            usernameInput.setText(sharedPrefs.getString("Name", ""));
            ageInput.setText(sharedPrefs.getString("Age", ""));
            if(sharedPrefs.getInt("gender",0)==1){
                maleRadio.setChecked(true);
                femaleRadio.setChecked(false);
            }else {
                maleRadio.setChecked(false);
                femaleRadio.setChecked(true);
            }
            gender = sharedPrefs.getInt("gender", 0);

        }

        startButton.setOnClickListener(new PolicyClickListener(lognact.this));
        findViewById(R.id.imgMore).setOnClickListener(new OpenSettingsListener(this));
        findViewById(R.id.tv_terms).setOnClickListener(new OpenTermsListener(this));
        findViewById(R.id.tv_policy).setOnClickListener(new OpenPolicyListener(this));
        maleRadio.setOnClickListener(new GenderMaleListener(this));
        femaleRadio.setOnClickListener(new GenderFemaleListener(this));

        adsLayout=(LinearLayout) findViewById(R.id.linearAds);
        adsContainer=(RelativeLayout)findViewById(R.id.rel_adslayout);

        // The banner is built only when the device is online, so bannerAd stays null offline. The
        // interstitial below loads either way.
        if (NetworkUtil.isConnected(this)) {

            bannerAd = new MaxAdView("YOUR_BANNER_AD_UNIT_ID", this);

// Stretch to the width of the screen
            int width = ViewGroup.LayoutParams.MATCH_PARENT;

            // The banner is 50sdp tall and fills the parent width.
            int heightPx = getResources().getDimensionPixelSize(R.dimen._50sdp);

            bannerAd.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));

            bannerAd.setListener(new AdViewListener(this));

// Load the ad
            bannerAd.loadAd();

        }


        // The promo banner opens its store page only when the device is online, and shows a toast
        // otherwise.
        findViewById(R.id.rl_ads_baner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(NetworkUtil.isConnected(lognact.this)){

                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.sample")));

                }else{
                    Toast.makeText(lognact.this,"Please check your internet connection",Toast.LENGTH_SHORT).show();
                }

            }
        });

        reviewManager = ReviewManagerFactory.create(this);
        getSharedPreferences("AppLangPref", Context.MODE_PRIVATE).edit();

        interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", this);
        interstitialAd.setListener(new AdRetryListener(this));
        interstitialAd.loadAd();
        try {
            Task reviewTask = reviewManager.requestReviewFlow();
            Executor mainExecutor = TaskExecutors.MAIN_THREAD;
            reviewTask.addOnSuccessListener(mainExecutor, task -> {
            });
            reviewTask.addOnFailureListener(mainExecutor, error -> {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The consent flag lives in its own "GDPR_Preferences" file. The dialog is not cancelable,
        // so it can only be closed through Agree or Disagree, and it appears on every launch until
        // the flag is true.
        boolean hasConsent = getSharedPreferences("GDPR_Preferences", Context.MODE_PRIVATE).getBoolean("ConsentGranted", false);
        if (!hasConsent) {
            new AlertDialog.Builder(this)
                    .setTitle("GDPR Consent")
                    .setMessage("We need your consent to process your data. Do you agree to our terms?")
                    .setPositiveButton("Agree", new ConsentGrantListener(this))
                    .setNegativeButton("Disagree", new OpenTermsDialogListener(this))
                    .setCancelable(false)
                    .show();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 30 matches the one hasPermissions uses. Because only missing permissions
        // are requested, grantResults can hold one to four entries, and each branch checks exactly
        // the entries it has. For example, if the camera and microphone were missing, the length
        // is 2 and both entries must be granted.
        if (requestCode == 30) {
            if (grantResults.length > 2) {
                // With more than two results, three entries are checked, plus a fourth when there
                // is one. The fourth is only present when BLUETOOTH_CONNECT was also requested.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED && (grantResults.length == 3 || grantResults[3] == PackageManager.PERMISSION_GRANTED)){

                    // When every entry is granted, sign-in continues at once, and the return skips
                    // the button reset below.
                    startSignIn();
                    return;
                }
                else {
                    KernleAp.instance.showAlert(this, this.getString(R.string.permission_title), this.getString(R.string.permission_message));
                }
            } else if (grantResults.length > 1) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED){

                    startSignIn();
                    return;
                }
                else {
                    KernleAp.instance.showAlert(this, this.getString(R.string.permission_title), this.getString(R.string.permission_message));
                }
            } else if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    startSignIn();
                    return;
                }
                else {
                    KernleAp.instance.showAlert(this, this.getString(R.string.permission_title), this.getString(R.string.permission_message));
                }
            }
            // Reached after any denial or an empty result array, so the user can press start
            // again.
            startButton.setClickable(true);
        }


    }

    /**
     * Expects the user to have filled the form and hasPermissions to have succeeded. An empty
     * nickname stops here; one made only of spaces passes, because the check is an exact match
     * with the empty string.
     */
    public void startSignIn() {


        if(usernameInput.getText().toString().equals("")){
            startButton.setClickable(true);
            KernleAp.instance.showAlert(this, "Username Required","Please enter username or nickname to meet the strangers.");

        }else{

            if (NetworkUtil.isConnected(this)) {
                // The progress view is shown and the keyboard is hidden before the request starts,
                // so the form cannot be edited while it runs.
                progressLayout.setVisibility(View.VISIBLE);

                View focusedInput = usernameInput;
                InputMethodManager inputMethodManager = (InputMethodManager) BaseApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(focusedInput.getWindowToken(), 0);
                }
                // The form values are saved before the network call, so onCreate restores them on
                // the next launch even if registration fails.
                SharedPreferences.Editor user = sharedPrefs.edit();
                user.putString("Name", usernameInput.getText().toString());
                user.putString("Age",ageInput.getText().toString());
                user.putInt("gender", gender);
                user.apply();

                // Registration runs asynchronously with the Android id, the nickname and the
                // gender. ApiResponseListener gets the reply, and this method returns at once.
                ApiClient.getInstance().getService().registerUser(androidId,usernameInput.getText().toString(),gender).enqueue(new ApiResponseListener(this));

            }else{
                // When offline, nothing is saved or sent, and the button is re-enabled with an
                // alert.
                startButton.setClickable(true);
                KernleAp.instance.showAlert(this, "Internet Requires!","Internet requires to get connected..");

            }
        }

    }

    /**
     * Returns true only when every needed permission is already granted. Otherwise it asks only
     * for the missing ones under code 30 and returns false, and the outcome arrives later in
     * onRequestPermissionsResult.
     */
    public static boolean hasPermissions(@NonNull lognact activity) {
        final int cameraPermissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        // This check is for READ_PHONE_STATE, and the next one is for RECORD_AUDIO, whatever the
        // variable names say.
        final int recordAudioPermissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
        final int read = ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);
        // BLUETOOTH_CONNECT is only a runtime permission from Android S onward, so on older
        // versions it counts as granted and is never requested.
        final int read1 = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? PackageManager.PERMISSION_GRANTED : ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT);
        boolean permissionGranted = true;
        final List<String> listPermissionsNeeded = new ArrayList<>();

        if (cameraPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (recordAudioPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (read != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECORD_AUDIO);
        }
        if (read1 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.BLUETOOTH_CONNECT);
        }


        if (!listPermissionsNeeded.isEmpty()) {
            permissionGranted = false;
            ActivityCompat.requestPermissions(activity,
                    listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    30);
        }
        return permissionGranted;
    }


    @Override
    public void onBackPressed() {

        // super is not called, so pressing back does not close the activity. A dialog appears
        // instead, and the user can close it because it is cancelable.
        final Dialog dialog = new Dialog(lognact.this, R.style.UploadDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.setCancelable(true);
        dialog.show();
        TextView textTitle = (TextView) dialog.findViewById(R.id.textTitle);
        TextView textDesc = (TextView) dialog.findViewById(R.id.textDesc);
        TextView btnNegative = (TextView) dialog.findViewById(R.id.btnNegative);
        TextView btnPositive = (TextView) dialog.findViewById(R.id.btnPositive);
        LinearLayout linearAdsBanner = (LinearLayout) dialog.findViewById(R.id.linearAdsBanner);
        textTitle.setText("Rate us");
        textDesc.setText("Do you loved it? Rate it on google play");
        // The labels and roles are swapped on purpose: btnPositive reads "No, Exit" and goes to
        // ExitDialogListener, while btnNegative reads "Rate now" and goes to RateDialogListener.
        btnPositive.setText("No, Exit");
        btnNegative.setText("Rate now");
        btnPositive.setOnClickListener(new ExitDialogListener(this, dialog));
        btnNegative.setOnClickListener(new RateDialogListener(this, dialog));

    }


    /**
     * These lifecycle overrides only pass the call on to the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
