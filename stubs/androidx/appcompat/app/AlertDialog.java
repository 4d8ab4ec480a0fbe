// Stand-in for AndroidX AlertDialog: its Builder collects the parts and creates a framework AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {

    public static class Builder {
        public final AlertController.b_2 a = new AlertController.b_2();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder e(CharSequence title) {
            a.d = title;
            return this;
        }

        public Builder c(CharSequence message) {
            a.f = message;
            return this;
        }

        public Builder b() {
            a.g = "OK";
            return this;
        }

        public Builder d(DialogInterface.OnClickListener positive) {
            a.h = positive;
            return this;
        }

        public android.app.AlertDialog a() {
            return new android.app.AlertDialog.Builder(context).setTitle(a.d).setMessage(a.f).setView(a.o)
                    .setPositiveButton(a.g, a.h).setNegativeButton(a.i, a.j).create();
        }
    }
}
