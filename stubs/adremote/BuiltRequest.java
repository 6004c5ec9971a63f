// Stand-in for the Google Mobile Ads SDK's built ad request: carries nothing, since no ad is ever served.
package adremote;

public class BuiltRequest {
    public BuiltRequest(RequestBuilder builder) {
    }
}
