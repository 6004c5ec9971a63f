// Stand-in for the Google Mobile Ads SDK's full-screen content callback: told when an ad closes.
package adcore;

public abstract class AdDismissCallback {
    public abstract void onAdDismissed();
}
