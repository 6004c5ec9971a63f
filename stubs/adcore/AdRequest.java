// Stand-in for the Google Mobile Ads SDK's ad request: carries nothing, since no ad is ever served.
package adcore;

public class AdRequest {
    public AdRequest(AdRequestBuilder builder) {
    }

    public static class AdRequestBuilder {
    }
}
