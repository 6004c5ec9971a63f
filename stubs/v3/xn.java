// Stand-in for the Google Mobile Ads SDK's built ad request: carries nothing, since no ad is ever served.
package v3;

public class xn {
    public xn(wn builder) {
    }
}
