// Stand-in for Play In-App Review's component holder: the one shared component.
package z5;

public class d_2 {
    public static e_2 c;
}
