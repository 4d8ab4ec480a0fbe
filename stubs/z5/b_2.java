// Stand-in for Play In-App Review's ReviewManager: there is no review service here, so the request fails.
package z5;

import i6.o_2;

public class b_2 {

    public o_2 a() {
        return new o_2(new IllegalStateException("No review service"));
    }
}
