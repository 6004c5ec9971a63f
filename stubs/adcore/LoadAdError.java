// Stand-in for the Google Mobile Ads SDK's load error: the message a failed load reports.
package adcore;

public class LoadAdError {
    public final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
