// Stand-in for the Google Mobile Ads SDK's full-screen content callback: told when an ad is dismissed, fails to show or is shown.
package adcore;

public abstract class FullScreenContentCallback {
    public void onAdDismissed() {
    }

    public void onAdFailedToShow(AdError adError) {
    }

    public void onAdShown() {
    }
}
