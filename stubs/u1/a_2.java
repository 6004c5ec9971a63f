// Stand-in for the app-update checker's error: why the check failed.
package u1;

public class a_2 extends Exception {
    public a_2(Throwable cause) {
        super(cause);
    }
}
