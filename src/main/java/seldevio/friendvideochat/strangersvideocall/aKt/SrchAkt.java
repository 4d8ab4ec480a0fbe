/*
 * Waiting screen from which a video call is started or resumed. It is also kept in
 * KernleAp.instance.searchHolder so other code can reach it. onCreate reads the isRunForCall
 * extra, sets up the MREC and interstitial ads, starts WatchService, subscribes to call pushes and
 * marks the user not busy, and onResume reports status "1" to the server. startCall creates a
 * one-opponent video session and opens DgaClAct. Back reverses the setup: the holder is cleared,
 * BUSY is set, status "0" is sent, and pushes and CallService are stopped.
 */
package seldevio.friendvideochat.strangersvideocall.aKt;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import util.CallPushes;

import api.ApiClient;

import app.listener.AdViewListener;
import app.listener.BaseSearchActivity;
import app.listener.DialogDismissTask;
import app.listener.InterstitialAdListener;
import app.listener.StartClickListener;
import app.listener.TermsClickListener;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdkUtils;
import com.quickblox.messages.services.SubscribeService;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.QBRTCClient;
import com.quickblox.videochat.webrtc.QBRTCTypes;
import com.wang.avi.AVLoadingIndicatorView;

import events.SearchListener;

import java.util.ArrayList;
import java.util.Objects;

import seldevio.friendvideochat.strangersvideocall.KernleAp;
import seldevio.friendvideochat.strangersvideocall.R;
import seldevio.friendvideochat.strangersvideocall.srvc.CallService;
import seldevio.friendvideochat.strangersvideocall.srvc.WatchService;

import storage.PresenceHelper;

import util.CallManager;

public class SrchAkt extends BaseSearchActivity implements SearchListener {

    public static final int STATE_IDLE = 0;
    /**
     * Taken from the isRunForCall extra. It stays false when the first intent has no extras.
     */
    public boolean runForCall;

    public CallManager callManager;

    public LinearLayout startLayout;
    public AVLoadingIndicatorView progressView;
    public TextView searchText;

    public MaxInterstitialAd interstitialAd;
    public int retryCount;
    public RelativeLayout mrecLayout;
    public QBUser user;
    public LinearLayout linearLayout;

    /**
     * REORDER_TO_FRONT brings an existing instance forward, and in that case the extra arrives
     * through onNewIntent, not onCreate.
     */
    public static void start(Context context, boolean isRunForCall) {
        Intent intent = new Intent(context, SrchAkt.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("isRunForCall", isRunForCall);
        context.startActivity(intent);
    }



    @Override
    public final void onBackPressed() {

        // Cleared first, so code that reads searchHolder no longer reaches this screen while it
        // shuts down.
        KernleAp.instance.searchHolder = null;
        PresenceHelper.putBoolean("BUSY",true,this);
        setBusyStatus("0");

        SubscribeService.unSubscribeFromPushes(SrchAkt.this);
        CallService.stop(SrchAkt.this);



        final Dialog dialog = new Dialog(SrchAkt.this, R.style.UploadDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.lodng_dialog_layout);
        dialog.setCancelable(true);
        dialog.show();
        Handler handler = new Handler();
        // The loading dialog is handed to DialogDismissTask, which runs 700 ms later on the main
        // looper, since this Handler is created on the UI thread.
        handler.postDelayed(new DialogDismissTask(SrchAkt.this,dialog), 700);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Added before super.onCreate so the screen stays on for the whole time spent waiting for
        // a call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searching);


        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        KernleAp.instance.searchHolder = SrchAkt.this;
        // extractExtras and the CallManager lookup must run before the session check below, which
        // reads both runForCall and callManager.
        extractExtras();
        user = this.userSession.getCurrentUser();
        callManager = CallManager.getInstance(this.getApplicationContext());
        setUp();
        startLayout = (LinearLayout) findViewById(R.id.linearStart);
        progressView = (AVLoadingIndicatorView) findViewById(R.id.stylishProgress);
        searchText = (TextView) findViewById(R.id.tvSearch);
        startLayout.setOnClickListener(new StartClickListener(this));
        TextView tvTndC = (TextView) findViewById(R.id.tvTermsCondition);
        tvTndC.setText("By using this video chat you agree with our rules. Rules violators will be banned. Try to keep your face visible in camera frame.");
        tvTndC.setOnClickListener(new TermsClickListener(this));
        linearLayout = (LinearLayout) findViewById(R.id.linearAds);
        linearLayout.removeAllViews();
        linearLayout.invalidate();
        RelativeLayout relativelayout = (RelativeLayout) findViewById(R.id.rel_adslayout);

        mrecLayout = (RelativeLayout) findViewById(R.id.linear_mrec_bottomAds);

        MaxAdView adView = new MaxAdView( "YOUR_MREC_AD_UNIT_ID", MaxAdFormat.MREC, this );

        // MREC size: 300x250 dp
        int width1 = AppLovinSdkUtils.dpToPx(SrchAkt.this, 300);

        // Example: at a density of 2, 300x250 dp becomes 600x500 px.
        int height1 = AppLovinSdkUtils.dpToPx(SrchAkt.this, 250);

        adView.setLayoutParams(new FrameLayout.LayoutParams(width1, height1));

        // Load events go to AdViewListener, which is given both this activity and the view.
        adView.setListener(new AdViewListener( SrchAkt.this, adView) );
        adView.loadAd();




        // A launch for an incoming call that has a live session goes straight to DgaClAct with
        // true. Without a session, the user stays on this screen.
        if (runForCall && callManager.getSession() != null) {
            DgaClAct.start(this, true);
        }


        Context c = SrchAkt.this.getApplicationContext();
        Intent intent = new Intent(SrchAkt.this, WatchService.class);
        startService(intent);
        CallPushes.subscribe(this);

        try {
            // Marks the user available. The catch keeps a storage failure from aborting onCreate
            // before the interstitial is set up.
            PresenceHelper.putBoolean("BUSY",false,this);

        } catch (Exception e) {
            e.printStackTrace();
        }
        interstitialAd = new MaxInterstitialAd( "YOUR_INTERSTITIAL_AD_UNIT_ID", this );
        interstitialAd.setListener(new InterstitialAdListener( SrchAkt.this ));

        // Load the first ad
        interstitialAd.loadAd();

    }




    public final void setBusyStatus(String status) {
        // The call is fire and forget: EmptyCallback ignores both the response and any failure, so
        // a failed status update goes unnoticed.
        ApiClient.getInstance().getService().updateStatus(PresenceHelper.getUserId(this), status).enqueue(new EmptyCallback());
    }





    private void extractExtras() {
        Bundle bundle = getIntent().getExtras();
        // With no extras, runForCall keeps its current value, which is false on first creation.
        if (bundle == null) {
            return;
        }
        runForCall = bundle.getBoolean("isRunForCall");
    }

    /**
     * id must be a decimal integer string, or Integer.valueOf throws before any session is
     * created. The new session is stored in CallManager first, then a push carrying the caller's
     * full name goes to the opponent, then DgaClAct opens with false.
     */
    public static void startCall(SrchAkt activity, String id) {
        Objects.requireNonNull(activity);
        ArrayList<Integer> users = new ArrayList<>();
        users.add(Integer.valueOf(id));
        QBRTCTypes.QBConferenceType type = QBRTCTypes.QBConferenceType.QB_CONFERENCE_TYPE_VIDEO;
        CallManager.getInstance(activity).setSession(QBRTCClient.getInstance(activity.getApplicationContext()).createNewSessionWithOpponents(users, type));
        CallPushes.sendCallPush(users, activity.user.getFullName());
        DgaClAct.start(activity, false);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() != null) {
            // getBoolean returns false when the key is absent, so an intent that carries only
            // other extras clears runForCall.
            boolean status = intent.getExtras().getBoolean("isRunForCall");
            runForCall = status;
            if (status && callManager.getSession() != null) {
                DgaClAct.start(this, true);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        setBusyStatus("1");
    }





}
