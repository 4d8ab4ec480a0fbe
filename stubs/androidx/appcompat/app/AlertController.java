// Stand-in for AndroidX AlertController: only its parameter holder, which AlertDialog.Builder fills and builds from.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.view.View;

public class AlertController {

    public static class b_2 {
        public CharSequence d, f, g, i; // title, message, positive text, negative text
        public View o; // custom view
        public DialogInterface.OnClickListener h, j; // positive, negative
    }
}
