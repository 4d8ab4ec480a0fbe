// Stand-in for Play In-App Review's manager factory: hands out a review manager.
package z5;

import android.content.Context;

public class j_2 {

    public j_2(Context context) {
    }

    public b_2 zza() {
        return new b_2();
    }
}
