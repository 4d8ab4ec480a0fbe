/*
 * Runs the in-call UI inside a DgaClAct that also implements CallEventsListener. onAttach takes
 * that listener and the opponent's QuickBlox id. onCreateView builds the opponent item, wires the
 * buttons, registers for call events and asks both the app server and QuickBlox about the
 * opponent. Button clicks forward to the activity's call controls. markReported, next and
 * onCallStopped share state: next sends the report when reported is set, then sets searchAgain,
 * and onCallStopped uses it to start the next search.
 */
package app.report;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;

import org.webrtc.CameraVideoCapturer;

import java.util.ArrayList;
import java.util.Collections;

import adapters.UsersAdapter;
import api.ApiClient;
import model.LoginResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import seldevio.friendvideochat.strangersvideocall.KernleAp;
import seldevio.friendvideochat.strangersvideocall.R;
import seldevio.friendvideochat.strangersvideocall.aKt.DgaClAct;
import seldevio.friendvideochat.strangersvideocall.aKt.SrchAkt;
import seldevio.friendvideochat.strangersvideocall.vw.AvatarView;
import storage.PresenceHelper;

/**
 * The conversation: the stranger's name and letter, the opponents' names, and the call buttons.
 * KernleAp.instance.conversationFragment points here while it is shown.
 */
public class ConversationFragment extends ToolbarFragment implements DgaClAct.CallListener, View.OnClickListener,
        QBEntityCallback<ArrayList<QBUser>>, CameraVideoCapturer.CameraSwitchHandler {

    public final String logTag = "ConversationFragment";
    public CallEventsListener callEvents;
    public int opponentId;
    public TextView userNameView;
    public AvatarView avatarView;
    public Button nextButton;
    public UsersAdapter usersAdapter;
    public boolean skipNameUpdates;
    public boolean reported;
    public boolean searchAgain;

    public static void markReported(ConversationFragment fragment) {
        fragment.reported = true;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Both casts require the host to be a DgaClAct that implements CallEventsListener; any
        // other host throws ClassCastException here. opponentId must be read here, before
        // onCreateView uses it.
        callEvents = (CallEventsListener) context;
        opponentId = ((DgaClAct) context).opponentId;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_conversation, container, false);
        // Set before anything else so other code can reach this fragment; onDestroy clears it only
        // when it still points here.
        KernleAp.instance.conversationFragment = this;
        userNameView = (TextView) view.findViewById(R.id.userName);
        avatarView = (AvatarView) view.findViewById(R.id.avatar);
        nextButton = (Button) view.findViewById(R.id.nextButton);
        // One listener serves all six buttons, and onClick tells them apart by view id.
        for (int id : new int[]{R.id.micButton, R.id.cameraButton, R.id.switchCameraButton, R.id.hangUpButton, R.id.nextButton, R.id.reportButton}) {
            view.findViewById(id).setOnClickListener(this);
        }
        // There is a single holder, for the opponent only, so findUserHolder returns null for any
        // other id.
        usersAdapter = new UsersAdapter((ViewGroup) view.findViewById(R.id.opponents), Collections.singletonList(opponentId));
        // Registered here and removed in onDestroy, so onCallStopped reaches this fragment only
        // between those two points.
        callEvents.addCallListener(this);
        // The app server reply goes to UserInfoCallback, while the QuickBlox lookup below reports
        // to this fragment's onSuccess or onError.
        ApiClient.getInstance().getService().getUserInfo(opponentId).enqueue(new UserInfoCallback(this));
        QBUsers.getUsersByIDs(Collections.singletonList(opponentId), null).performAsync(this);
        updateToolbar();
        return view;
    }

    @Override
    public final void updateToolbar() {
        // The conversation fills the screen, so the action bar is hidden whenever the host has
        // one.
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        }
    }

    @Override
    public final void onDestroy() {
        callEvents.removeCallListener(this);
        // A newer fragment may already have replaced the reference, so it is cleared only when it
        // is still this fragment.
        if (KernleAp.instance.conversationFragment == this) {
            KernleAp.instance.conversationFragment = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.micButton:
                // After the click, the toggle's checked state is the new on or off value for the
                // microphone.
                callEvents.setAudioEnabled(((ToggleButton) view).isChecked());
                break;
            case R.id.cameraButton:
                callEvents.setVideoEnabled(((ToggleButton) view).isChecked());
                break;
            case R.id.switchCameraButton:
                // The result of the switch comes back to onCameraSwitchDone or
                // onCameraSwitchError, which only log it.
                callEvents.switchCamera(this);
                break;
            case R.id.hangUpButton:
                hangUp();
                break;
            case R.id.nextButton:
                next();
                break;
            case R.id.reportButton:
                showReportSheet();
                break;
        }
    }

    public final void hangUp() {
        callEvents.hangUp();
    }

    /**
     * Sends the report first when the stranger was marked, then ends the call; the search screen
     * searches again once the call has stopped.
     */
    public final void next() {
        // The report is sent and left to run: its result is only logged, and the hang-up below
        // does not wait for it.
        if (reported) {
            ApiClient.getInstance().getService().reportUser(PresenceHelper.getUserId(getActivity()), opponentId).enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    Log.d(logTag, "report sent: " + (response.body() != null && response.body().isSuccess()));
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable throwable) {
                    Log.d(logTag, "report failed: " + throwable);
                }
            });
        }
        // Set before hangUp so that onCallStopped, when it arrives, starts a new search; a plain
        // hang-up leaves it false.
        searchAgain = true;
        hangUp();
    }

    public final void showReportSheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        // Inflated with a null root because the bottom sheet supplies the parent.
        View sheet = LayoutInflater.from(getActivity()).inflate(R.layout.report_sheet, null);
        dialog.setContentView(sheet);
        for (int id : new int[]{R.id.reasonNudity, R.id.reasonAbuse, R.id.reasonSpam}) {
            TextView reason = (TextView) sheet.findViewById(id);
            // Each reason gets its own listener, which carries the tapped reason view and the
            // dialog.
            reason.setOnClickListener(new ReportSubmitListener(this, getActivity(), reason, dialog));
        }
        sheet.findViewById(R.id.closeButton).setOnClickListener(new DismissListener(dialog));
        dialog.show();
    }

    @Override
    public final void onCallStopped() {
        // Marks the call as over for the code that reads skipNameUpdates.
        skipNameUpdates = true;
        SrchAkt searchHolder = KernleAp.instance.searchHolder;
        if (searchAgain && searchHolder != null) {
            // performClick runs whatever click listener startLayout has, as if the user had tapped
            // it; nothing happens when the search screen is gone or searchAgain is false.
            searchHolder.startLayout.performClick();
        }
    }

    public final UsersAdapter.ViewHolder findUserHolder(int userId) {
        return usersAdapter.getHolder(userId);
    }

    @Override
    public final void onSuccess(ArrayList<QBUser> users, Bundle params) {
        // Posted through handler instead of being applied directly, and UserNameUpdater receives
        // the loaded users.
        handler.post(new UserNameUpdater(this, users));
    }

    @Override
    public final void onError(QBResponseException e) {
        // A failed lookup leaves the name views as they are and only writes a log line.
        Log.d(logTag, "users not loaded: " + e.getMessage());
    }

    @Override
    public final void onCameraSwitchDone(boolean isFront) {
        Log.d(logTag, "camera switched, front = " + isFront);
    }

    @Override
    public final void onCameraSwitchError(String error) {
        Log.d(logTag, "camera switch failed: " + error);
    }
}
