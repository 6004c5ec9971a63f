// Stand-in for the Google Mobile Ads SDK's load error: the ad error a failed load reports.
package adcore;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
