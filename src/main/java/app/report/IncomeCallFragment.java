/*
 * Decides, as soon as its view is created, whether the current incoming call is taken. onAttach
 * captures the host as CallControls. onCreateView reads the session from CallManager and either
 * rejects the call or marks the user BUSY and accepts it. Taps are only throttled to one recorded
 * tap per two seconds, and the fragment is kept as a retained instance.
 */
package app.report;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.QBRTCTypes;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import util.CallManager;
import storage.PreferenceHelper;
import storage.PresenceHelper;
import seldevio.friendvideochat.strangersvideocall.KernleAp;
import seldevio.friendvideochat.strangersvideocall.R;

public class IncomeCallFragment extends Fragment implements Serializable, View.OnClickListener {

    public CallControls callControls;
    public List<Integer> opponents;
    public QBRTCSession session;
    public QBRTCTypes.QBConferenceType conferenceType;

    public long lastClickTime = 0;
    public static final long CLICK_INTERVAL_MS = TimeUnit.SECONDS.toMillis(2);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Marks the instance retained directly: it registers with the FragmentManager when one is
        // attached, and otherwise sets the flag that records a retention change made while
        // detached.
        mRetainInstance = true;
        FragmentManager fragmentManager = mFragmentManager;
        if (fragmentManager != null) {
            fragmentManager.addRetainedFragment(this);
        } else {
            mRetainInstanceChangedWhileDetached = true;
        }

        Log.d("IncomeClFrgment", "onCreate() from IncomeClFrgment");
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_income_call, container, false);
        // Throws NullPointerException if CallManager.getInstance returns null; the session itself
        // comes from the static currentSession field.
        Objects.requireNonNull(CallManager.getInstance(getActivity()));
        session = CallManager.currentSession;

        PreferenceHelper.getInstance(getActivity().getApplicationContext());

        if (session != null) {
            opponents = session.getOpponents();
            conferenceType = session.getConferenceType();
            Log.d("IncomeClFrgment", conferenceType.toString() + "From onCreateView()");
        }
        // Rejection wins when the user is already busy or KernleAp has no searchHolder;
        // callControls must already be set by onAttach, which runs before onCreateView.
        if (PresenceHelper.isBusy(getActivity()) || KernleAp.instance.searchHolder == null) {
            callControls.rejectCall();
            Log.d("IncomeClFrgment", "Call is rejected");
        } else {
            PresenceHelper.putBoolean("BUSY", true, getActivity());
            callControls.acceptCall();
            Log.d("IncomeClFrgment", "Call is started");
        }

        return view;
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.d("IncomeClFrgment", "onStop() from IncomeClFrgment");
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement CallControls; otherwise the failed cast is rethrown with the
            // context's description in the message.
            callControls = (CallControls) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnClEventsControler");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onClick(View v) {
        // A tap within 2000 ms of the last recorded one leaves lastClickTime unchanged: with the
        // last tap at 10000, a tap at 11500 is ignored and one at 12100 is recorded.
        if ((SystemClock.uptimeMillis() - lastClickTime) < CLICK_INTERVAL_MS) {
        } else {
            lastClickTime = SystemClock.uptimeMillis();
        }
    }


}
