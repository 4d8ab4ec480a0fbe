// Stand-in for AndroidX AlertDialog: its Builder collects the parts and creates a framework AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {

    public static class Builder {
        public final AlertController.AlertParams P = new AlertController.AlertParams();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            P.mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            P.mMessage = message;
            return this;
        }

        public Builder b() {
            P.mPositiveButtonText = "OK";
            return this;
        }

        public Builder d(DialogInterface.OnClickListener positive) {
            P.mPositiveButtonListener = positive;
            return this;
        }

        /**
         * create returns a framework android.app.AlertDialog in this stub, unlike AndroidX, where
         * it returns androidx.appcompat.app.AlertDialog.
         */
        public android.app.AlertDialog create() {
            return new android.app.AlertDialog.Builder(context).setTitle(P.mTitle).setMessage(P.mMessage).setView(P.mView)
                    .setPositiveButton(P.mPositiveButtonText, P.mPositiveButtonListener).setNegativeButton(P.mNegativeButtonText, P.mNegativeButtonListener).create();
        }
    }
}
