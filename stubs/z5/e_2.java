// Stand-in for Play In-App Review's component: holds the manager factory.
package z5;

public class e_2 {
    public final j_2 b;

    public e_2(j_2 b) {
        this.b = b;
    }
}
