// Stand-in for Play Tasks' executors: the main-thread one.
package i6;

public class d_2 {
    public static final n_2 a = new n_2();
}
