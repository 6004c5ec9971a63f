// Stand-in for the app-update checker's error: why the check failed.
package appupdater;

public class AppUpdaterError extends Exception {
    public AppUpdaterError(Throwable cause) {
        super(cause);
    }
}
